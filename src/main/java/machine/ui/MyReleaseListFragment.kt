/*
 * Shows one category of the user's own published listings in a list and turns taps on each row's
 * buttons into dialogs, view-model requests or navigation. Every row action first records the
 * tapped row in selectedPosition and then reads it back through getSelectedEntity, so the
 * adapter's child-click handler must run before any action method. Results come back through the
 * view model's LiveData and an event bus, and those observers refresh the list, update the
 * selected row or show toasts and share dialogs. The category key, the caller page and a notify
 * config arrive as fragment arguments, and createFragment writes them.
 */
package machine.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.binding.DataBindingConfigV2
import bus.EventBus
import app.dialog6.CommentDialog
import app.dialog6.CommentDialogs
import navigation.ActivityNavigator
import resource.ResourceUtils
import app.databinding.MyReleaseListBinding
import app.dialog4.showChildDialog
import app.errors.ErrorHandler
import app.machine.MachineCache
import app.machine.publish.MachinePublishFragment
import app.dialog2.MessageDialog
import app.model.InfoTypeHolder
import app.selectarea.SetTopFragment
import date.ToastBuilder
import app.viewmodel.AppConfigViewModel
import ads.EventRouter
import ads.MachineTypeHelper
import ads.reportEvent
import com.daltato.feature_common.combination_ui.ICombinationUI2Binder
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.NotifyConfigEntity
import com.daltato.machine.machine.model.entity.SetTopEntity
import com.daltato.machine.machine.model.entity.ShareEntity
import com.daltato.machine.machine.releaseMac.ReleaseMacActivity
import com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel
import com.daltato.scafold.binding.BindViewMangerV2
import machine.detail.MacDetailsAdapter
import net.jalvovia.ApiResponse
import share2.ShareDialogFragment

/**
 * 我发布的加载列表展示
 */
class MyReleaseListFragment : BaseMyReleaseFragment() {
    /**
     * Holds the inflated binding. It is null until onCreateView runs and stays null if the
     * inflated binding is not a MyReleaseListBinding.
     */
    private var binding: MyReleaseListBinding? = null
    private val releaseViewModel: MyReleaseListViewModel by viewModels()
    private val appConfigViewModel: AppConfigViewModel by viewModels()

    /**
     * Read from the "KEY_DATA" argument in onCreateView. It is passed on to SetTopFragment when
     * the "8639" error branch opens that screen.
     */
    private var notifyConfig: NotifyConfigEntity? = null
    /**
     * Lazy, so releaseViewModel.infoId is read only on first use. onCreateView sets infoId before
     * it passes the adapter to the binding config.
     */
    private val adapter: MacDetailsAdapter by lazy {
        MacDetailsAdapter().apply {
            selectedStatus = releaseViewModel.infoId
            // A row tap starts the details screen for that row's UUID. It first turns off loading
            // in MachineCache before leaving the page.
            setOnItemClickListener { adapter, view, position ->
                val item = adapter?.getItem(position) as? MacDetailsUpdateEntity ?: return@setOnItemClickListener
                MachineCache.setLoadEnabled(false)
                MacDetailsActivity.start(baseActivity, item.UUID, releaseViewModel.infoId, fromPage = fromPage)
            }
            // Stores the row position before dispatching on the tapped view id. Every action below
            // depends on that stored position. Ids not listed here are ignored.
            setOnItemChildClickListener { adapter, view, position ->
                selectedPosition = position
                when (view.id) {
                    R.id.rent_state_tv -> {
                        requestRentState()
                    }

                    R.id.repeat_release_tv -> {
                        showRepeatReleaseDialog() //重新发布
                    }

                    R.id.state_tv -> {
                        toggleReleaseState()//结束发布状态
                    }

                    R.id.details_tv -> {
                        editRelease()//信息编辑
                    }

                    R.id.refresh_top -> {
                        showRefreshDialog()//信息刷新
                    }

                    R.id.cancel_top -> {
                        showCancelTopDialog()//取消置顶
                    }

                    R.id.fail_reason_tv -> {
                        showFailReason()//查看失败原因
                    }

                    R.id.set_top -> {
                        showTopRentOptions()
                    }
                }
            }
        }
    }
    /**
     * Caller page from "KEY_TYPE_TWO". It falls back to -1 both when no arguments exist and when
     * the key is missing. It is forwarded to the details screen.
     */
    private val fromPage by lazy {
        arguments?.getInt("KEY_TYPE_TWO", -1) ?: -1
    }


