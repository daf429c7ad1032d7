/*
 * Starts PurchaseVipActivity for a result with request code 1698, the same number that both login
 * actions pass to jump.
 */
package com.daltato.machine.machine.macInfoDetails

import com.daltato.machine.machine.common.fragment.PurchaseVipActivity
import common.base.util.Navigator

class NavigateToPurchaseVipAction(private val activity: MacInfoDetailsActivity) : Function0<Unit> {
    override fun invoke() {
        Navigator.create(activity.getCurrentUuid(), PurchaseVipActivity::class.java)
            .startForResult(1698)
    }
}
