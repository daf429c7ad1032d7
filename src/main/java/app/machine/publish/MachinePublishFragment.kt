/*
 * Runs the form for publishing a machine post, or, when the host intent carries a "KEY_DATA"
 * string, for editing an existing post. Text fields feed setters on MacPublishViewModel, and its
 * LiveData drives the screen: filling the form, starting the code countdown and showing result
 * dialogs. API failures are routed through error() by response code. MacTypeTreeViewModel loads
 * the machine type tree for the picker on demand, and ContactUsViewModel fetches a service phone
 * that is cached in MachineCache.selectedLocation. contactName must be set in onAttach before
 * onViewCreated, because it picks the title, the submit call and whether details are fetched.
 */
package app.machine.publish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import net.jalvovia.ApiResponse
import app.base3.MachineFragment
import bus.EventBus
import app.machine.MachineCache
import click.bindClick
import app.coin.dialog.CoinGuideDialog
import com.daltato.machine.R
import com.daltato.machine.machine.map.view.EMMapActivity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.ContactUsInfo
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.model.entity.SetTopEntity
import com.daltato.machine.machine.usercenter.myRelease.MyReleaseActivity
import com.daltato.machine.machine.utils.RechargeUtils
import com.daltato.machine.widget.LineTextView
import com.daltato.map.model.LatLngDelegate
import com.daltato.map.model.SelectAreaEntity
import app.dialog6.CommentDialog
import app.dialog6.CommentDialogs
import contactus.ContactUsViewModel
import app.dialog4.showCommonDialog
import app.util.text.setNoSpecialCharsFilter
import ads.PhoneDialer
import app.model.InfoTypeHolder
import publish.machine.MacPublishViewModel
import common.base.util.ResUtils
import app.permission3.TextObservables
import app.selectarea.SetTopFragment
import timer.CountdownTimer
import date.ToastBuilder
import v1.ClickTracker
import app.api.UserManager
import app.validate.InputValidator
import app.viewmodel.AppConfigViewModel
import app.viewmodel.MacTypeTreeViewModel
import app.dialog2.WorkTypeSelectDialog

class MachinePublishFragment() : MachineFragment() {
    //为 true 时机型数据加载完成后不弹出机型选择框
    private var pendingTypeSelect = false

    /**
     * Built in onViewCreated around the tvGetCode label and started from onCodeSent; touching it
     * before the view exists would throw, since it is lateinit.
     */
    private lateinit var customCountDownTimer: CountdownTimer

    private val publishViewModel by viewModels<MacPublishViewModel>()

    /**
     * Supplies the machine type tree; its loaded signal opens the picker unless pendingTypeSelect
     * holds it back.
     */
    private val userViewModel by viewModels<MacTypeTreeViewModel>()

