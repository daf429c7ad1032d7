/*
 * Shows one image page inside the media pager. newInstance stores the image URL in the arguments
 * bundle, onCreateView inflates the view binding, and onViewCreated passes that URL and the bound
 * image view to ImageLoader. The binding exists before onViewCreated reads it because the fragment
 * lifecycle runs onCreateView first. Each visibility and lifecycle override reports to
 * ClickTracker before calling the superclass.
 */
package preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding4.ViewModelBinding
import com.luck.picture.daltato.R
import com.daltato.scafold.binding.BindViewMangerV2
import databinding.ImagePreviewBinding
import image.transcode.ImageLoader
import v1.ClickTracker

class ImagePreviewFragment : Fragment() {

    companion object {
        fun newInstance(url: String?): ImagePreviewFragment {
            val fragment = ImagePreviewFragment()
            val bundle = Bundle()
            // onViewCreated reads back this same key, and a null url is stored and passed on as
            // null.
            bundle.putString("ImagePreviewFragment_Image_Url", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    internal lateinit var binding: ImagePreviewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BindViewMangerV2.inflateBinding(
            this,
            inflater,
            container,
            ViewModelBinding(R.layout.picture_fragment_image_preview, 0, null)
        ) as ImagePreviewBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageLoader.load(requireContext(), arguments?.getString("ImagePreviewFragment_Image_Url"), 0, binding.image)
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
}
