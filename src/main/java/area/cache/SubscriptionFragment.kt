/*
 * Lets a user build a machine subscription from four sub-type toggles, a picked list of work types
 * and a picked set of areas, then sends it through MySubscriptionModel. refreshData asks the model
 * for subscription info, and the subscribeShow observer passes it to onSubscribeShow. That method
 * sets switch visibility, then either restores a saved selection or checks membership for a new
 * one, and copies the selection limits from the config. The selection lives in selectedAreas,
 * selectedWorkTypes and a Boolean tag on each sub-type view. Each editing path sets
 * hasUnsavedChanges, so finishing the activity first asks whether to save.
 */
package area.cache

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.machine.adapter.MacTypeAdapter
import app.binding.DataBindingConfigV2
import bus.EventBus
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.InviteEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.subscription.OppoNotificationSettingActivity
import com.daltato.machine.machine.subscription.entity.SubWechatBindEntity
import com.daltato.machine.machine.subscription.entity.SubscribeEntity
import com.daltato.machine.machine.subscription.entity.SubscribeShowEntity
import com.daltato.machine.machine.subscription.vm.MySubscriptionModel
import com.daltato.machine.machine.usercenter.vip.PurchaseVipActivity
import com.daltato.machine.widget.MyFlexboxLayoutManager
import com.daltato.scafold.binding.BindViewMangerV2
import com.daltato.share.data.WxMiniProgramLaunchData
import app.dialog4.showCommonDialog
import app.databinding.MySubscriptionBinding2
import date.CollectionUtils
import date.ToastBuilder
import device.info.CallUtil
import app.dialog2.AreaSelectDialog
import app.dialog2.InviteDialog
import app.dialog2.MachineTypeSelectDialog
import app.errors.ErrorHandler
import app.model.FreshnessEvent
import share.ShareHandler
import share.ShareResultListener
import app.util.text.TextStyleUtils
import v1.ClickTracker
import app.api.UserManager
import navigation.ActivityNavigator
import resource.ResourceUtils
import app.viewmodel.ShareInfoViewModel
import click.clicks
import lib.base.ext.gone
import common.base.util.show
import lib.base.ext.visible

/**
 * Reachable by its ARouter path; relies on BaseFragment for baseActivity, showLoading,
 * closeFragment and the observeViewModels and refreshData hooks.
 */
@Route(path = "/machine/sub/subscription")
class SubscriptionFragment : BaseFragment() {

    /** 是否有未保存的修改 **/
    private var hasUnsavedChanges = false

    /** 是否购买VIP **/
    private var vipPurchased = false
    /**
     * Nullable because the result of inflateBinding is cast with a nullable target; onCreateView
     * returns its root, or null.
     */
    private var binding: MySubscriptionBinding2? = null
    /**
     * The four sub-type TextViews in fixed order. A view's index plus one is the id sent for it,
     * so index 0 sends "1" and index 3 sends "4". It stays null until initSubTypeViews runs, and
     * every loop over it does nothing before then.
     */
    private var subTypeViews: MutableList<TextView>? = null
    /**
     * Maps view ids to views found by findCachedView. Entries belong to the current view
     * hierarchy, so onDestroyView clears the map before a new layout can be inflated.
     */
    private var viewCache = mutableMapOf<Int, View>()

    private val subscriptionModel by viewModels<MySubscriptionModel>()
    /**
     * Used only by onSubmit, which forwards the saved ids through its share fields.
     */
    private val publishModel by viewModels<ShareInfoViewModel>()

    /**
     * Replaced as a whole by updateAreaText. saveSubscription sorts entries into province ids and
     * city ids using typeId, while onSubmit sorts them using isAll with pid and id.
     */
    private var selectedAreas = mutableListOf<AreaMacEntity>()
    /**
     * Given to subscriptionModel.macTypeV2List after each change. Its size drives the
     * remaining-count text against maxClassCount.
     */
    private var selectedWorkTypes = mutableListOf<MacTypeEntityV2>()


