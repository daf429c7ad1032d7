/*
 * Full-screen preview screen that reads its start position, media list and title mode from intent
 * extras, then builds a preview fragment configured from the global PreviewState and shows it in
 * the container. A back button finishes the activity. A title bar shows either the current file
 * name or a 1-based "n/total" counter, refreshed on each page change.
 */
package com.daltato.mediapreview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.luck.picture.daltato.R
import preview.PreviewBuilder
import preview.PreviewState
import app.ui.display.StatusBarUtils
import app.view.setOnClickListenerDebounced

class SimpleMediaPreviewActivity : AppCompatActivity() {
    /**
     * Extras are read lazily on first access, once the intent is available; a missing position
     * defaults to 0.
     */
    private val positionLazy = lazy {
        intent.getIntExtra("SimpleMediaPreviewActivity_Position", 0)
    }

    private val dataListLazy = lazy {
        intent.getParcelableArrayListExtra<YPMedia>("SimpleMediaPreviewActivity_Data_List")
    }

    private val useIndexLazy = lazy {
        intent.getBooleanExtra("SimpleMediaPreviewActivity_Use_Index", false)
    }

    val dataList: ArrayList<YPMedia>? by dataListLazy
    val position: Int by positionLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        //设置透明状态栏
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
        StatusBarUtils.setStatusBarDarkMode(this, false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.picture_activity_simple_media_preview)
        setupPreview()
    }

    override fun onDestroy() {
        // PreviewState is global, so it is reset here once this screen is destroyed.
        super.onDestroy()
        //重置全局状态
        PreviewState.reset()
    }

    /**
     * When true, the counter is shown even if the item has a file name.
     */
    private val useIndex: Boolean by useIndexLazy

    @SuppressLint("SetTextI18n")
    private fun setupPreview() {
        /*
         * 按全局配置创建预览页
         */
        val fragment = PreviewBuilder.create()
            .setAutoPlay(PreviewState.isAutoPlay)
            .setLoop(PreviewState.isLoop)
            .setTimeOutMs(PreviewState.position)
            .setVideoClickListener(PreviewState.videoClickListener)
            .setVideoStateListener(PreviewState.videoStateListener)
            .setBackgroundColor(PreviewState.backgroundColor)
            .setLifecycleCallback(PreviewState.lifecycleCallback)
            .build(position, dataList)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
        /**
         * 返回按钮
         */
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListenerDebounced { finish() }
        /**
         * 文件标题和index显示
         */
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.visibility = if (PreviewState.isLoop) View.VISIBLE else View.GONE
        if (!dataList.isNullOrEmpty()) {
            // getOrNull keeps an out-of-range position from throwing. A null item has no file
            // name, so the title falls back to the counter; for example, position 2 in a list of 5
            // gives "3/5".
            val item = dataList?.getOrNull(position)
            updateTitle(position + 1, item?.fileName)
        }
        // The fragment reports 0-based indexes. The title is updated first, then the index and
        // item go to the global page callback, if one is set.
        fragment.setPageSelectListener { index, ypMedia ->
            updateTitle(index + 1, ypMedia.fileName)
            PreviewState.pageCallback?.invoke(index, ypMedia)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitle(position: Int, title: String?) {
        //优先显示文件名
        if (title.isNullOrEmpty().not() && !useIndex) {
            tvTitle.text = "$title"
            return
        } else {
            // With no list, the total reads 0, for example "1/0".
            tvTitle.text = "$position/${dataList?.size ?: 0}"
        }
    }

    /**
     * Assigned in setupPreview; updateTitle must not run before that.
     */
    lateinit var tvTitle: TextView

    companion object
}