    /**
     * 失败原因展示
     */
    private fun showFailReason() {
        val updateEntity = getSelectedEntity() ?: return
        // The reason is shown only for rows that did not pass and that have a non-empty
        // fail_reason. In any other case this does nothing.
        if (updateEntity.isNotPass) {
            val reason = updateEntity.fail_reason
            if (!reason.isNullOrEmpty()) {
                // Duplicate rows get a message dialog built from repeat_info, with empty strings
                // when it is null. Its action opens SetTopFragment for the repeated UUID rather
                // than for this row.
                if (updateEntity.is_repeat) {//重复信息
                    MessageDialog(updateEntity.repeat_info?.desc ?: "", updateEntity.repeat_info?.title
                            ?: "", releaseViewModel.infoId) {
                        SetTopFragment.start(
                                baseActivity,
                                releaseViewModel.infoId,
                                updateEntity.repeat_uuid
                        )
                        it?.hide()
                    }.show(childFragmentManager)
                } else {
                    // Non-duplicate rows get a hint dialog whose button only hides it.
                    CommentDialogs.showDialogWithOk(baseActivity, reason, CommentDialog.HINT_TYPE, ResourceUtils.getString(R.string.customer_shop_dialog_text)) { dialog ->
                        dismissDialog(dialog)
                    }
                }
            }
        }
    }

    /**
     * 发布状态结束
     */
    private fun toggleReleaseState() {
        val updateEntity = getSelectedEntity() ?: return
        // Before asking for confirmation, the row UUID and the inverted pressRelease flag are
        // stored on the view model. loadPage later reads them when the user confirms.
        releaseViewModel.mode = updateEntity.UUID
        releaseViewModel.refresh = !updateEntity.pressRelease()
        // The four branches differ only in dialog wording, and only the "1" branch reports an
        // event on confirm. In every branch a row whose pressRelease() is true gets a plain hint
        // and nothing is sent.
        if (releaseViewModel.infoId == "1") {
            if (!updateEntity.pressRelease()) {
                // On confirm, a progress indicator is shown and loadPage is called. The
                // loadingState observer hides the indicator and flips the row when the result
                // arrives.
                showChildDialog {
                    setContent("取消发布后您的信息状态将变更为已租到，用户无法查看电话联系你")
                    setPositiveAction {
                        reportEvent("Btn_complete_cancelwindow")
                        setProgressVisible(true)
                        releaseViewModel.loadPage()
                    }
                    setNegativeAction { }
                }
            } else {
                CommentDialogs.showSimpleHintDialog(baseActivity, "已租到信息不支持切换状态，点击修改信息可重新提交发布")
            }
        } else if (releaseViewModel.infoId == "2") {
            if (!updateEntity.pressRelease()) {
                showChildDialog {
                    setContent("取消发布后您的信息状态将变更为已出租，用户无法查看电话联系你")
                    setPositiveAction {
                        setProgressVisible(true)
                        releaseViewModel.loadPage()
                    }
                    setNegativeAction { }
                }

            } else {
                CommentDialogs.showSimpleHintDialog(baseActivity, "已出租信息不支持切换状态，点击修改信息可重新提交发布")
            }
        } else if (releaseViewModel.infoId == "5") {
            if (!updateEntity.pressRelease()) {
                showChildDialog {
                    setContent("取消发布后您的信息状态将变更为已招满，用户无法查看电话联系你")
                    setPositiveAction {
                        setProgressVisible(true)
                        releaseViewModel.loadPage()
                    }
                    setNegativeAction { }
                }

            } else {
                CommentDialogs.showSimpleHintDialog(baseActivity, "已招满信息不支持切换状态，点击修改信息可重新提交发布")
            }
        } else {
            if (!updateEntity.pressRelease()) {
                showChildDialog {
                    setContent("取消发布后您的信息状态将变更为已完成，用户无法查看电话联系你")
                    setPositiveAction {
                        setProgressVisible(true)
                        releaseViewModel.loadPage()
                    }
                    setNegativeAction { }
                }
            } else {
                CommentDialogs.showSimpleHintDialog(baseActivity, "已完成信息不支持切换状态，点击修改信息可重新提交发布")
            }
        }
    }


