/*
 * Binds an expandable list of machinery type groups. Each parent row shows the group title, an
 * expand arrow and a count of its chosen children. Each child row is a MultiRowChooseView grid of
 * that group's types. A tap in a grid toggles isChoose on the entity and keeps selectedItems in
 * step, capped at maxChoice. When the cap is reached, the outcome depends on freeLimit and the
 * current user's member_status. After every tap, both the grid row and the header above it are
 * redrawn, and onSelectionChanged receives the whole selection.
 */
package com.daltato.machine.machine.common.fragment.selectmactype

import android.view.View
import android.widget.TextView

import com.base.base.BaseViewHolder
import com.base.base.adpter.BaseExpandAdapter
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.machine.common.fragment.PurchaseVipActivity
import com.daltato.machine.widget.multi.MultiRowChooseView
import com.daltato.push.R

import common.app.core.feature.account.UserSession
import lib.common.util.CommonDialogs
import lib.common.util.Navigator
import lib.common.util.toast.MessageToast

class SelectMacTypesAdapter : BaseExpandAdapter() {

    /**
     * This is zero by default, so every tap on an unchosen item goes to the limit handling until a
     * caller sets it.
     */
    var maxChoice: Int = 0
    /**
     * Only the value 0 selects the plain limit toast; null or any other value goes to the
     * membership checks.
     */
    var freeLimit: Int? = null
    /**
     * This list is shared across all groups, so the cap counts chosen types from every group, not
     * per group.
     */
    var selectedItems: MutableList<SelectTypeEntity> = ArrayList()
    var onSelectionChanged: ((List<SelectTypeEntity>) -> Unit)? = null

    override fun getParentLayoutId(): Int {
        return R.layout.layout_select_machinery_parent
    }

    override fun getChildLayoutId(): Int {
        return R.layout.layout_select_machinery_child
    }

    override fun convertParent(helper: BaseViewHolder, item: BaseExpandAdapter.ExpandParentItem) {
        val data = item.expendEntity as SelectTypeEntity
        // The count comes from the children's isChoose flags rather than from selectedItems, so
        // the badge reflects only this group.
        var selectedCount = 0
        data.children?.forEach {
            if (it.isChoose) {
                selectedCount++
            }
        }
        val tvSelectedCount = helper.getView<TextView>(R.id.tvGroupSelectCount)
        if (selectedCount > 0) {
            tvSelectedCount.visibility = View.VISIBLE
            helper.setTextById(R.id.tvGroupSelectCount, selectedCount.toString())
        } else {
            tvSelectedCount.visibility = View.GONE
        }
        val ivExpandArrow = helper.getView<View>(R.id.ivExpandArrow)
        // The arrow stays at 0° while the group is expanded and is turned -90° when it is
        // collapsed.
        if (item.isExpanded) {
            ivExpandArrow.rotation = 0f
        } else {
            ivExpandArrow.rotation = -90f
        }
        helper.setTextById(R.id.tvTitle, data.name)
    }

    override fun convertChild(helper: BaseViewHolder, item: BaseExpandAdapter.ExpandChildItem) {
        val list = item.data as List<SelectTypeEntity>
        val macSelectionView: MultiRowChooseView = helper.itemView as MultiRowChooseView
        macSelectionView.data = list
        // The listener is attached only the first time a given view is bound. It reads
        // macSelectionView.data at click time, so later binds that replace the data are still
        // handled by the same listener.
        if (macSelectionView.onItemClickListener == null) {
            macSelectionView.onItemClickListener = {
                macSelectionView.data?.let { data ->
                    val isChoose = data[it].isChoose
                    // Deselecting is always allowed, whatever maxChoice is.
                    if (isChoose) {
                        data[it].isChoose = !isChoose
                        selectedItems.remove(data[it])
                    } else {
                        // For example, with maxChoice 3 and three items already chosen, tapping a
                        // fourth unchosen item falls through to the limit handling below and
                        // changes nothing.
                        if (selectedItems.size < maxChoice) {
                            data[it].isChoose = !isChoose
                            selectedItems.add(data[it])
                        } else {
                            if (freeLimit != 0) {
                                // A member_status of "2" or "0" opens a dialog whose confirm
                                // button starts PurchaseVipActivity. Any other status, or no
                                // current user (null status), only shows a toast.
                                if (UserSession.instance.store().currentUser()?.member_status == "2") {
                                    CommonDialogs.showCommonDialog(baseActivity) {
                                        setMessage("您的会员已过期 续费会员，将立即恢复您的会员权益")
                                        cancelable = true
                                        showCancel = false
                                        confirmText = "续费会员"
                                        setOnConfirm {
                                            Navigator.to(
                                                baseActivity,
                                                PurchaseVipActivity::class.java
                                            ).start()
                                        }
                                    }
                                } else {
                                    if (UserSession.instance.store()
                                            .currentUser()?.member_status == "0"
                                    ) {
                                        CommonDialogs.showCommonDialog(baseActivity) {
                                            setMessage("您还未开通会员\n开通后可选择${freeLimit}个机械类型")
                                            cancelable = true
                                            showCancel = false
                                            confirmText = "开通会员"
                                            setOnConfirm {
                                                Navigator.to(
                                                    baseActivity,
                                                    PurchaseVipActivity::class.java
                                                ).start()
                                            }
                                        }
                                    } else {
                                        MessageToast(baseActivity).show("已超过订阅限制")
                                    }
                                }
                            } else {
                                // This toast is reached only when freeLimit is exactly 0, and its
                                // message includes maxChoice.
                                MessageToast(baseActivity).show("最多可选${maxChoice}种类型")
                            }
                        }

                    }
                    // The redraws run after every tap, including the limit cases where nothing
                    // changed.
                    notifyItemChanged(helper.adapterPosition)
                    // the group header sits right above and shows the selected count
                    notifyItemChanged(helper.adapterPosition - 1)
                    // The listener receives the live selectedItems list itself, so later taps
                    // change the list it holds.
                    onSelectionChanged?.invoke(selectedItems)
                }
            }
        }
    }

    override fun isSingleExpand(): Boolean = true
}