    /**
     * Stores the selection as a Boolean tag under key R.id.tv_sub_1 and switches the text color,
     * background and bold or normal typeface. onSubTypeClick, onSubmit and saveSubscription read
     * the tag, not the look, so selection must always be changed through this method.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setSubTypeSelected(tv: TextView, select: Boolean) {
        val grayColor = ResourceUtils.color(R.color.green)
        val grayBg = ResourceUtils.drawable(R.drawable.select_rectangle_sub_text_gray_bg)
        val greenBg = ResourceUtils.drawable(R.drawable.select_sub_text_green_bg)
        val whiteColor = ResourceUtils.color(R.color.white)
        if (select) {
            tv.setTag(R.id.tv_sub_1, true)
            tv.setTextColor(whiteColor)
            tv.background = greenBg
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            tv.setTag(R.id.tv_sub_1, false)
            tv.setTextColor(grayColor)
            tv.background = grayBg
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * Marks the form dirty, shows the save button and flips the clicked sub-type. Only a tag of
     * exactly true or false flips; a view with no tag stays as it is, which is why
     * initSubTypeViews first sets every view to false.
     */
    public fun onSubTypeClick(view: View) {
        ClickTracker.track(view)
        hasUnsavedChanges = true
        (findCachedView(R.id.tv_save) as TextView?)?.visible()
        val selected = view.getTag(R.id.tv_sub_1)
        if (selected == true) {
            (view as? TextView)?.let { setSubTypeSelected(it, false) }
        } else if (selected == false) {
            setSubTypeSelected(view as TextView, true)
        }
    }

