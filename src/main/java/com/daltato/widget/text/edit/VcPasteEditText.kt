package com.daltato.widget.text.edit

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class VcPasteEditText : AppCompatEditText {
    var pasteCallback: PasteCallback? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Only paste is intercepted: the clipboard's first item goes to the callback instead of
        // into this box; other menu items get the default handling.
        if (id == android.R.id.paste) {
            val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            pasteCallback?.onPaste(systemService.primaryClip?.getItemAt(0)?.text?.toString())
        }
        return id == android.R.id.paste || super.onTextContextMenuItem(id)
    }

    fun setPasteCallBack(pasteCallBack: PasteCallback?) {
        this.pasteCallback = pasteCallBack
    }

    /**
     * Receives the clipboard text; with no clip or no text it receives null.
     */
    interface PasteCallback {
        fun onPaste(str: String?)
    }
}
