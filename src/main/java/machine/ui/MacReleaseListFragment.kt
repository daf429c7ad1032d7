/*
 * Shows the signed-in user's published entries of one info type, whose id comes from the
 * arguments, as a list, and turns each row button into a dialog, a screen launch or a view-model
 * call. createFragment packs the type, source page and notify config; onCreateView reads them
 * back, then builds the binding with the adapter and a ClickProxy. A row tap stores
 * selectedPosition, which currentEntity reads. The view model's results come back through the
 * observers set in onViewReady, and most of them hide the progress indicator or reload the list.
 * The error override catches code 8639 to open the top-placement screen.
 */
package machine.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import net.jalvovia.ApiResponse
import app.viewmodel.AppConfigViewModel
import com.daltato.machine.BR
import com.daltato.machine.R
import app.binding4.ViewModelBinding
import bus.EventBus
import com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.NotifyConfigEntity
import com.daltato.machine.machine.model.entity.SetTopEntity
import com.daltato.machine.machine.releaseMac.ReleaseMacActivity
import com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel
import com.daltato.scafold.binding.BindViewMangerV2
import app.dialog4.showChildDialog
import app.databinding.MyReleaseListBinding
import app.errors.ErrorHandler
import app.model.InfoTypeHolder
import app.dialog6.CommentDialog
import app.dialog6.CommentDialogs
import machine.detail.MacDetailsAdapter
import app.machine.MachineCache
import ads.MachineTypeHelper
import app.dialog2.MessageDialog
import app.machine.publish.MachinePublishFragment
import app.selectarea.SetTopFragment
import share2.ShareDialogFragment
import date.ToastBuilder
import navigation.ActivityNavigator
import resource.ResourceUtils

class MacReleaseListFragment : BaseMyReleaseFragment() {
    private var binding: MyReleaseListBinding? = null
    /**
     * Read from the "KEY_DATA" argument in onCreateView and only passed on to SetTopFragment when
     * the server answers with code 8639.
     */
    private var notify_config: NotifyConfigEntity? = null
    private val releaseViewModel: MyReleaseListViewModel by viewModels()