    /**
     * Applies the loaded subscription state; null input is ignored. Each switch's selected state
     * copies the matching open flag from the server.
     */
    fun onSubscribeShow(subInfo: SubscribeShowEntity?) {
        if (subInfo == null) return
        findCachedView(R.id.llPush)?.visibility = if (subInfo.isShowPushSwitch()) View.VISIBLE else View.GONE
        findCachedView(R.id.llSound)?.visibility = if (subInfo.isShowSoundSwitch()) View.VISIBLE else View.GONE
        findCachedView(R.id.clWechat)?.visibility = if (subInfo.isShowWechatSwitch()) View.VISIBLE else View.GONE
        findCachedView(R.id.tv_switch_sub)?.isSelected = subInfo.isOpenPush()
        findCachedView(R.id.tv_switch_sound)?.isSelected = subInfo.isOpenSound()
        // Not bound: tvFollow is restyled as a white-text button and its text cleared. Bound:
        // tvFollow is hidden and the WeChat switch is shown with its open state.
        if (!subInfo.isBindWechat()) {
            (findCachedView(R.id.tvFollow) as TextView?)?.setBackgroundResource(R.drawable.select_rectangle_sub_bg)
            (findCachedView(R.id.tvFollow) as TextView?)?.setTextColor(
                ResourceUtils.color(com.bytedance.sdk.openadsdk.R.color.white)
            )
            (findCachedView(R.id.tvFollow) as TextView?)?.text = ""
        } else {
            (findCachedView(R.id.tvFollow) as TextView?)?.gone()
            (findCachedView(R.id.tv_switch_wechat) as ImageView?)?.visible()
            findCachedView(R.id.tv_switch_wechat)?.isSelected = subInfo.isOpenWechat()
        }

        // True only when a saved subscription was restored; when it stays false, the
        // new-subscription membership check runs.
        var isEdit = false
        val subscribe = subInfo.subscribe
        // A non-null class_ids marks an existing subscription. The save button is hidden until the
        // user edits something.
        if (subscribe?.class_ids != null) {
            (findCachedView(R.id.tv_save) as TextView?)?.gone()
            val currentUser = UserManager.getInstance().currentUser
            // A user with no membership cannot edit. The early return skips the restore and the
            // config block below, so the fields stay empty and the limits keep their defaults of
            // 1, 1, 1 and 5.
            if (currentUser != null && currentUser.hasNoVip()) {
                showCommonDialog {
                    setContent("您未开通会员，无法修改订阅配置，开通会员后可享更多权限")
                    setPositiveText("")
                    setHaveCloseBtn(true)
                    // If a purchase result has arrived (vipPurchased, set in onActivityResult),
                    // the invite info is refreshed and the flag reset; otherwise the fragment is
                    // closed.
                    setCallback {
                        if (vipPurchased) { vipModel.refreshInvite(); vipPurchased = false }
                        else closeFragment()
                    }
                    // Opens the purchase screen with KEY_TYPE 8 and request code 1698. Clearing
                    // the flag keeps onActivityFinish from showing its save prompt.
                    setPositiveAction {
                        ActivityNavigator.to(baseActivity, PurchaseVipActivity::class.java)
                            .extra("KEY_TYPE", 8)
                            .startActivity(1698)
                        hasUnsavedChanges = false
                    }
                }
                return
            }
            val currentUser2 = UserManager.getInstance().currentUser
            // Same gate for an expired membership; it shows a renewal message with identical
            // callbacks.
            if (currentUser2 != null && currentUser2.hasVipExpired()) {
                (findCachedView(R.id.tv_save) as TextView?)?.gone()
                showCommonDialog {
                    setContent("您的会员已过期，现无法修改订阅配置，续费会员后立即恢复修改权限")
                    setPositiveText("")
                    setHaveCloseBtn(true)
                    setCallback {
                        if (vipPurchased) { vipModel.refreshInvite(); vipPurchased = false }
                        else closeFragment()
                    }
                    setPositiveAction {
                        ActivityNavigator.to(baseActivity, PurchaseVipActivity::class.java)
                            .extra("KEY_TYPE", 8)
                            .startActivity(1698)
                        hasUnsavedChanges = false
                    }
                }
                return
            }
            // A valid member gets areas, sub-types and work types restored in that order.
            // restoreSubTypeSelection needs subTypeViews, which onViewCreated has already built.
            isEdit = true
            applyAreaSelection(subscribe)
            restoreSubTypeSelection(subscribe)
            applyWorkTypeSelection(subscribe)
            // With push off, the user is offered to enable it. The positive action asks the model
            // to turn area subscription on, and its result flips tv_switch_sub through
            // onSwitchSubChanged.
            if (!subInfo.isOpenPush()) {
                showCommonDialog {
                    setContent("检查到推送开关未开启，是否立即开启")
                    setPositiveText("")
                    setPositiveAction {
                        subscriptionModel.updateAreaSubscribe(true)
                    }
                    setNegativeAction { }
                }
            }
        }
        if (!isEdit) {
            // No saved subscription: only the membership dialogs can appear here, and a valid
            // member gets nothing shown.
            checkVipAndSubmit()
        }
        // Overwrites the limits. maxClassCount also takes the class number, so a class limit of 3
        // with 1 work type selected shows 3 - 1 = 2 remaining.
        subInfo.config?.let { config ->
            cityNumberLimit = config.subscribe_member_city_number
            areaNumberLimit = config.subscribe_member_area_number
            classNumberLimit = config.subscribe_member_class_number
            maxClassCount = config.subscribe_member_class_number
            updateSelectedCountText()
        }
    }

    /**
     * Flips the push switch on any non-null result without reading its content, whether the
     * request turned push on or off.
     */
    fun onSwitchSubChanged(o: Any?) {
        o?.let {
            findCachedView(R.id.tv_switch_sub)?.let {
                it.isSelected = !it.isSelected
            }
        }
    }

    /**
     * Flips the sound switch on any non-null result from wechatSubscribeResult.
     */
    fun onSwitchSoundChanged(o: Any?) {
        o?.let {
            findCachedView(R.id.tv_switch_sound)?.let {
                it.isSelected = !it.isSelected
            }
        }
    }

