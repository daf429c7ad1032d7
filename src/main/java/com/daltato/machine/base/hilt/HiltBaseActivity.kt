/*
 * BaseActivity with only Hilt's AndroidEntryPoint marking added.
 */
package com.daltato.machine.base.hilt

import com.base.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HiltBaseActivity : BaseActivity()
