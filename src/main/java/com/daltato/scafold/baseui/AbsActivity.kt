/*
 * Base activity that names its page after the concrete subclass in onCreate. Every content view
 * set through either setContentView overload first passes through a lazily created
 * PageHookInjector.
 */
package com.daltato.scafold.baseui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.daltato.widget.view.pointer.PointerHookView
import app.pointer2.PageHookInjector

abstract class AbsActivity : AppCompatActivity(), PointerHookView.InfoHooks {
    /**
     * The injector is built only on first access through helper, which happens in onCreate or in
     * the first setContentView call.
     */
    private val helperLazy = lazy {
        PageHookInjector(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper.setPageName(this::class.java.name)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(helper.inflatePage(this, layoutResID))
    }

    override fun setContentView(view: View?) {
        super.setContentView(helper.attachPointerHook(this,view))
    }

    private val helper by helperLazy
}