    /**
     * Flips the WeChat switch on any non-null result from messageSubscribeResult.
     */
    fun onSwitchWechatChanged(o: Any?) {
        o?.let {
            findCachedView(R.id.tv_switch_wechat)?.let {
                it.isSelected = !it.isSelected
            }
        }
    }

    /**
     * Launches the mini program given by original_id and path through ShareHandler on channel 3. A
     * null entity or a blank original_id does nothing.
     */
    fun onWechatBind(wechatBind: SubWechatBindEntity?) {
        if (wechatBind == null) return
        if (wechatBind.original_id.isNullOrBlank()) return
        val miniProgramEntity = WxMiniProgramLaunchData(wechatBind.original_id, wechatBind.path)
        ShareHandler.getOrCreate(requireActivity())
            .createBuilder()
            .withMiniProgramLaunch(miniProgramEntity)
            .withChannel(3)
            .withListener(object : ShareResultListener {
                override fun onResult(channel: Int) {
                    // Reloads the subscription info, so onSubscribeShow runs again and can show
                    // the new bind state. Cancel, start and error are ignored.
                    subscriptionModel.triggerSubscribeInfo()
                }

                override fun onCancel(channel: Int) {

                }

                override fun onStart(channel: Int) {

                }

                override fun onError(channel: Int, msg: String) {

                }

            })
            .share()

    }


    /**
     * Runs on each subscribeResult emission: it clears the dirty flag, shows a toast, posts
     * FreshnessEvent(true) on the bus, forwards the selection to publishModel and closes the
     * fragment.
     */
    fun onSubmit(o: Any?) {
        hasUnsavedChanges = false
        ToastBuilder(baseActivity).show("")
        EventBus.channel(null).channel(FreshnessEvent::class.java)
            .post(FreshnessEvent(true))
        var typeIds = ArrayList<String>()
        // Collects sub-type ids as index plus one of each view tagged true, the same rule
        // saveSubscription uses.
        subTypeViews?.forEachIndexed { index, tv ->
            if (tv.getTag(R.id.tv_sub_1) == true) {
                typeIds.add((index + 1).toString())
            }
        }
        val machineTypeIds = ArrayList<String>()
        selectedWorkTypes.forEach {
            machineTypeIds.add(it.id.toString())
        }

        val areaIds = ArrayList<String>()
        val cityIds = ArrayList<String>()

        // An entry whose isAll() is true adds its pid to areaIds; any other entry adds its id to
        // cityIds.
        selectedAreas.forEach {
            if ((it as SelectTypeEntity).isAll()) {
                areaIds.add(it.pid)
            } else {
                cityIds.add(it.id)
            }
        }
        // The joined lists travel in ShareInfoViewModel fields: channel carries the sub-type ids,
        // subtitle the work-type ids, imageUrl the area ids and linkUrl the city ids, sent by
        // submitShare.
        publishModel.setTitle("1")
        publishModel.setChannel(CollectionUtils.appendStringByList(typeIds))
        publishModel.setSubtitle(CollectionUtils.appendStringByList(machineTypeIds))
        publishModel.setImageUrl(CollectionUtils.appendStringByList(areaIds))
        publishModel.setLinkUrl(CollectionUtils.appendStringByList(cityIds))
        publishModel.submitShare()
        closeFragment()
    }

    /**
     * Fed by vipModel.inviteLiveData, which refreshInvite updates after a purchase. Closing the
     * invite dialog through its callback also closes the fragment.
     */
    fun onInviteChanged(entity: InviteEntity) {
        InviteDialog.show2(childFragmentManager, entity) {
            closeFragment()
        }
    }

