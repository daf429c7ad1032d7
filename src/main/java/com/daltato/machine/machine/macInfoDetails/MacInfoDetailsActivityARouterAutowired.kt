/*
 * Copies the "infoId" and "type" extras from the launching intent into MacInfoDetailsActivity's
 * fields; the activity calls inject itself during initData.
 */
package com.daltato.machine.machine.macInfoDetails

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class MacInfoDetailsActivityARouterAutowired : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException.
        val substitute = target as MacInfoDetailsActivity
        // With no extras, or no such key, the field keeps its current value.
        substitute.infoId = if (substitute.intent.extras == null) substitute.infoId else substitute.intent.extras!!.getString("infoId", substitute.infoId)
        substitute.type = if (substitute.intent.extras == null) substitute.type else substitute.intent.extras!!.getString("type", substitute.type)
    }
}
