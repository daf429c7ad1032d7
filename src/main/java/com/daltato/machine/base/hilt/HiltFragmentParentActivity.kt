/*
 * Activity marked @AndroidEntryPoint for Hilt injection, adding nothing beyond its Hilt_ base
 * class.
 */
package com.daltato.machine.base.hilt

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HiltFragmentParentActivity : Hilt_HiltFragmentParentActivity()