    /**
     * Registered in onAttach as the activity's finish listener. With unsaved changes it shows a
     * save prompt and returns true; otherwise it returns false. Both choices clear the flag first,
     * so a later finish does not prompt again.
     */
    private fun onActivityFinish(): Boolean {
        if (hasUnsavedChanges) {
            showCommonDialog {
                setContent("是否保存修改内容")
                setPositiveAction {
                    hasUnsavedChanges = false
                    // backClick true skips saveSubscription's own confirm dialog, because the user
                    // has just chosen to save.
                    saveSubscription(true)
                }
                setNegativeAction {
                    hasUnsavedChanges = false
                    closeFragment()
                }
            }
            return true
        }
        return false
    }

    fun findCachedView(id: Int): View? {
        // getOrPut is inline, so the return null exits the whole function before anything is
        // stored. A missing id, or a null view before onCreateView or after onDestroyView, is
        // never cached, and the next call looks again.
        return viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }
    }

    /**
     * Shows the no-membership or expired-membership dialog when there is no saved subscription. A
     * valid member, or no current user, gets no dialog.
     */
    private fun checkVipAndSubmit() {
        val currentUser = UserManager.getInstance().currentUser
        if (currentUser != null && currentUser.hasNoVip()) {
            showCommonDialog {
                setContent("您未开通会员，无法进行订阅配置，开通会员后可享更多权限")
                setPositiveText("")
                setHaveCloseBtn(true)
                setCallback {
                    if (vipPurchased) { vipModel.refreshInvite(); vipPurchased = false }
                    else closeFragment()
                }
                setPositiveAction {
                    ActivityNavigator.to(baseActivity, PurchaseVipActivity::class.java)
                        .extra("KEY_TYPE", 8)
                        .startActivity(1698)
                    hasUnsavedChanges = false
                }
            }
            return
        }
        val currentUser2 = UserManager.getInstance().currentUser
        // Expired members also lose the save button. No return is needed because nothing follows.
        if (currentUser2 != null && currentUser2.hasVipExpired()) {
            (findCachedView(R.id.tv_save) as TextView?)?.gone()
            showCommonDialog {
                setContent("您的会员已过期，现无法进行订阅配置，续费会员后立即恢复订阅权限")
                setPositiveText("")
                setHaveCloseBtn(true)
                setCallback {
                    if (vipPurchased) { vipModel.refreshInvite(); vipPurchased = false }
                    else closeFragment()
                }
                setPositiveAction {
                    ActivityNavigator.to(baseActivity, PurchaseVipActivity::class.java)
                        .extra("KEY_TYPE", 8)
                        .startActivity(1698)
                    hasUnsavedChanges = false
                }
            }
        }
    }


    override fun observeViewModels() {
        // inviteLiveData is tied to the view lifecycle, while the other observers use the fragment
        // itself and so outlive each view. Their handlers reach views through findCachedView,
        // which yields null when no view exists.
        vipModel.inviteLiveData.observe(viewLifecycleOwner) {
            onInviteChanged(it)
        }
        subscriptionModel.subscribeShow.observe(this) {
            onSubscribeShow(it)
        }
        subscriptionModel.areaSubscribeResult.observe(this) {
            // Each switch result goes to the handler of the switch whose click sent it: area to
            // push, wechat to sound, message to WeChat.
            onSwitchSubChanged(it)
        }
        subscriptionModel.wechatSubscribeResult.observe(this) {
            onSwitchSoundChanged(it)
        }
        subscriptionModel.messageSubscribeResult.observe(this) {
            onSwitchWechatChanged(it)
        }
        subscriptionModel.wechatBind.observe(this) {
            onWechatBind(it)
        }
        subscriptionModel.subscribeResult.observe(this) {
            // subscribeResult follows subscriptionModel.subscribeMachines in saveSubscription.
            onSubmit(it)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result code 9861 counts as a purchase; the request code is not checked. The flag is
        // used by the membership dialogs' callback.
        if (resultCode == 9861) {
            vipPurchased = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lets onActivityFinish intercept the activity finishing while the fragment is attached.
        baseActivity.setOnActivityFinishListener { onActivityFinish() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates my_subscription with subscriptionModel under key 33. The extras are key 14
        // (whether the lowercased device brand equals "oppo"), key 3 (ActionHandler) and key 1
        // (typeAdapter, created lazily here).
        binding = BindViewMangerV2.inflateBinding(
            this, inflater, container,
            DataBindingConfigV2(R.layout.my_subscription, 33, subscriptionModel)
                .putExtra(14, "oppo" == CallUtil.getBrand().lowercase())
                .putExtra(3, ActionHandler())
                .putExtra(1, typeAdapter)
        ) as MySubscriptionBinding2?
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data is not loaded here; refreshData asks for it and onSubscribeShow receives it.
        showLoading("")
        val ui2Binder = subscriptionModel.commonUi
        ui2Binder.attach(this)
        ui2Binder.errorBinder.bindError(ErrorHandler())
        // Views must be set up before bindClickListeners and before any onSubscribeShow restore,
        // since both look them up or use subTypeViews.
        initRecyclerView()
        bindClickListeners()
    }

    override fun refreshData() {
        super.refreshData()
        // The result comes back through subscribeShow to onSubscribeShow.
        subscriptionModel.triggerSubscribeInfo()
    }

    /**
     * Names come from area_txt then city_txt. Ids come from comma-split area_ids then city_ids
     * with empty pieces dropped, so areas come before cities in both lists. For example, area_ids
     * "3," and city_ids "7,8" give ids [3, 7, 8]. AreaCache builds the entries, and updateAreaText
     * shows them.
     */
    private fun applyAreaSelection(data: SubscribeEntity?) {
        val areaNames = mutableListOf<String>()
        val areaIds = mutableListOf<String>()
        data?.area_txt?.let { areaNames.addAll(it) }
        data?.city_txt?.let { areaNames.addAll(it) }
        data?.area_ids?.let {
            areaIds.addAll(it.split(",").filter { id -> id.isNotEmpty() })
        }
        data?.city_ids?.let {
            areaIds.addAll(it.split(",").filter { id -> id.isNotEmpty() })
        }
        val areaList = AreaCache.getInstance().createAreaList(areaIds, areaNames)
        updateAreaText(areaList)
    }

    private fun applyWorkTypeSelection(data: SubscribeEntity?) {
        // Replaces the selection with the saved classes, or nothing if they are null, and hands
        // the list to the model. The count text is refreshed later, in onSubscribeShow's config
        // block.
        selectedWorkTypes.clear()
        selectedWorkTypes.addAll(data?.classes ?: arrayListOf())
        subscriptionModel.macTypeV2List = selectedWorkTypes
    }

    private fun restoreSubTypeSelection(data: SubscribeEntity?) {
        // split on a non-null string always yields at least one element, so the early return
        // happens only when machine_type is null. "1,3" selects the first and third views; this
        // method never deselects any view.
        val machineTypes = data?.machine_type?.split(",") ?: arrayListOf()
        if (machineTypes.isEmpty()) return
        subTypeViews?.forEachIndexed { index, tv ->
            if (machineTypes.contains((index + 1).toString())) {
                setSubTypeSelected(tv, true)
            }
        }
    }

    /**
     * Collects the three selections, stops with a toast if any is empty, then subscribes at once
     * (backClick) or after a confirm dialog. A success arrives through subscribeResult and
     * onSubmit.
     */
    private fun saveSubscription(backClick: Boolean = false) {
        val infoType = ArrayList<String>()
        subTypeViews?.forEachIndexed { index, tv ->
            if (tv.getTag(R.id.tv_sub_1) == true) {
                infoType.add((index + 1).toString())
            }
        }
        val machineTypeIds = ArrayList<String>()
        selectedWorkTypes.forEach {
            machineTypeIds.add(it.id.toString())
        }

        // All three empty checks show the same message; the first failing check returns.
        if (infoType.isEmpty()) {
            ToastBuilder(baseActivity).show("您的订阅还未完成配置")
            return
        }
        if (machineTypeIds.isEmpty()) {
            ToastBuilder(baseActivity).show("您的订阅还未完成配置")
            return
        }
        if (selectedAreas.isEmpty()) {
            ToastBuilder(baseActivity).show("您的订阅还未完成配置")
            return
        }
        val areaIds = ArrayList<String>()
        val cityIds = ArrayList<String>()

        selectedAreas.forEach {
            // Sorts entries by whether AreaMacEntity.isProvince holds for typeId, and both lists
            // receive typeId.
            if (AreaMacEntity.isProvince((it as SelectTypeEntity).typeId)) {
                areaIds.add(it.typeId)
            } else {
                cityIds.add(it.typeId)
            }
        }

        if (backClick) {
            subscriptionModel.subscribeMachines(
                CollectionUtils.appendStringByList(infoType),
                CollectionUtils.appendStringByList(machineTypeIds),
                CollectionUtils.appendStringByList(areaIds),
                CollectionUtils.appendStringByList(cityIds)
            )
        } else {
            showCommonDialog {
                setContent("是否保存当前订阅配置信息")
                setPositiveAction {
                    subscriptionModel.subscribeMachines(
                        CollectionUtils.appendStringByList(infoType),
                        CollectionUtils.appendStringByList(machineTypeIds),
                        CollectionUtils.appendStringByList(areaIds),
                        CollectionUtils.appendStringByList(cityIds)
                    )
                }
                setHaveCloseBtn(true)
                setCallback {

                }
            }
        }
    }

    /**
     * Lazy, so onCreateView and initRecyclerView share one instance. A click at position i removes
     * selectedWorkTypes[i] if it exists. The dirty flag, model update and count refresh happen
     * even when the index is out of range.
     */
    private val typeAdapter: MacTypeAdapter by lazy {
        val create = MacTypeAdapter()
        create.setOnItemClickListener { baseQuickAdapter, viewOfClicked, i ->
            if (selectedWorkTypes.getOrNull(i) != null) {
                selectedWorkTypes.removeAt(i)
            }
            hasUnsavedChanges = true
            subscriptionModel.macTypeV2List = selectedWorkTypes
            (findCachedView(R.id.tv_save) as TextView?)?.visible()
            updateSelectedCountText()
        }
        create
    }

    /**
     * Also run from onDestroyView, after super, so no view from the old layout is returned.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initSubTypeViews() {
        // The casts throw if any of the four ids is missing from the layout.
        subTypeViews = mutableListOf<TextView>(
            findCachedView(R.id.tv_sub_1) as TextView,
            findCachedView(R.id.tv_sub_2) as TextView,
            findCachedView(R.id.tv_sub_3) as TextView,
            findCachedView(R.id.tv_sub_4) as TextView
        )
        subTypeViews?.forEach { tv ->
            setSubTypeSelected(tv, false)
            tv.setOnClickListener(::onSubTypeClick)
        }
    }

    /**
     * Defaults until onSubscribeShow reads the config; the pickers receive these values.
     */
    private var areaNumberLimit = 1
    private var cityNumberLimit = 1
    private var classNumberLimit = 1
    private var maxClassCount = 5

    private fun initRecyclerView() {
        // The RecyclerView gets a flexbox layout and the shared typeAdapter, then the sub-type
        // views are built.
        val layoutManager = MyFlexboxLayoutManager(requireContext())
        (findCachedView(R.id.rvSubType) as RecyclerView).layoutManager = layoutManager
        (findCachedView(R.id.rvSubType) as RecyclerView).adapter = typeAdapter
        initSubTypeViews()
    }

    /**
     * remain is maxClassCount minus the selected count, for example 5 - 2 = 3. It is not clamped,
     * so 3 selected against a limit of 2 shows -1.
     */
    private fun updateSelectedCountText() {
        val remain = maxClassCount - this.selectedWorkTypes.size
        val builder = SpannableStringBuilder("")
        builder.append(TextStyleUtils.colorize(remain.toString(), ""))
        builder.append("")
        findCachedView(R.id.tv_select_work_type)?.let { tv ->
            tv as TextView
            tv.setText(builder, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Null becomes an empty selection. The showString values are joined with no separator for
     * tv_selece_area.
     */
    private fun updateAreaText(list: List<AreaMacEntity>?) {
        this.selectedAreas.clear()
        this.selectedAreas.addAll(list ?: arrayListOf())
        val builder = StringBuilder()
        this.selectedAreas.forEach {
            builder.append(it.showString)
        }
        (findCachedView(R.id.tv_selece_area) as? TextView)?.text = builder.toString()
    }

    /**
     * Each handler reads isSelected at click time, so the request asks for the opposite of the
     * state last set by a server result.
     */
    private fun bindClickListeners() {
        (findCachedView(R.id.tv_switch_sub) as ImageView?)?.clicks {
            if ((findCachedView(R.id.tv_switch_sub) as ImageView).isSelected) {
                // Turning push off needs confirmation; turning it on does not.
                showCommonDialog {
                    setContent("确定要关闭及时推送吗？关闭后您将无法收到您订阅的新信息！")
                    setPositiveAction {
                        subscriptionModel.updateAreaSubscribe(false)
                    }
                    setNegativeAction { }
                }
            } else {
                subscriptionModel.updateAreaSubscribe(true)
            }
        }
        (findCachedView(R.id.tv_switch_sound) as ImageView?)?.clicks {
            subscriptionModel.updateWechatSubscribe(!(findCachedView(R.id.tv_switch_sound) as ImageView).isSelected)
        }
        (findCachedView(R.id.tvFollow) as TextView?)?.clicks {
            // tvFollow is visible only while WeChat is unbound, because onSubscribeShow hides it
            // after binding.
            subscriptionModel.triggerUnsubscribe()
        }
        (findCachedView(R.id.tv_switch_wechat) as ImageView?)?.clicks {
            subscriptionModel.updateMessageSubscribe(!(findCachedView(R.id.tv_switch_wechat) as ImageView).isSelected)
        }
        (findCachedView(R.id.tv_save) as TextView?)?.clicks {
            // The default backClick of false shows a confirm dialog before subscribing.
            saveSubscription()
        }
    }

    /**
     * Passed to the binding as an extra. Its methods open the OPPO notification settings screen
     * and the two pickers.
     */
    inner class ActionHandler {
        fun openOppoSettings() {
            ActivityNavigator.to(baseActivity, OppoNotificationSettingActivity::class.java)
                .startActivity()
        }

        fun openWorkTypePicker() {
            // Gives the picker the current selection, classNumberLimit and maxClassCount. The
            // callback replaces the selection (null becomes empty), shows the save button, updates
            // the model and refreshes the remaining count.
            MachineTypeSelectDialog.show(
                childFragmentManager,
                selectedWorkTypes,
                classNumberLimit,
                maxClassCount
            ) {
                hasUnsavedChanges = true
                (findCachedView(R.id.tv_save) as TextView?).show()
                this@SubscriptionFragment.selectedWorkTypes.clear()
                this@SubscriptionFragment.selectedWorkTypes.addAll(it.orEmpty())
                subscriptionModel.macTypeV2List = selectedWorkTypes
                updateSelectedCountText()
            }
        }

        fun openAreaPicker() {
            // Gives the picker the current areas, cityNumberLimit and areaNumberLimit. The
            // callback marks the form dirty, shows save and replaces the areas through
            // updateAreaText.
            AreaSelectDialog.show(
                childFragmentManager,
                selectedAreas,
                cityNumberLimit,
                areaNumberLimit
            ) {
                hasUnsavedChanges = true
                (findCachedView(R.id.tv_save) as TextView?)?.visible()
                updateAreaText(it)
            }
        }
    }

}
