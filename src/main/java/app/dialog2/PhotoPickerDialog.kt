/*
 * Shows a bottom sheet with three text rows and routes taps to callbacks supplied by the caller.
 * The companion show stores both callbacks on a new instance before showing it, and onViewCreated
 * wires the rows: firstText runs the camera callback, thirdText runs the gallery callback, and
 * secondText only closes the sheet. Every row dismisses with state loss allowed.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.R
import app.databinding.StatsItemBinding
import app.view.clickOnce
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PhotoPickerDialog : BottomSheetDialogFragment() {
    lateinit var binding: StatsItemBinding
    /**
     * A null callback is skipped by the safe call, so tapping that row only dismisses.
     */
    private var onGalleryClick: (() -> Unit)? = null
    private var onCameraClick: (() -> Unit)? = null

    companion object {
        /**
         * Does nothing when manager is null; otherwise shows the sheet under an empty tag.
         */
        fun show(
                manager: FragmentManager?,
                onGalleryClick: (() -> Unit)?,
                onCameraClick: (() -> Unit)?
        ) {
            manager?: return
            val dialog = PhotoPickerDialog()
            dialog.onGalleryClick = onGalleryClick
            dialog.onCameraClick = onCameraClick
            dialog.show(manager, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.stats_item, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstText.clickOnce {
            onCameraClick?.invoke()
            dismissAllowingStateLoss()
        }
        binding.thirdText.clickOnce {
            onGalleryClick?.invoke()
            dismissAllowingStateLoss()
        }
        binding.secondText.clickOnce {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
