/*
 * Shows a dialog at the bottom of the screen where the user picks machine types from the list held
 * in MachineCache, up to a set count, and returns the picks through a callback. The companion show
 * sets the callback, the limits and a copy of any preselected items on a new instance, then calls
 * show on it. initView sets the counter text, passes the preselection, limit and two callbacks to
 * the MultipleView, and wires the close and confirm buttons. Both buttons end in hide().
 */
package app.dialog2

import android.app.Dialog
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.api.UserManager
import app.dialog4.showCommonDialog
import app.machine.MachineCache
import app.pathtree.TreeItem
import app.util.text.TextStyleUtils
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.usercenter.vip.PurchaseVipActivity
import com.daltato.machine.widget.multiple.work.MultipleView
import date.ToastBuilder
import navigation.ActivityNavigator
import ui.base.BaseDialogFragment
import v1.ClickTracker

class MachineTypeSelectDialog : BaseDialogFragment() {
    companion object {
        /**
         * The defaults allow three picks and no member quota. A quota of 0 makes the limit
         * callback show only a plain toast.
         */
        fun show(
            fragmentManager: FragmentManager,
            list: List<MacTypeEntityV2>? = null,
            maxSelectNum: Int = 3,
            memberMaxSelectNum: Int = 0,
            onSelect: ((MutableList<MacTypeEntityV2>?) -> Unit)?
        ) {
            val dialog = MachineTypeSelectDialog()
            dialog.onSelect = onSelect
            dialog.maxSelectCount = maxSelectNum
            dialog.memberMaxSelectCount = memberMaxSelectNum
            // A null list leaves selectedTypes null, so the counter starts at 0. Otherwise the
            // items go into a new ArrayList, so later changes to the dialog's list leave the
            // caller's list object alone.
            list?.let {
                val selectedData = arrayListOf<MacTypeEntityV2>()
                selectedData.addAll(it)
                dialog.selectedTypes = selectedData
            }
            dialog.show(fragmentManager, "")
        }
    }

    /**
     * Called with the picked items on confirm. If it is null, confirm only hides the dialog.
     */
    private var onSelect: ((MutableList<MacTypeEntityV2>?) -> Unit)? = null

    //已选中的机械类型
    var selectedTypes: MutableList<MacTypeEntityV2>? = null

    //最大可选择的机械类型数量
    var maxSelectCount: Int = 3

    //会员最大可选择的机械类型数量
    var memberMaxSelectCount: Int = 0

    /**
     * Both views are looked up in initView and stay null if the layout lacks these ids. Every
     * later use of them goes through a null-safe call.
     */
    private var multipleView: MultipleView? = null
    private var numberText: TextView? = null

    override fun initView(dialog: Dialog?) {
        multipleView = dialog?.findViewById(R.id.multipleView)
        numberText = dialog?.findViewById(R.id.number_text)

        // Builds the first counter text. With two preselected items and maxSelectCount 3, it
        // appends "2/3" after the label.
        val sb = SpannableStringBuilder("您最多可选机械类型")
        sb.append(
            TextStyleUtils.colorize(
                "${
                    if (selectedTypes == null) {
                        0
                    } else {
                        selectedTypes!!.size
                    }
                }/$maxSelectCount", ""
            )
        )
        numberText?.setText(sb, TextView.BufferType.SPANNABLE)
        multipleView?.apply {
            // The preselection is passed as a new list typed as TreeItem, so MultipleView does not
            // share the dialog's own list object.
            defaultSelectItem = selectedTypes?.toMutableList<TreeItem>()
            maxSelectCount = this@MachineTypeSelectDialog.maxSelectCount
            // With memberMaxSelectCount 0 this only shows a toast. Otherwise the current user's
            // member_status decides: "2" opens a renewal prompt and "0" opens a prompt to become a
            // member. Any other value, including when there is no current user, shows the
            // over-limit toast.
            onMaxSelect = onMaxSelect@{
                if (memberMaxSelectCount == 0) {
                    //没有会员额度，只提示最大可选数量
                    ToastBuilder(baseActivity).show("$maxSelectCount")
                    return@onMaxSelect
                } else {
                    if (UserManager.manager.currentUser?.member_status == "2") {
                        //会员过期
                        showCommonDialog {
                            setContent("您的会员已过期 续费会员，将立即恢复您的会员权益")
                            setHaveCloseBtn(true)
                            setPositiveText("")
                            setPositiveAction {
                                // Opens the purchase screen with KEY_TYPE 6. The work-type dialog
                                // passes 5 here.
                                ActivityNavigator.create(baseActivity, PurchaseVipActivity::class.java)
                                    .putExtra("KEY_TYPE", 6)
                                    .startActivity()
                            }
                        }
                    } else if (UserManager.manager.currentUser?.member_status == "0") {
                        //未开通
                        showCommonDialog {
                            setContent("您还未开通会员\n开通后可选择${memberMaxSelectCount}")
                            setHaveCloseBtn(true)
                            // Only the not-a-member prompt hides the negative button. The expired
                            // prompt leaves it as showCommonDialog sets it.
                            setShowNegative(false)
                            setPositiveText("")
                            setPositiveAction {
                                ActivityNavigator.create(baseActivity, PurchaseVipActivity::class.java)
                                    .putExtra("KEY_TYPE", 6)
                                    .startActivity()
                            }
                        }
                    } else {
                        //已超过限制
                        ToastBuilder(baseActivity).show("已超过订阅限制")
                    }
                }
            }
            // Rebuilds the counter from the count that MultipleView passes in. For example, 1 with
            // a limit of 3 gives "1/3".
            onSelectNumChanged = {
                val sb = SpannableStringBuilder("您最多可选机械类型")
                sb.append(TextStyleUtils.colorize("$it/$maxSelectCount", ""))
                numberText?.setText(sb, TextView.BufferType.SPANNABLE)
            }
            // The LiveData value is read once at this point, so later updates do not reach this
            // dialog. The value is null if nothing has been posted yet.
            setNewData(MachineCache.getTypeV2LiveData().value)
        }

        dialog?.findViewById<View>(R.id.close)?.setOnClickListener { dismissOnClick(it) }
        dialog?.findViewById<View>(R.id.confirm)?.setOnClickListener { confirmSelection(it) }
    }

    /**
     * Pins the window to the bottom at full width with content height. The params are written back
     * only when both the window and the params exist.
     */
    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        if (null != lp && null != window) window.attributes = lp
    }

    override fun getLayoutRes(): Int = R.layout.multiple_work_layout

    /**
     * Casts the selection from MultipleView to a list of MacTypeEntityV2, hands it to onSelect,
     * then hides the dialog.
     */
    private fun confirmSelection(view: View) {
        ClickTracker.trackClick(view)
        onSelect?.apply {
            invoke(
                multipleView?.getSelectData() as MutableList<MacTypeEntityV2>
            )
        }
        hide()
    }

    /**
     * Hides the dialog without calling onSelect, so the caller gets no callback.
     */
    private fun dismissOnClick(view: View) {
        ClickTracker.trackClick(view)
        hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
