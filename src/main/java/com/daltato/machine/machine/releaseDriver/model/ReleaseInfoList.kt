/*
 * Holds a list of ReleaseInfoEntity items. Each override only passes the call to ArrayList, so the
 * list behaves exactly like a plain ArrayList of entities.
 */
package com.daltato.machine.machine.releaseDriver.model

import androidx.annotation.Keep

import com.daltato.machine.machine.model.entity.ReleaseInfoEntity

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class ReleaseInfoList : ArrayList<ReleaseInfoEntity>() {
    override fun contains(element: ReleaseInfoEntity): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: ReleaseInfoEntity): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ReleaseInfoEntity): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ReleaseInfoEntity): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): ReleaseInfoEntity {
        return super.removeAt(index)
    }
}
