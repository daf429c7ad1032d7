package app.dialog4

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows at once under an empty tag. The dialog is returned so the caller can dismiss it.
 */
fun FragmentActivity.showDialog(block: DialogBuilder.() -> Unit): DialogFragment {
    val builder = DialogBuilder(this).apply {
        block()
    }
    val dialog = builder.build()
    dialog.show(supportFragmentManager, "")
    return dialog
}

/**
 * Uses the child manager, so the dialog belongs to this fragment.
 */
fun Fragment.showChildDialog(block: DialogBuilder.() -> Unit) {
    val builder = DialogBuilder(requireContext()).apply {
        block()
    }
    val dialog = builder.build()
    dialog.show(childFragmentManager, "")
}

/**
 * Same as [showChildDialog], for callers that pass the fragment.
 */
@JvmName("showChildDialogIn")
fun showChildDialog(fragment: Fragment, block: DialogBuilder.() -> Unit) = fragment.showChildDialog(block)

/**
 * Shows on the activity's manager, like [showDialog].
 */
fun FragmentActivity.showCommonDialog(block: DialogBuilder.() -> Unit): DialogFragment = showDialog(block)

/**
 * Shows on the hosting activity's manager, so the dialog outlives this fragment's child manager.
 */
fun Fragment.showCommonDialog(block: DialogBuilder.() -> Unit): DialogFragment = requireActivity().showDialog(block)

@JvmName("showCommonDialogOn")
fun showCommonDialog(activity: FragmentActivity, block: DialogBuilder.() -> Unit): DialogFragment = activity.showDialog(block)

@JvmName("showCommonDialogFrom")
fun showCommonDialog(fragment: Fragment, block: DialogBuilder.() -> Unit): DialogFragment = fragment.showCommonDialog(block)
