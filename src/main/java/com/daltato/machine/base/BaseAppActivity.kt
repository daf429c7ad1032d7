package com.daltato.machine.base

import com.base.base.BaseActivity

/**
 * Adds nothing to com.base.base.BaseActivity. It is not the com.lorvinix one.
 */
open class BaseAppActivity: BaseActivity()