    private fun showCancelTopDialog() {
        // EventRouter receives the category as type and four candidate event names. It is given no
        // selection rule here, so the chosen name depends on its own code.
        EventRouter(baseActivity).apply {
            type = releaseViewModel.infoId
            value1 = "Btn_Rent_Nottop"
            value2 = "Btn_lease_Nottop"
            value3 = "Btn_Transfer_Nottop"
            value4 = "Btn_Buy_Nottop"
            report()
        }

        //取消置顶
        val updateEntity = getSelectedEntity() ?: return
        // The row is captured before the dialog opens, so a later tap on another row does not
        // change which entry is removed.
        CommentDialogs.showHintDialogWithOk(baseActivity, "取消置顶，该信息将失去置顶效果，点击继续置顶可恢复置顶") {
            removeTopConfirmed(updateEntity, it!!)
        }
    }


    private fun showTopRentOptions() {
        EventRouter(baseActivity).apply {
            type = releaseViewModel.infoId
            value1 = "Click_Top_Rent"
            value2 = "Click_Top_lease"
            value3 = "Click_Top_Transfer"
            value4 = "Click_Top_Buy"
            report()
        }

        // The entity is stored on the view model before takeDownRelease is called, because that
        // call takes no argument.
        val uuid = getSelectedEntity() ?: return
        releaseViewModel.selectedEntity = uuid
        releaseViewModel.takeDownRelease()


    }

    /**
     * Hides the dialog, stores the row on the view model and then calls deleteRelease, which reads
     * that stored row.
     */
    private fun removeTopConfirmed(entity: MacDetailsUpdateEntity, dialog: CommentDialog) {
        dialog.hide()
        releaseViewModel.selectedEntity = entity
        releaseViewModel.deleteRelease()
    }

    private fun dismissDialog(dialog: CommentDialog) {
        dialog.hide()
    }

    //刷新信息
    private fun showRefreshDialog() {
        // The row is captured first. The dialog is built only after loadConfig's callback runs, so
        // the price comes from freshly loaded config.
        val baseEntity = getSelectedEntity() ?: return
        appConfigViewModel.loadConfig {
            // The price falls back to 1 when there is no config or no cost field.
            val price = AppConfigViewModel.getConfigData()?.refresh_machine_cost_coin ?: 1
            showChildDialog {
                setTitle("刷新信息")
                setContent("刷新${MachineTypeHelper.getInfoTypeName(releaseViewModel.infoId)}信息，能快速提升列表排名，消耗${price}个星贝币刷新")
                setPositiveText("去刷新")
                setPositiveAction {
                    setProgressVisible(true)
                    releaseViewModel.payForInfo(
                        releaseViewModel.infoId, baseEntity.UUID, price.toString()
                    )
                }
                setNegativeAction {}
                addSpan {
                    // Highlights the price inside the content. For example, with a price of 3 the
                    // span starts at the first "3" in the text and is 1 character long. If the
                    // text had an earlier matching digit, that earlier digit would be colored.
                    start = content.indexOf(price.toString())
                    // The length is recomputed from config with the same fallback of 1 and becomes
                    // 0 if that throws.
                    length = try {
                        (AppConfigViewModel.getConfigData()?.refresh_machine_cost_coin ?: 1).toString().length
                    } catch (e: Exception) {
                        0
                    }
                    color = ResourceUtils.getColor(R.color.colorAccent)
                }
            }
        }
    }