    /**
     * Supplies the service phone through getInfo/loadInfo; the result is dialed and cached.
     */
    private val configViewModel by viewModels<ContactUsViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null or empty value (no extra, or no activity intent thanks to ?.) means publish mode;
        // any text means edit mode.
        publishViewModel.contactName.value = activityIntent?.getStringExtra("KEY_DATA")
        bindViewModels(publishViewModel, configViewModel, userViewModel)
    }

    override fun onViewReady() {
        // area is set both by the map picker result and by fillMachineDetails, so either path
        // updates the lvArea label here.
        publishViewModel.area.observe(this) { entity -> showSelectedArea(entity) }
        publishViewModel.submitSuccess.observe(this) { value -> showSubmitSuccessDialog(value) }
        // Fires after fetchDetails, which onViewCreated only calls in edit mode.
        publishViewModel.detailsUpdate.observe(this) { machineDetails -> fillMachineDetails(machineDetails) }
        // A sent code starts the countdown; a saved edit (messageLive) is then submitted for
        // review; the refresh answer (costMessage) is shown in a dialog.
        publishViewModel.codeSent.observe(this) { sendCodeResult -> onCodeSent(sendCodeResult) }
        publishViewModel.messageLive.observe(this) { macInfo -> submitModifiedInfo(macInfo) }
        // Null answers are ignored, leaving the progress indicator as it was.
        configViewModel.getInfo().observe(this){ data ->
            data?.let { dialContactTel(it) }
        }

        // The message comes from refreshCost, started by the "14004" dialog in error().
        publishViewModel.costMessage.observe(this) { errorMsg ->
            showErrorDialog(errorMsg)
        }

        userViewModel.loaded.observe(this) { loadSuccess ->
            onTypeSelectUpdated(loadSuccess)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_machine_publish, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 60000 ms total with 1000 ms ticks gives a 60-step countdown on the tvGetCode label.
        customCountDownTimer = CountdownTimer(
            requireView().findViewById<TextView>(R.id.tvGetCode),
            R.string.machine_send_code_success,
            60000L,
            1000L
        )
        subscribeDisposable(TextObservables.observeText(requireView().findViewById<LineTextView>(R.id.lvPhone).edRight)) { phoneNumber -> onPhoneInputChanged(phoneNumber) }
        subscribeDisposable(TextObservables.observeText(requireView().findViewById<LineTextView>(R.id.lvTitle).edRight)) { title -> onTitleChanged(title) }
        requireView().findViewById<LineTextView>(R.id.lvTitle).edRight.setNoSpecialCharsFilter(15)
        // The code text goes straight to the view model setter, with no fragment handler in
        // between.
        subscribeDisposable(
            TextObservables.observeText(requireView().findViewById<EditText>(R.id.edAuthCode)),
            publishViewModel.verifyCodeSetter
        )

        subscribeDisposable(TextObservables.observeText(requireView().findViewById<LineTextView>(R.id.lvDetails).tvRight)) { descText -> onDetailsChanged(descText) }
        requireView().findViewById<LineTextView>(R.id.lvDetails).tvRight.setNoSpecialCharsFilter(500)

        subscribeDisposable(
            TextObservables.observeText(requireView().findViewById<LineTextView>(R.id.lvContacts).edRight),
            publishViewModel.contactPersonSetter
        )
        requireView().findViewById<LineTextView>(R.id.lvContacts).edRight.setNoSpecialCharsFilter(20)

        with(requireView().findViewById<LineTextView>(R.id.lvContacts)) {
            // The contact name and phone are prefilled from the current user; the phone matches
            // userTel, so onPhoneInputChanged needs no code for it.
            setRightString(UserManager.currentUser.userName)
        }
        requireView().findViewById<LineTextView>(R.id.lvPhone)
            .setRightString(UserManager.currentUser.userTel)
        // Same mode test as the submit button and the details fetch: empty contactName selects the
        // publish title.
        if (publishViewModel.contactName.value.isNullOrEmpty()) {
            setTitleRes(R.string.fragment_publish_machine_title)
        } else {
            setTitleRes(R.string.fragment_publish_recruit_title)
        }
        requireView().findViewById<LineTextView>(R.id.lvMacType).setEdRightOnclickListener { onMacTypeClicked(it) }
        requireView().findViewById<LineTextView>(R.id.lvArea).setEdRightOnclickListener { onAreaClicked(it) }

        //发布或修改提交
        bindClick(requireView().findViewById<TextView>(R.id.tvOk)) {
            // Edit mode calls publishPost and publish mode calls submit; both show progress, which
            // observers or error() later hide.
            if (InputValidator.isNotEmpty(publishViewModel.contactName.value)) {
                setProgressVisible(true)
                publishViewModel.publishPost()
            } else {
                setProgressVisible(true)
                publishViewModel.submit()
            }
        }

        // In edit mode the tree is preloaded with pendingTypeSelect set, so the load finishing
        // while the form is being filled does not pop the picker.
        if (InputValidator.isNotEmpty(publishViewModel.contactName.value)) {
            setProgressVisible(true)
            if (!MachineCache.instance.hasTypeTreeV2()) {
                pendingTypeSelect = true
                userViewModel.loadTree()
            }
            //修改拉接口回显
            publishViewModel.fetchDetails()
        }
    }


    //处理发送验证码逻辑
    private fun onPhoneInputChanged(phoneNumber: String) {
        publishViewModel.setPhone(phoneNumber)
        // An empty number is stored but returns early, leaving the code row's visibility and the
        // verify flag as they were.
        if (!InputValidator.isNotEmpty(phoneNumber)) return
        // Any textual difference, even in spacing, counts as a new number and requires a code.
        if (phoneNumber != UserManager.currentUser.userTel) {
            requireView().findViewById<LinearLayout>(R.id.llSendCode).visibility = View.VISIBLE
            //手机号和UserManager.currentUser.userTel比较，判断是否需要输入验证码
            publishViewModel.setNeedVerifyCode(true)
            //发送验证码
            bindClick(requireView().findViewById<TextView>(R.id.tvGetCode)) {
                setProgressVisible(true)
                publishViewModel.sendVerifyCode()
            }

        } else {
            publishViewModel.setNeedVerifyCode(false)
            //使用当前联系方式不需要验证码
            requireView().findViewById<LinearLayout>(R.id.llSendCode).visibility = View.GONE
        }
    }
    //标题输入监听
    private fun onTitleChanged(title: String) {
        publishViewModel.setTitle(title)
    }
    //描述输入监听
    private fun onDetailsChanged(details: String) {
        publishViewModel.setRecruitDescription(details)
    }

    //选择州市地址
    private fun onAreaClicked(view: View) {
        ClickTracker.trackClick(view)
        openMapPicker()
    }

    //打开地图选点
    private fun openMapPicker() {
        // The current area (null until chosen or filled from details) is handed to the map screen;
        // the pick comes back in onActivityResult.
        EMMapActivity.start(
            baseActivity, publishViewModel.area.value
        )
    }

    //点击选择机器类型
    private fun onMacTypeClicked(view: View) {
        ClickTracker.trackClick(view)
        // Clearing the flag makes a load started from this tap open the picker when it finishes.
        pendingTypeSelect = false
        if (MachineCache.instance.hasTypeTreeV2()) {
            showMacTypePicker()
        } else {
            userViewModel.loadTree()
        }
    }

    //回显地理位置
    private fun showSelectedArea(entity: SelectAreaEntity?) {
        // A null area leaves the label unchanged.
        entity?.let {
            requireView().findViewById<LineTextView>(R.id.lvArea).setRightString(it.address)
        }
    }

    /**
     * The argument is not read; any emission shows the dialog. Its button hides it, clears
     * progress, opens the user's releases for the current postType and closes this screen.
     */
    private fun showSubmitSuccessDialog(success: Boolean?) {
        //提交成功后弹出CommentDialog提示
        CommentDialogs.createSuccessDialog(
            baseActivity,
            "信息提交成功，工作人员正在审核中"
        ) { dialog: CommentDialog ->
            dialog.hide()
            setProgressVisible(false)
            MyReleaseActivity.launch(baseActivity, publishViewModel.postType)
            finishActivity()
        }
    }

    /**
     * 记录客服电话后拨打
     */
    private fun dialContactTel(info: ContactUsInfo) {
        setProgressVisible(false)
        // Caching the number lets onPhoneRequired dial directly next time without another loadInfo
        // request.
        MachineCache.selectedLocation = info.tel
        PhoneDialer.dial(baseActivity, info.tel)
    }
    /**
     * 展示错误信息 弹窗
     */
    private fun showErrorDialog(errorMsg: String) {
        showCommonDialog {
            setTitle("温馨提示")
            setContent(errorMsg)
            // Confirming closes the whole activity, so this dialog ends the publish flow.
            setPositiveAction { finishActivity() }
        }
    }
    /**
     * 显示CommentDialog
     */
    fun showSetTopDialog(errorMsg: String) {
        // hideDialog only dismisses, while onReleaseConfirmed also opens MyReleaseActivity for the
        // current postType.
        CommentDialogs.showTextDialog(
            baseActivity,
            errorMsg, CommentDialog.HINT_TYPE,
            "去置顶",
            ::hideDialog,
            ::onReleaseConfirmed
        )
    }
    private fun hideDialog(dialog: CommentDialog) {
        dialog.hide()
    }

    private fun onReleaseConfirmed(dialog: CommentDialog) {
        dialog.hide()
        MyReleaseActivity.launch(baseActivity, publishViewModel.postType)
    }

    /**
     * Progress is hidden first for every code, so the repeated calls in the branches change
     * nothing and the "304" branch still ends with it hidden.
     */
    override fun error(err: ApiResponse<*>?) {
        setProgressVisible(false)
        if ("204" == err?.code) {
            setProgressVisible(false)
            showSetTopDialog(err!!.msg)
        } else if ("303" == err?.code) {
            setProgressVisible(false)
            //机友币不足
            RechargeUtils.showRechargeDialog(
                baseActivity,
                childFragmentManager,
                true
            )
        } else if ("304" == err?.code) {
            CoinGuideDialog().show(childFragmentManager)
        } else if ("10702" == err?.code) {
            setProgressVisible(false)
            // dismissAndReload closes the screen; onPhoneRequired dials the cached service phone
            // or fetches it.
            CommentDialogs.showHintWithCallbacks(
                baseActivity,
                err!!.msg,
                ::dismissAndReload,
                ::onPhoneRequired
            )
        } else if ("14004" == err?.code) {
            setProgressVisible(false)
            showCommonDialog {
                setContent(err!!.msg)
                setPositiveText("刷新信息")
                setPositiveAction {
                    setProgressVisible(true)
                    // The answer arrives through costMessage, whose dialog finishes the activity.
                    publishViewModel.refreshCost()
                }
                setNegativeAction {
                    finishActivity()
                }
                //配置加载后高亮提示中的推送次数和刷新所需金币
                AppConfigViewModel().loadConfig {
                    if (AppConfigViewModel.getConfigData() != null) {
                        addSpan {
                            setStart(8)
                            setLength(AppConfigViewModel.getConfigData()?.user_push_times.toString().length)
                            setColor(ResUtils.getColor(2131099761))
                        }
                        addSpan {
                            setStart(AppConfigViewModel.getConfigData()?.user_push_times.toString().length + 8 + 29)
                            setLength(AppConfigViewModel.getConfigData()?.refresh_machine_cost_coin.toString().length)
                            setColor(ResUtils.getColor(2131099761))
                        }
                    }
                }
            }
        } else {
            // Unlisted codes, and a null err, go to the base handling.
            super.error(err)
        }

    }


    /**
     * 验证码发送成功，开始倒计时
     */
    private fun onCodeSent(sendCodeResult: Boolean?) {
        setProgressVisible(false)
        ToastBuilder(baseActivity)
            .show("发送成功")
        // Each successful send restarts the 60-second countdown.
        customCountDownTimer.start()
    }

    /**
     * 修改成功提示
     */
    private fun showModifySuccess(success: Boolean?) {
        setProgressVisible(false)
        showCommonDialog {
            setContent("修改成功")
            setPositiveAction {
                finishActivity()
            }
        }
    }

    /**
     * 提交修改信息失败处理
     */
    private fun showApiError(err: ApiResponse<*>?) {
        setProgressVisible(false)
        // "8639" is handled as a saved edit rather than a failure, offering a set-top screen; info
        // falls back to "" when content is not a SetTopEntity or has no model.
        if ("8639" == err?.code) {
            showCommonDialog {

                setTitle("修改成功，信息审核中")
                setContent("修改招工信息无法提升排名，置顶司机信息，让更多机友联系你！")
                setPositiveText("去置顶")
                setNegativeText("暂时不用")
                setPositiveAction {
                    SetTopFragment.start(
                        baseActivity,
                        publishViewModel.postType,
                        (err!!.content as? SetTopEntity)?.model?.info ?: ""
                    )
                    finishActivity()
                }

                setNegativeAction {
                    finishActivity()
                }
            }
        } else {
            // Other codes go through the overridden error(), so the same code table applies to
            // edit submissions.
            error(err)
        }

    }

    /**
     * 机型选择弹窗
     */
    private fun showMacTypePicker() {
        // The activity's fragment manager hosts the dialog, not childFragmentManager.
        val fragmentManager = baseActivity.supportFragmentManager
        WorkTypeSelectDialog.show(
            fragmentManager, publishViewModel.machineTypes
        ) { selectedItems: List<MacTypeEntityV2>? ->
            publishViewModel.setMachineTypes(selectedItems)
            requireView().findViewById<LineTextView>(R.id.lvMacType)
                .setRightString(publishViewModel.machineTypes?.joinToString(",") { it.name.toString() } ?: "")
        }
    }

    /**
     * The picker opens on every tree-load emission while the flag is false; the loaded value is
     * never checked. The load started in edit mode sets the flag first, so it does not open it.
     */
    private fun onTypeSelectUpdated(loaded: Boolean?) {
        if (!pendingTypeSelect) {
            showMacTypePicker()
        }
    }

    /**
     * 已有客服电话则直接拨打，否则请求客服电话
     */
    private fun onPhoneRequired(dialog: CommentDialog) {
        // An empty or null cache triggers loadInfo, whose answer dialContactTel dials and stores.
        if (!MachineCache.selectedLocation.isNullOrEmpty()){
            PhoneDialer.dial(baseActivity, MachineCache.selectedLocation)
        }else{
            setProgressVisible(true)
            configViewModel.loadInfo()
        }
    }

    /**
     * Hides the dialog and finishes the activity.
     */
    private fun dismissAndReload(dialog: CommentDialog) {
        dialog.hide()
        finishActivity()
    }

    /**
     * 发布招工回显详情修改调用
     */
    private fun fillMachineDetails(data: MacDetailsUpdateEntity?) {
        // Progress from onViewCreated's edit-mode start is cleared even when data is null.
        setProgressVisible(false)
        data?.let {
            requireView().findViewById<LineTextView>(R.id.lvTitle).setRightString(it.title)
            publishViewModel.setMachineTypes(it.class_id)
            requireView().findViewById<LineTextView>(R.id.lvMacType)
                .setRightString(it.class_id?.joinToString(",") { item -> item.name.toString() }
                    ?: "")
            var address = it.address
            //获取地址州市区名称
            if (address.isNullOrEmpty()) {
                val areaMacEntity =
                    AreaMacEntity.getDataByIds(it.province_id.toString(), it.city_id)
                address = "${areaMacEntity?.parentName}  ${areaMacEntity?.name}"
            }
            val aMapEntity = SelectAreaEntity().apply {
                provinceId = it.province_id.toString()
                cityId = it.city_id
                setAddress(address)
                //将经纬度字符串改为Double类型
                setLocation(LatLngDelegate(
                    it.latitude?.toDoubleOrNull() ?: 0.0,
                    it.longitude?.toDoubleOrNull() ?: 0.0
                ))
            }
            publishViewModel.setArea(aMapEntity)
            requireView().findViewById<LineTextView>(R.id.lvContacts).setRightString(it.user_name)
            requireView().findViewById<LineTextView>(R.id.lvPhone).setRightString(it.tel)
            requireView().findViewById<LineTextView>(R.id.lvDetails).setRightString(it.desc)
            // postType is compared as the string "1"; only that type restores the payment method.
            if (publishViewModel.postType == "1"){
                publishViewModel.setPayType(it.paymentMethodSelect)
            }

        }
    }

    /**
     * 详情修改提交
     */
    private fun submitModifiedInfo(macInfo: String?) {
        // The event is posted before verification, so listeners get it whatever checkVerifyCode
        // returns.
        EventBus.get(null)
            .with(InfoTypeHolder::class.java)
            .post(InfoTypeHolder(publishViewModel.postType))
        publishViewModel.checkVerifyCode(
            publishViewModel.contactName.value,
            ::showModifySuccess,
            ::showApiError,
        )
    }

    //选择地址返回结果
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 200 with RESULT_OK updates the area; a missing data or extras bundle
        // passes null to setArea.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            publishViewModel.setArea(
                data?.extras?.getParcelable<SelectAreaEntity>("KEY_DATA")
            )
        }
    }
}
