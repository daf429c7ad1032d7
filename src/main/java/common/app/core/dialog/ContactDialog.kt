/*
 * Shows a warning with a do-not-remind checkbox before the user contacts a publisher. The confirm
 * button stores the current time under no_tips_time when the box is ticked, then posts a CallEvent
 * on EventBus. Cancel just closes the dialog.
 */
package common.app.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import common.app.core.feature.event.CallEvent
import common.base.util.PreferenceProperty
import org.greenrobot.eventbus.EventBus

/**
 * 联系发布人前的提示：确认后发出 CallEvent；勾选“7天内不再提示”时记下 no_tips_time，
 * 列表在 7 天内跳过本提示直接联系
 */
class ContactDialog : DialogFragment() {

    /** The list the item came from; passed on in the CallEvent. */
    var type: String? = null
    var uuid: String? = null
    /** Same as [uuid], for lists that name the item id this way. */
    var useId: String? = null
    var releasePageType: String? = null
    var releaseUuid: String? = null

    /**
     * Persisted through PreferenceProperty; the default 0 means it was never set.
     */
    private var noTipsTime: Long by PreferenceProperty("no_tips_time", 0L)

    fun show(manager: FragmentManager) = show(manager, "ContactDialog")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val noTips = CheckBox(requireContext()).apply { text = "7天内不再提示" }
        return AlertDialog.Builder(requireContext())
            .setTitle("温馨提示")
            .setMessage("联系对方前请核实对方身份与设备信息，交易前不要预付任何费用。")
            .setView(noTips)
            .setNegativeButton("取消", null)
            .setPositiveButton("继续联系") { _, _ ->
                if (noTips.isChecked) noTipsTime = System.currentTimeMillis()
                // The event carries the first non-null id of uuid, useId and releaseUuid, and the
                // first non-null of type and releasePageType, else an empty string.
                EventBus.getDefault().post(CallEvent(uuid ?: useId ?: releaseUuid, type ?: releasePageType ?: ""))
            }
            .create()
    }
}
