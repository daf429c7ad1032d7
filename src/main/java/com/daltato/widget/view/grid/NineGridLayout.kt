/*
 * Shows a list of media entities in a RecyclerView grid with an optional add tile, inflated from a
 * layout resource and driven by one NineGridAdapter. initAttributes, run from the constructors,
 * reads the XML attributes, attaches the adapter, sets up the image loader and click routing, then
 * sizes the cells and adds the add tile. Data comes in through setNewData (plain strings) or
 * setNewDataEntity (ready entities). Taps and upload requests all leave as GridAction values
 * through the single gridEventListener. Cell size is worked out in a posted runnable from the
 * measured width and handed to the adapter, and onVisibilityChanged repeats that when no width had
 * been seen yet.
 */
package com.daltato.widget.view.grid

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.MainThread
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ninegrid.DefaultImageLoader
import app.ninegrid.GridAction
import app.ninegrid.ImageLoader
import app.ninegrid.MediaType
import app.ninegrid.NineGridAdapter
import app.ninegrid.NineGridEntity
import app.ninegrid.UploadCallback
import app.ninegrid.UploadState
import app.ui.display.DensityUtils
import app.ui.display.ScreenWidthUtils
import com.daltato.widget.view.R
import java.util.regex.Pattern

/**
 * 九宫格图片查看控件
 */
class NineGridLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        // Without attributes the grid is built with the defaults.
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null)
            initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) {
        if (attrs != null)
            initAttributes(attrs)
    }

    /**
     * Created on first use, which is inside initAttributes when it runs from a constructor; every
     * data method reads and writes this one instance.
     */
    private val adapter: NineGridAdapter by lazy {
        NineGridAdapter();
    }

    private var recyclerView: RecyclerView? = null

    /**
     * 图片大小
     */
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * These keep the XML sizes apart from the working imageWidth/imageHeight, so in refreshLayout
     * a 0 here means the size follows the measured cell width.
     */
    private var attrImageWidth = 0
    private var attrImageHeight = 0

    /**
     * 图片加载
     */
    private var imageLoad: ImageLoader? = null
    /**
     * The default of 9 applies until ngMaxNum or setMaxNum replaces it, and the value is also
     * copied to adapter.maxCount.
     */
    private var maxNum = 9

    /**
     * 是否可以编辑
     */
    private var addEnabled = true
    /**
     * -1 means ngType was not given, and then the recycler width is MATCH_PARENT; any other value
     * makes it WRAP_CONTENT.
     */
    private var gridType = -1

    //  是否自动执行上传
    private var autoUpload: Boolean = true


    /**
     * Returns a new list without the add tile, so [image, image, AddTile] gives 2 items, and
     * adding to or removing from the result leaves the adapter's list as it is.
     */
    fun getAllData(): List<NineGridEntity> {
        val data = adapter.data
        val list =
            data.toMutableList().filter { it.type != MediaType.AddTile }.toList()
        return list
    }

    /**
     * Only DefaultType entries with a non-empty httpUrl are collected; entries that only have a
     * local path are skipped.
     */
    fun getImageUrl(): ArrayList<String> {
        val result = ArrayList<String>()
        val data = adapter.data
        data.forEach { nined ->
            val sequence = nined.httpUrl
            //来自http的
            if (!sequence.isNullOrEmpty() && nined.type is MediaType.DefaultType) {
                result.add(sequence.toString())
            }
        }
        return result
    }

    fun getVideoUrl(): ArrayList<String> {
        val result = ArrayList<String>()
        val data = adapter.data
        //  视频地址暂未收集，始终返回空列表
        data.forEach { nined ->
            nined.type
        }
        return result
    }


    /**
     * The width seen by the last posted refresh; 0 means the view had not been laid out yet, which
     * onVisibilityChanged uses to retry.
     */
    private var lastWidth = 0

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        Log.e("onVisibilityChanged", visibility.toString())
        // A forced refresh sizes cells from the screen width if the view still has no width, and
        // redraws the adapter.
        if (visibility == View.VISIBLE) {
            if (lastWidth == 0) {
                refreshLayout(true)
            }
        }
    }


    val uploadCallback: UploadCallback = object : UploadCallback {}

    /**
     * Hands the new state to the adapter first, then logs it by kind.
     */
    private fun setCallUploadBlack(callback: UploadState) {
        adapter.onUploadStateChanged(callback)

        when (callback) {
            is UploadState.FailedState -> {
                Log.e("NineGridLayout_Failure", callback.message)
            }
            is UploadState.IdleState -> {
                Log.e("NineGridLayout_OnCancel", callback.message)
            }
            is UploadState.ProgressState -> {
                Log.e("NineGridLayout_Progress", callback.token + "," + callback.progress)

            }
            is UploadState.SucceededState -> {
                Log.e("NineGridLayout_Su", callback.url)

            }
        }
    }


    private fun settingUploadFile(nineGridEntity: NineGridEntity) {
        if (autoUpload) {
            if (!nineGridEntity.localFileUrl.isNullOrEmpty()) {
                nineGridEntity.apply {
                    if (!urlRegex.toRegex().matches(input = this.localFileUrl.orEmpty())) {
                        //  本地文件流 非http链接，带有上传标识时发起上传
                        if (!this.uploadToken.isNullOrBlank()) {
                            gridEventListener.invoke(GridAction.ToUpload(nineGridEntity))
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    fun initAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.NineGridLayout
        )
        // The 0dp default leaves attrImageHeight at 0 when ngHeight is absent, so refreshLayout
        // takes the height from the width.
        imageHeight = typedArray.getDimension(R.styleable.NineGridLayout_ngHeight,
            DensityUtils.dpToPx(context, 0f).toFloat()
        )
            .toInt()
        attrImageHeight = imageHeight
        imageWidth =
            typedArray.getDimension(R.styleable.NineGridLayout_ngWidth,
                DensityUtils.dpToPx(context, 0f).toFloat())
                .toInt()
        attrImageWidth = imageWidth
        gridType = typedArray.getInt(R.styleable.NineGridLayout_ngType, -1)
        maxNum = typedArray.getInt(R.styleable.NineGridLayout_ngMaxNum, maxNum)
        addEnabled = typedArray.getBoolean(R.styleable.NineGridLayout_ngAdd, true)
        // spanCount is used both by the layout manager below and by every width division in
        // refreshLayout.
        spanCount = typedArray.getInt(R.styleable.NineGridLayout_ngSpanCount, 3)
        // The TypedArray is recycled only after all the attributes above have been read from it.
        typedArray.recycle()


        /**
         * 初始化 代码中用这个方法加载资源
         */
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.layout_nine_grid, null)
        // The layout is inflated with a null root, so the recycler's layout params are set by hand
        // below before the view is added.
        recyclerView = view.findViewById(R.id.recycle)
        Log.e("rvType", gridType.toString())
        val layoutParams = recyclerView?.layoutParams
        layoutParams?.width = if (gridType != -1) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        recyclerView?.setLayoutParams(layoutParams)
        // Clearing first means a second call replaces the inflated view instead of adding another
        // one beside it.
        removeAllViews()
        addView(view)
        recyclerView?.setLayoutManager(WrapContentLinearLayoutManager(context, spanCount))
        recyclerView?.setAdapter(adapter)
        (recyclerView?.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(
            false)
        // Change animations are switched off before the animator is shared with the adapter.
        adapter.itemAnimator = recyclerView?.getItemAnimator()
        // Falls back to DefaultImageLoader on the first load if none was set; the field is read
        // again on every call, so a later setImageLoad still takes effect.
        adapter.imageLoader = (object : (String?, ImageView) -> Unit {
            override fun invoke(url: String?, imageView: ImageView) {
                if (imageLoad == null) {
                    imageLoad = DefaultImageLoader()
                    Log.e("NineGridLayout", "使用默认加载策略NineLoadImage")
                }
                imageLoad?.load(imageView, url.toString(), 8)
            }
        })

        // A delete tap sends ToRemove and then Removed, in that order; the retake image and retake
        // video views both send Replace; a tap anywhere else depends on the item type.
        adapter.itemClickListener = { item: NineGridEntity, position: Int, view: View ->
            when (view.id) {
                R.id.ivDelete -> {
                    gridEventListener.invoke(
                        GridAction.ToRemove(
                            item, position))
                    gridEventListener.invoke(
                        GridAction.Removed(
                            item, position))
                }
                R.id.ivAgainImage -> gridEventListener.invoke(
                    GridAction.Replace(
                        item, position))
                R.id.llVideoAgain -> gridEventListener.invoke(
                    GridAction.Replace(
                        item, position))
                else -> {

                    when (item.type) {
                        is MediaType.AddTile -> {
                            // The add tile is counted in data.size, so +1 gives the free slots;
                            // with maxNum 9 and three images plus the tile, 9 - 4 + 1 = 6.
                            gridEventListener.invoke(
                                GridAction.Add(
                                    maxNum - adapter.data
                                        .size + 1))
                        }
                        else -> {
                            // Items still uploading or failed ignore taps; only items with no
                            // state or a succeeded upload open a preview.
                            if (item.uploadStats == null || item.uploadStats is UploadState.SucceededState) {
                                gridEventListener.invoke(
                                    GridAction.ToPreview(
                                        item, position))
                            }
                        }
                    }
                }
            }
        }
        adapter.isEditable = addEnabled
        adapter.maxCount = maxNum

        // refreshLayout only posts its work, so the sizing runs after this method returns and
        // after the add tile is added.
        refreshLayout()
        ensureAddItem()
    }

    /**
     * Adds at most one add tile, and only when editing is enabled.
     */
    fun ensureAddItem() {
        if (addEnabled && !hasAddItem()) {
            adapter.addItem(NineGridEntity(type = MediaType.AddTile))
        }
    }
    fun hasAddItem(): Boolean {
        return adapter.data.any { it.type is MediaType.AddTile }
    }
    /**
     * Null or empty input returns false without running the regex; otherwise the whole input must
     * match, not just part of it.
     */
    fun matchesRegex(regex: String, input: CharSequence?): Boolean {
        if(input != null){
            if(input.isNotEmpty()){
                return Pattern.matches(regex, input)
            }
        }
        return false
    }
    private val urlRegex: String = "[a-zA-z]+://[^\\s]*"
    fun isUrl(input: CharSequence?): Boolean {
       return     matchesRegex(urlRegex,input)
    }

    @MainThread
    fun buildEntities(item: ArrayList<String>): ArrayList<NineGridEntity> {
        val data = arrayListOf<NineGridEntity>()
        item.forEach { str: String ->
            val token = str + System.currentTimeMillis()
            val local = if (isUrl(input = str)) "" else str
            val url = if (isUrl(input = str)) str else ""
            val uploadState = if (!isUrl(str) && autoUpload) UploadState.ProgressState(
                token, 1) else null
            val entity = NineGridEntity(
                uploadToken = token,
                httpUrl = url,
                localFileUrl = local,
                uploadStats = uploadState
            )
            data.add(entity)
            if (autoUpload && !isUrl(input = str)) {
                gridEventListener.invoke(GridAction.ToUpload(entity))
            }
        }
        return data
    }

    //接口回调
    private var gridEventListener: (gridAction: GridAction) -> Unit = {}

    /**
     * Replaces the single listener; until it is set, the default no-op drops actions, including
     * the ToUpload events raised by setNewData.
     */
    fun setGridEventListener(nineGridEventListener: (gridAction: GridAction) -> Unit) {
        this.gridEventListener = nineGridEventListener
    }

    fun setImageLoad(imageLoad: ImageLoader) {
        this.imageLoad = imageLoad
    }

    /**
     * Keeps the field and the adapter's limit the same.
     */
    fun setMaxNum(max: Int) {
        maxNum = max
        adapter.maxCount = max
    }


    /**
     * Clears the adapter's list, asks for uploads of local entries, puts the add tile into the
     * cleared list, and only then passes the new list to setData; how the tile and the list
     * combine is up to setData.
     */
    @MainThread
    fun setNewDataEntity(list: ArrayList<NineGridEntity>) {
        adapter.data.clear();
        list.forEach {
            settingUploadFile(it)
        }
        ensureAddItem()
        adapter.setData(list)
    }

    /**
     * Same order as setNewDataEntity, but buildEntities turns the strings into entities and raises
     * the uploads itself.
     */
    fun setNewData(
        list: ArrayList<String>) {
        adapter.data.clear();
        ensureAddItem()
        adapter.setData(buildEntities(list))

    }


    /**
     * The screen width over spanCount is taken at once as a fallback, and the rest runs after
     * layout. With a width of 1080 and spanCount 3 the cell is 360; with no XML width, the image
     * takes 360, and when editable it shrinks by 12dp (36px at density 3) to 324, with the height
     * set to match. If the width is 0 and isChange is false, nothing is updated, and only isChange
     * redraws the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshLayout(isChange: Boolean = false) {
        val maxCellWidth = ScreenWidthUtils.getScreenWidth(context) / spanCount
        Log.e("screenWidth", maxCellWidth.toString())
        post {
            lastWidth = width

            if (lastWidth != 0 || isChange) {

                //    单个格子的可用宽度
                val maxCellWidth = if (lastWidth == 0) maxCellWidth
                else lastWidth / spanCount
                if (attrImageWidth == 0) {
                    imageWidth = maxCellWidth
                }
                if (imageWidth >= maxCellWidth - DensityUtils.dpToPx(context, 12f)
                    && addEnabled
                ) {
                    imageWidth = maxCellWidth - DensityUtils.dpToPx(context, 12f)
                    imageHeight = imageWidth
                }
                if (attrImageHeight == 0) {
                    imageHeight = imageWidth
                }
                Log.e("screenWidth", imageWidth.toString())
                adapter.imageWidth = imageWidth
                adapter.imageHeight = imageHeight
                if (isChange) {
                    adapter.notifyDataSetChanged()
                }

            }

        }
    }

    /**
     * Property initializers run before the constructor bodies, so initAttributes overwrites this 3
     * with ngSpanCount; a later assignment does not rebuild the layout manager.
     */
    var spanCount = 3


}
