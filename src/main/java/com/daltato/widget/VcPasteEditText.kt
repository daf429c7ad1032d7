package com.daltato.widget

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * Replaces EditText so that a paste reaches the callback as plain text instead of landing in the
 * box.
 */
class VcPasteEditText(context: Context, attrs: AttributeSet) : EditText(context, attrs) {

    var pasteCallback: PasteCallback? = null

    // Pasted text is handed to the callback instead of being inserted; other menu items get the default handling.
    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            val manager = getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A missing clip or text arrives as null.
            pasteCallback?.onPaste(manager.primaryClip?.getItemAt(0)?.text?.toString())
        }
        return id == android.R.id.paste || super.onTextContextMenuItem(id)
    }

    interface PasteCallback {
        fun onPaste(s: String?)
    }

    fun setPasteCallBack(callback: PasteCallback?) {
        pasteCallback = callback
    }
}