    private fun showRepeatReleaseDialog() {
        reportEvent("Btn_Repetrelease")
        // The first event is reported even when no row is selected. The confirm and cancel events
        // are reported only once the dialog is shown.
        val uuid = getSelectedEntity() ?: return
        showChildDialog {
            setContent("您是否要重新发布本信息")
            setPositiveText("重新发布")
            setPositiveAction {
                reportEvent("Click_Repeatrelease")
                releaseViewModel.submitInfo(releaseViewModel.infoId, uuid.UUID)
            }
            setNegativeAction { reportEvent("Click_Repeatrelease_cancel") }
        }
    }

    /**
     * -1 means that no row has been tapped yet. It is updated only by the child-click listener,
     * never by a whole-row tap.
     */
    private var selectedPosition = -1
    /**
     * Returns null both for -1 and for a position the adapter no longer has, for example after a
     * refresh that shrinks the list.
     */
    private fun getSelectedEntity(): MacDetailsUpdateEntity? {
        return if (selectedPosition != -1) {
            adapter.getItemOrNull(selectedPosition)
        } else {
            null
        }
    }


    @SuppressLint("CheckResult")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The config view model is bound here at attach time. The list view model is bound later
        // in onViewCreated.
        bindViewModels(appConfigViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The category key must be on the view model before the binding is built. Binding creation
        // reads the adapter, which reads infoId.
        releaseViewModel.infoId = arguments?.getString("KEY_TYPE")
        notifyConfig = arguments?.getParcelable("KEY_DATA")
        // The layout receives the view model, the adapter and a ClickProxy as binding variables.
        // The cast gives null when the returned binding is of another type.
        binding = BindViewMangerV2.inflateBinding(this, inflater, container, DataBindingConfigV2(R.layout.my_release_list, BR.viewModel, releaseViewModel).addBindingParam(BR.adapter, adapter).addBindingParam(BR.click, ClickProxy())) as MyReleaseListBinding?
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view model's combined UI binder to this fragment and attaches an ErrorHandler
        // to it before the view model is bound.
        val binder: ICombinationUI2Binder = releaseViewModel.combinationUi
        binder.bindTo(this)
        binder.errorBinder.bindError(ErrorHandler())
        bindViewModels(releaseViewModel)
    }

    /**
     * The ready flag makes the first refresh happen once, on the first visible call, and not on
     * later ones.
     */
    override fun onFirstVisible() {
        if (!ready) {
            releaseViewModel.refresh()
            ready = true
        }
    }

    private fun editRelease() {
        val updateEntity = getSelectedEntity() ?: return
        // Recruit categories open the publish fragment and the others open ReleaseMacActivity. In
        // both cases the entry is edited by UUID and passes 5 as the source.
        if (MachineTypeHelper.isRecruit(releaseViewModel.infoId)) {
            ActivityNavigator.create().putString("KEY_TYPE", releaseViewModel.infoId)
                .putInt("KEY_TYPE_TWO", 5)
                .putString("KEY_DATA", updateEntity.UUID)
                .start(baseActivity, MachinePublishFragment::class.java)
        } else {
            ReleaseMacActivity.start(
                baseActivity, releaseViewModel.infoId, updateEntity.UUID, from = 5
            )
        }
    }

    inner class ClickProxy
    /**
     * On an error message the list is reloaded and the text is toasted.
     */
    private fun onCommitFailed(s: String?) {
        releaseViewModel.refresh()
        ToastBuilder(baseActivity).show(s)
    }


    /**
     * Any topStatus value, including null or false, reloads the list.
     */
    private fun onRefreshRequested(refresh: Boolean?) {
        releaseViewModel.refresh()
    }


