/*
 * Opens the viewed-records screen by router path: onCreate inflates the layout, sets the toolbar
 * title, then places a fresh list fragment into the container.
 */
package com.daltato.machine.machine.brohistory

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.R
import machinelist3.MachineListFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/machine/myBrowHistory")
class ViewedRecordActivity : Hilt_ViewedRecordActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_viewed_record)
        setToolbarTitle("浏览记录")
        try {
            // Using commitAllowingStateLoss lets this run even after state is saved, at the cost
            // of the transaction being lost on restore.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MachineListFragment())
                .commitAllowingStateLoss()
        } catch (e: ClassNotFoundException) {
        }
    }
}