    /**
     * Only used to load the app config before the refresh dialog, which reads the coin cost from
     * it.
     */
    private val combinationViewModel: AppConfigViewModel by viewModels()
    /**
     * Index of the row whose child view was last tapped, or -1 before any tap. It is never reset,
     * so later loads still act on that row.
     */
    var selectedPosition = -1
    /**
     * Falls back to -1 when there are no arguments or the key is absent. Passed on as fromPage
     * when a row's detail screen opens.
     */
    private val fromPage: Int by lazy {
        arguments?.getInt(
            "KEY_TYPE_TWO",
            -1
        ) ?: -1
    }
    /**
     * The lazy creation copies releaseViewModel.infoId into selectedStatus. It runs inside
     * onCreateView only after infoId has been set from the arguments, so the adapter sees the real
     * type rather than null.
     */
    private val adapter: MacDetailsAdapter by lazy {
        MacDetailsAdapter().apply {
            selectedStatus = releaseViewModel.infoId
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position)
                // Items of any other type are ignored, so the tap does nothing.
                val macDetailsUpdateEntity = item as? MacDetailsUpdateEntity ?: return@setOnItemClickListener
                // Loading in MachineCache is switched off just before the detail screen starts.
                MachineCache.setLoadEnabled(false)
                MacDetailsActivity.start(baseActivity, macDetailsUpdateEntity.UUID,
                    releaseViewModel.infoId, fromPage = fromPage
                )
            }
            // The position is stored before the view id is dispatched, because every handler below
            // gets its row through currentEntity.
            setOnItemChildClickListener { _, view, position ->
                selectedPosition = position
                when (view.id) {
                    R.id.tv_top_order -> {//置顶
                        refreshRecord()
                    }
                    R.id.tv_release -> {
                        //发布
                        togglePublish()
                    }
                    R.id.tv_checking -> {//编辑
                        editRecord()
                    }
                    R.id.tv_not_pass -> {
                        //失败原因
                        showFailReason()
                    }
                    R.id.tv_delete -> {//删除
                        deleteRecord()
                    }
                    R.id.tv_press_release -> {//重新发布
                        showRepublishDialog()
                    }
                    R.id.tv_renewal -> {
                        showRefreshDialog()
                    }
                    // Share button: the view model fetches share data for this row. The result
                    // comes back through the shareEntity observer, which hides the progress shown
                    // here.
                    R.id.ll_rent_layout -> {//分享
                        currentEntity?.also {
                            setProgressVisible(true)
                            releaseViewModel.requestState(it.UUID, releaseViewModel.infoId)
                        }
                    }
                    R.id.tv_cancel_top -> {
                        //取消置顶
                        cancelTop()
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Binds the config view model at attach time, earlier than releaseViewModel, which waits
        // until onViewCreated has attached combinationUi and its error binder.
        bindViewModels(combinationViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        releaseViewModel.infoId = arguments?.getString("KEY_TYPE")
        notify_config = arguments?.getParcelable("KEY_DATA")
        val binding =
            ViewModelBinding(R.layout.my_release_list, BR.model, releaseViewModel).putExtra(
                BR.adapter,
                adapter
            )
                .putExtra(BR.click, ClickProxy())
        this.binding = BindViewMangerV2
            .inflateBinding(this, inflater, container, binding) as MyReleaseListBinding?
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val combinationUi = releaseViewModel.combinationUi
        combinationUi.attach(this)
        combinationUi.errorBinder.bindError(ErrorHandler())
        bindViewModels(releaseViewModel)
    }


    override fun onViewReady() {
        super.onViewReady()
        // After each load, if a row was selected, its end flag is set to the opposite of
        // pressRelease() and only that row is redrawn. For example, with selectedPosition 3 and
        // pressRelease() true, row 3 gets setEnd(false). getItemOrNull skips a position that is
        // out of range.
        releaseViewModel.loadingState.observe(this) {
            setProgressVisible(false)

            //选中item之后操作
            if(selectedPosition!=-1){
                val item = adapter.getItemOrNull(selectedPosition)
                item?.setEnd(!item.pressRelease())
                adapter.notifyItemChanged(selectedPosition)
            }
        }
        //置顶状态
        releaseViewModel.topStatus.observe(this) {
            // Any change of top status reloads the whole list rather than patching one row.
            releaseViewModel.refresh()
        }
        releaseViewModel.errorMessage.observe(this) {
            //发生错误，刷新数据
            releaseViewModel.refresh()
            // A failure reloads the list first, so rows drop any state changed locally, and then
            // shows the message.
            ToastBuilder(baseActivity).show(it)
        }
        releaseViewModel.toastMessage.observe(this) {
            setProgressVisible(false)
            ToastBuilder(baseActivity).show(it)
        }
        //分享
        releaseViewModel.shareEntity.observe(this) { entity ->
            setProgressVisible(false)
            // The dialog opens even when entity is null, just without share data; the share type
            // is always 4.
            ShareDialogFragment().apply {
                if (entity != null) {
                    setShareEntity(entity)
                }
                setShareType(4)
                show(childFragmentManager)
            }
        }

        //详情更新，列表对应更新
        EventBus.with(viewLifecycleOwner).ofType(
            InfoTypeHolder::class.java
        ).subscribe {
            //重新加载数据
            if (it?.infoType == releaseViewModel.infoId) {
                // Events are delivered only while the view lifecycle is alive. Only holders whose
                // infoType equals this list's infoId cause a reload, so other type tabs ignore
                // them.
                releaseViewModel.refresh()
            }
        }
    }

    override fun error(response: ApiResponse<*>?) {
        setProgressVisible(false)

        //置顶判断
        if (response != null && ("8639" == response.code)) {
            val obj = response.content
            val setTopEntity = if (obj is SetTopEntity) obj else null
            if (setTopEntity != null) {
                val settopModel = setTopEntity.model
                if (settopModel != null) {
                    //进入置顶页面
                    currentEntity?.also {
                        // The model's province is copied onto the selected row before the
                        // top-placement screen opens.
                        it.province_id = settopModel.province_id
                    }
                    SetTopFragment.start(
                        baseActivity,
                        releaseViewModel.infoId.toString(),
                        settopModel.info ?: "",
                        notifyConfig = notify_config
                    )
                }

            }
            return
        }
        super.error(response)
    }


    /**
     * The ready flag makes only the first call load; every later call does nothing.
     */
    override fun loadData() {
        if (!ready) {
            releaseViewModel.refresh()
            ready = true
        }
    }


    //获取当前的item
    private val currentEntity: MacDetailsUpdateEntity?
        get() = if (selectedPosition == -1) null else adapter.getItemOrNull(selectedPosition)

    /**
     * 点击发布与取消发布按钮
     */
    private fun togglePublish() {
        currentEntity?.also {
            releaseViewModel.mode = it.UUID
            releaseViewModel.refresh = !it.pressRelease()
            // The four branches below differ only in their wording, chosen by infoId "1", "2", "5"
            // or anything else. A null infoId fails each equals check and lands in the last
            // branch. The UUID and refresh flag are set before the check, even when only the hint
            // dialog shows. Example: pressRelease() false gives refresh = true and a confirm
            // dialog, and confirming calls loadPage.
            if (releaseViewModel.infoId.equals("1")) {
                if (!it.pressRelease()) {
                    showChildDialog {
                        setContent("取消发布后您的信息状态将变更为已租到，用户无法查看电话联系你")
                        setPositiveAction {
                            setProgressVisible(true)
                            releaseViewModel.loadPage()
                        }
                        // Cancelling just closes the dialog; mode and refresh stay on the view
                        // model as set above.
                        setNegativeAction {
                        }
                    }
                } else {
                    // Rows where pressRelease() is true cannot be switched here; the hint only
                    // points the user to editing.
                    CommentDialogs.showSimpleHintDialog(
                        baseActivity,
                        "已租到信息不支持切换状态，点击修改信息可重新提交发布"
                    )
                }

            } else if (releaseViewModel.infoId.equals("2")) {
                if (!it.pressRelease()) {
                    showChildDialog {
                        setContent("取消发布后您的信息状态将变更为已出租，用户无法查看电话联系你")
                        setPositiveAction {
                            setProgressVisible(true)
                            releaseViewModel.loadPage()
                        }
                        setNegativeAction {
                        }
                    }
                } else {
                    CommentDialogs.showSimpleHintDialog(
                        baseActivity,
                        "已出租信息不支持切换状态，点击修改信息可重新提交发布"
                    )
                }

            } else if (releaseViewModel.infoId.equals("5")) {
                if (!it.pressRelease()) {
                    showChildDialog {
                        setContent("取消发布后您的信息状态将变更为已招满，用户无法查看电话联系你")
                        setPositiveAction {
                            setProgressVisible(true)
                            releaseViewModel.loadPage()
                        }
                        setNegativeAction {
                        }
                    }
                } else {
                    CommentDialogs.showSimpleHintDialog(
                        baseActivity,
                        "已招满信息不支持切换状态，点击修改信息可重新提交发布"
                    )
                }

            }
            else {
                if (!it.pressRelease()) {
                    showChildDialog {
                        setContent("取消发布后您的信息状态将变更为已完成，用户无法查看电话联系你")
                        setPositiveAction {
                            setProgressVisible(true)
                            releaseViewModel.loadPage()
                        }
                        setNegativeAction {
                        }
                    }
                } else {
                    CommentDialogs.showSimpleHintDialog(
                        baseActivity,
                        "已完成信息不支持切换状态，点击修改信息可重新提交发布"
                    )
                }
            }

        }
    }

    /**
     * 编辑
     */
    private fun editRecord() {
        currentEntity?.also {
            // Recruit types are edited in MachinePublishFragment, which gets the type, a source
            // page of 5 and the row UUID as arguments. All other types reopen ReleaseMacActivity
            // in edit mode with the same source page.
            if(MachineTypeHelper.isRecruit(releaseViewModel.infoId)){
                ActivityNavigator.newBuilder()
                    .putString(
                        "KEY_TYPE",
                        releaseViewModel.infoId
                    )
                    .putInt("KEY_TYPE_TWO",5)
                    .putString("KEY_DATA", it.UUID)
                    .start(baseActivity, MachinePublishFragment::class.java)
            }else{
                ReleaseMacActivity.startEdit(
                    baseActivity,
                    releaseViewModel.infoId,
                    it.UUID, fromPage = 5)
            }

        }
    }

    /**
     * 重新发布
     */
    private fun showRepublishDialog() {
        currentEntity?.also {
            showChildDialog {
                setContent("您是否要重新发布本信息")
                setPositiveText("重新发布")
                setPositiveAction {
                    // No progress indicator is shown for this call, unlike delete or toggle; the
                    // outcome arrives through the view model's observers.
                    releaseViewModel.submitInfo(
                        releaseViewModel.infoId,
                        it.UUID
                    )
                }
                setNegativeAction {}
            }
        }
    }

    /**
     * 刷新弹窗
     */
    private fun showRefreshDialog() {
        currentEntity?.also {
            // The dialog is built only after the config load calls back, so the cost shown is the
            // one just fetched, or 1 when the config or its field is missing.
            combinationViewModel.loadConfig {
                val refresh_machine_cost_coin =
                    AppConfigViewModel.getConfigData()?.refresh_machine_cost_coin ?: 1//刷新所需的币数
                showChildDialog {
                    setTitle("刷新信息")
                    setContent("刷新" + MachineTypeHelper.getInfoTypeName(releaseViewModel.infoId) + "信息，能快速提升列表排名，消耗" + refresh_machine_cost_coin + "个金币刷新")
                    setPositiveText("去刷新")
                    setPositiveAction {
                        setProgressVisible(true)
                        // The cost sent is the same value, fallback included, shown in the message.
                        releaseViewModel.payForInfo(
                            releaseViewModel.infoId,
                            it.UUID,
                            refresh_machine_cost_coin.toString()
                        )
                    }
                    setNegativeAction { }
                    addSpan {
                        // The span colours the cost digits in the message. Its start is the first
                        // place the cost text appears in content, and its length is the digit
                        // count: cost 10 gives length 2, and a missing value gives "1", length 1.
                        // The length re-reads the config with the same fallback of 1, and if that
                        // throws, the length is 0.
                        this.setStart(content.indexOf(refresh_machine_cost_coin.toString()))
                        this.setLength(
                            try {
                                (AppConfigViewModel.getConfigData()?.refresh_machine_cost_coin
                                    ?: 1).toString().length
                            } catch (e: Exception) {
                                0
                            }
                        )
                        this.setColor(ResourceUtils.getColor(R.color.item_purple8))
                    }
                }
            }

        }
    }


    /**
     * 刷新
     */
    private fun refreshRecord() {
        currentEntity?.also {
            // The view model's call takes no arguments, so the row must be stored in
            // selectedEntity first. This handler is wired to the tv_top_order button.
            releaseViewModel.selectedEntity = it
            releaseViewModel.takeDownRelease()
        }
    }


    /**
     * 删除
     */
    private fun deleteRecord() {
        currentEntity?.also {
            setProgressVisible(true)
            releaseViewModel.delete(it.UUID, releaseViewModel.infoId)
        }
    }


    /**
     * 取消置顶
     */
    private fun cancelTop() {
        currentEntity?.also {
            CommentDialogs.showHintDialogWithOk(
                baseActivity,
                "取消置顶，该信息将失去置顶效果，点击继续置顶可恢复置顶"
            ) { dialog ->
                dialog.hide()
                releaseViewModel.selectedEntity = it
                // As in refreshRecord, selectedEntity must be set before this argument-less call.
                releaseViewModel.deleteRelease()
            }
        }
    }

    /**
     * 显示失败原因
     */
    private fun showFailReason() {
        // Nothing is shown unless a row is selected, isNotPass is true and fail_reason has text.
        val macDetailsUpdateEntity = currentEntity ?: return
        if (!macDetailsUpdateEntity.isNotPass) {
            //审核失败
            return
        }
        if (macDetailsUpdateEntity.fail_reason.isNullOrEmpty()) {
            //不存在
            return
        }

        // A repeat entry opens a MessageDialog built from repeat_info, with empty title and
        // description as fallbacks. Its confirm button opens SetTopFragment for repeat_uuid, not
        // for this row's UUID.
        if (macDetailsUpdateEntity.is_repeat){
            MessageDialog(macDetailsUpdateEntity.repeat_info?.desc?:"",macDetailsUpdateEntity.repeat_info?.title?:""
                ,releaseViewModel.infoId) { dialog ->
                SetTopFragment.start(
                    baseActivity,
                    releaseViewModel.infoId,
                    macDetailsUpdateEntity.repeat_uuid
                )
                dialog?.hide()
            }.show(childFragmentManager)
        }else{
            // Any other entry only shows the fail reason in a hint dialog that has a detail text
            // button.
            CommentDialogs.showDialogWithOk(
                baseActivity,
                macDetailsUpdateEntity.fail_reason,
                CommentDialog.HINT_TYPE,ResourceUtils.getString(R.string.text_hint_window_detail_text)) {
                it.hide()
            }
        }

    }

    /**
     * 发布信息
     */
    fun startReleaseFlow(baseActivity: Activity, fragmentType: String?) {
        val isRecruit = MachineTypeHelper.isRecruit(fragmentType)
        if (isRecruit) {
            ReleaseRecruitWorkerActivity.start(baseActivity, fromPage = 5)
        } else {
            ReleaseMacActivity.startFromType(baseActivity, fragmentType,5)
        }
    }

    /**
     * Bound into the layout as the click variable, so the layout's release button starts a new
     * entry of this list's type.
     */
    inner class ClickProxy {
        fun onReleaseClick() {
            startReleaseFlow(baseActivity, releaseViewModel.infoId)
        }
    }

    companion object {

        /**
         * 创建页面实例
         */
        fun createFragment(
            fragmentType: String,
            fromPage: Int,
            notify_config: NotifyConfigEntity?,
        ): Fragment {
            val fragment = MacReleaseListFragment()
            val bundle = Bundle()
            bundle.putString("KEY_TYPE", fragmentType)
            bundle.putInt("KEY_TYPE_TWO", fromPage)
            bundle.putParcelable("KEY_DATA", notify_config)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