    /**
     * The loading result itself is ignored. The selected row's end flag is set to the inverse of
     * pressRelease() in memory, and only that row is redrawn without a reload.
     */
    private fun onReleaseStateChanged(loading: Boolean?) {
        setProgressVisible(false)
        if (selectedPosition != -1) {
            val updateEntity = getSelectedEntity()
            updateEntity?.apply {
                setEnd(!pressRelease())
            }
            adapter.notifyItemChanged(selectedPosition)
        }
    }

    /**
     * Does nothing when no row is selected. Otherwise it shows progress and asks the view model
     * for that row's state. The loading state is cleared by error, toast or share handlers.
     */
    private fun requestRentState() {
        getSelectedEntity()?.run {
            setProgressVisible(true)
            releaseViewModel.requestState(UUID, releaseViewModel.infoId)
        }
    }

    /**
     * Progress is hidden before the share dialog is shown. A null entity still opens the dialog,
     * with only the share type set.
     */
    private fun showShareDialog(shareEntity: ShareEntity?) {
        setProgressVisible(false)
        ShareDialogFragment().apply {
            shareEntity?.run {
                this@apply.setShareEntity(this)
            }
            // The share type is fixed at 4 for this screen.
            setShareType(4)
        }.show(childFragmentManager)
    }

    /**
     * Hides progress and toasts the message, which may be null, without reloading.
     */
    private fun onErrorMessage(msg: String?) {
        setProgressVisible(false)
        ToastBuilder(baseActivity).show(msg)
    }


    /**
     * These observers use the fragment as owner, while the event-bus subscription below is tied to
     * the view's lifecycle.
     */
    override fun observeViewModels() {
        super.observeViewModels()
        releaseViewModel.loadingState.observe(this, Observer {
            onReleaseStateChanged(it)
        })
        releaseViewModel.topStatus.observe(this, Observer {
            onRefreshRequested(it)
        })

        releaseViewModel.errorMessage.observe(this, Observer {
            onCommitFailed(it)
        })
        releaseViewModel.toastMessage.observe(this, Observer {
            onErrorMessage(it)
        })
        releaseViewModel.shareEntity.observe(this, Observer {
            showShareDialog(it)
        })

        // Only holders whose infoType equals this fragment's category reload it, so sibling lists
        // for other categories are left alone.
        EventBus.bind(viewLifecycleOwner).ofType(InfoTypeHolder::class.java).subscribe {
            if (it?.infoType == releaseViewModel.infoId) {
                releaseViewModel.refresh()
            }
        }
    }

    /**
     * Progress is always hidden first. Only code "8639" is handled here, and every other response
     * goes to the base error handling.
     */
    override fun error(apiResponse: ApiResponse<*>?) {
        setProgressVisible(false)
        if (apiResponse?.code == "8639") {
            // The content is used only when it is a SetTopEntity with a non-null model. Otherwise
            // the "8639" response is dropped silently.
            val entity = apiResponse.content.run { if (this is SetTopEntity) this else null }
            if (entity != null && entity.model != null) {
                getSelectedEntity()?.apply {
                    // The server's province is copied onto the selected row before SetTopFragment
                    // opens, so the row carries that province from then on.
                    province_id = entity.model!!.province_id
                }
                SetTopFragment.start(
                    baseActivity, releaseViewModel.infoId.toString(), entity.model?.info ?: "", notifyConfig = notifyConfig
                )
            }
        } else {
            super.error(apiResponse)
        }
    }


    companion object {
        /**
         * Packs the category, caller page and notify config under the keys that fromPage,
         * onCreateView and notifyConfig read back.
         */
        fun createFragment(fragmentType: String, fromPage: Int, notify_config: NotifyConfigEntity?): Fragment {
            return MyReleaseListFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_TYPE", fragmentType)
                    putInt("KEY_TYPE_TWO", fromPage)
                    putParcelable("KEY_DATA", notify_config)
                }
            }
        }
    }
}
