/*
 * Pages through a list of media with a ViewPager2 and creates a video or image fragment for each
 * item. newInstance puts the list and start position in the arguments, and lazy properties read
 * them once. initViews then feeds the list to MediaPagerAdapter, registers the page listener,
 * applies the config background and jumps to the start page. setConfig must run before the view is
 * created for the background and video pages to use it, and the config is cleared in onDestroy.
 */
package preview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.daltato.R
import com.daltato.mediapreview.YPMedia
import v1.ClickTracker

class MediaDisplayFragment : Fragment() {

    companion object {
        fun newInstance(currentPosition: Int, list: ArrayList<YPMedia>?): MediaDisplayFragment {
            val fragment = MediaDisplayFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("mediaDisplayFragment_list", list)
            bundle.putInt("mediaDisplayFragment_position", currentPosition)
            fragment.arguments = bundle
            return fragment
        }
    }

    var viewPager: ViewPager2? = null

    /**
     * Called on each page selection with the position and its media.
     */
    private var pageSelectListener: ((position: Int, media: YPMedia) -> Unit)? = null

    private var config: PreviewConfig = PreviewConfig()

    private val adapter: MediaPagerAdapter by lazy {
        MediaPagerAdapter()
    }
    /**
     * Read from the arguments on first access, and a missing list becomes empty. The first access
     * is adapter.setData in initViews, which runs before the arguments are cleared.
     */
    private val mediaList: List<YPMedia> by lazy {
        arguments?.getParcelableArrayList<YPMedia>("mediaDisplayFragment_list")
            ?: arrayListOf()
    }
    private val currentPosition: Int by lazy {
        arguments?.getInt("mediaDisplayFragment_position") ?: 0
    }

    fun setConfig(config: PreviewConfig) {
        this.config = config
    }

    fun setPageSelectListener(callBack: ((Int, YPMedia) -> Unit)?) {
        pageSelectListener = callBack
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.picture_fragment_media_display, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listeners held by the config, the same object that setConfig received and that
        // video pages were given.
        config.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        ClickTracker.trackOnHiddenChanged(this, hidden)
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        ClickTracker.trackOnPause(this)
        super.onPause()
    }

    override fun onResume() {
        ClickTracker.trackOnResume(this)
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ClickTracker.trackSetUserVisibleHint(this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // getOrNull returns null for a position outside the list, so the listener fires
                // only for existing items.
                val media = mediaList.getOrNull(position)
                if (media != null) {
                    pageSelectListener?.invoke(position, media)
                }
            }
        }

    private fun initViews(view: View) {
        viewPager = view.findViewById(R.id.viewPager)
        adapter.setData(mediaList)
        viewPager?.adapter = adapter
        viewPager?.registerOnPageChangeCallback(pageChangeCallback)

        view.setBackgroundColor(config.backgroundColor)

        // Skipped for an empty list. With 3 items and position 5, ViewPager2 clamps to the last
        // page, and false means no smooth scroll.
        if (mediaList.isNotEmpty()) {
            viewPager?.setCurrentItem(currentPosition, false)
        }
        // Later lazy reads would find no list here, but values already read stay cached for this
        // instance.
        arguments?.clear()
    }

    inner class MediaPagerAdapter : FragmentStateAdapter(this@MediaDisplayFragment) {

        var mediaList: List<YPMedia>? = null

        override fun createFragment(position: Int): Fragment {
            // Items whose mediaType is VIDEO get a VideoPreviewFragment that shares this
            // fragment's config. Every other type, including null, gets an image page built from
            // the path.
            return if (mediaList?.get(position)?.mediaType == MediaType.VIDEO) {
                VideoPreviewFragment.newInstance(
                    mediaList?.get(
                        position
                    )
                ).apply {
                    setConfig(this@MediaDisplayFragment.config)
                }
            } else {
                ImagePreviewFragment.newInstance(mediaList?.get(position)?.path)
            }

        }

        override fun getItemCount(): Int {
            return mediaList?.size ?: 0
        }

        /**
         * Item ids are the media hashCode, so containsItem can match a kept page against the
         * current list.
         */
        override fun getItemId(position: Int): Long {
            return mediaList?.get(position)?.hashCode()?.toLong() ?: 0
        }

        override fun containsItem(itemId: Long): Boolean {
            return mediaList?.any { it.hashCode().toLong() == itemId } == true
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setData(data: List<YPMedia>?) {
            mediaList = data
            notifyDataSetChanged()
        }
    }

}
