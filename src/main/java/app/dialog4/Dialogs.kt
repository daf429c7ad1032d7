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
