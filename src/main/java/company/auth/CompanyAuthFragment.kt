/*
 * Runs the first step of a company certification form. When the activity intent carries an
 * existing company record, the form is prefilled from it. The user enters contact, company, area,
 * scale, machine types, a description and a logo, and the fragment then validates the input and
 * opens CompanyAuthFragment2. State is shared through ProviderData: onAttach copies the intent
 * record into it, onViewCreated reads it back into the views and view model via restoreFormData,
 * collectFormData writes the views back when the activity finishes, and validateAndSubmit writes
 * it before navigating. A logo goes from the picker dialog through permission checks to gallery or
 * camera, then imagePickLauncher, the upload view model, and the observer set in onCreate.
 */
package company.auth

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import ads.ImagePicker
import ads.reportEvent
import bus.EventBus
import app.machine.MachineCache
import click.onClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity
import com.daltato.machine.machine.model.entity.AreaMacEntity
import com.daltato.machine.machine.model.entity.MacScaleEntity
import com.daltato.machine.machine.model.entity.MacTypeEntityV2
import com.daltato.machine.machine.model.entity.ProviderData
import com.daltato.machine.machine.provider.entity.MyCompanyEntity
import navigation.ActivityNavigator
import resource.ResourceUtils
import app.dialog4.showCommonDialog
import machine.company.CompanyAuthViewModel
import app.dialog2.MachineTypeSelectDialog
import app.dialog2.PhotoPickerDialog
import app.model.FreshEvent
import app.permission3.PermissionSettingsHelper
import app.permission3.TextObservables
import image.transcode.ImageLoader
import json.JsonUtils
import kotlinx.android.synthetic.main.company_auth_1.*
import app.base3.MachineFragment
import app.permission.SystemUtils
import app.picker.openCamera2
import app.picker.openGallery2
import galverex.SelectTypeDialog
import app.util.text.setChineseOnlyFilter
import app.util.text.setNoSpecialCharsFilter
import app.viewmodel.UploadImageViewModel
import app.util3.resolve
import app.util3.toPrettyJson
import app.validate.InputValidator

class CompanyAuthFragment : MachineFragment() {

    /**
     * Machine types chosen for the company. They come from the record's class_info JSON in
     * onAttach, from ProviderData.typeEntity in restoreFormData, or from MachineTypeSelectDialog.
     * They are serialized into ProviderData.typeEntity on submit and when the activity finishes.
     */
    var selectedTypes: List<MacTypeEntityV2>? = null
    /**
     * Existing company record taken from the intent extra "KEY_DATA". When it is null, onAttach
     * skips the prefill, no status banner is added, and the next button stays enabled.
     */
    var myCompany: MyCompanyEntity? = null

    private val selectViewModel by viewModels<CompanyAuthViewModel>()
    private val uploadViewModel by viewModels<UploadImageViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.company_auth_1, container, false)

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered with the fragment itself as owner, so it outlives the view.
        // It hides the progress that imagePickLauncher showed. Only a result with a non-blank
        // server path replaces the logo: server goes to ProviderData.logo and value is what
        // iv_logo displays. Otherwise the previous logo stays.
        uploadViewModel.singleImage.observe(this, Observer {
            setProgressVisible(false)
            if (it != null) {
                if (it.server.isNullOrBlank()) return@Observer
                ProviderData.logo = it.server
                ProviderData.localShowLogo = it.value
                ImageLoader.loadImage(baseActivity, it.value, R.drawable.oval_avatar, iv_logo, 4)
            }
        })
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The intent is read in onAttach so that ProviderData is filled before restoreFormData
        // copies it into the views in onViewCreated.
        val intent = activityIntent

        myCompany = intent?.getParcelableExtra<MyCompanyEntity>("KEY_DATA")
        myCompany?.let {
            ProviderData.name = it.company.uname
            ProviderData.phone = it.company.contact
            ProviderData.companyName = it.company.cname
            ProviderData.address = it.company.addr
            ProviderData.detail = it.company.desc
            // An existing logo only has its server URL, so the same URL is used both as the stored
            // logo and as the image to display.
            ProviderData.logo = it.company?.logo?.server ?: ""
            ProviderData.localShowLogo = it.company?.logo?.server ?: ""
            ProviderData.handPic = it.licenses?.handCard?.imageUrl ?: ""
            ProviderData.facePic = it.licenses?.idCard?.imageUrl ?: ""
            ProviderData.companyPic = it.licenses?.license?.imageUrl ?: ""

            // Area and city ids are turned into strings to look up an AreaMacEntity. If no entity
            // matches, the area text is cleared and ProviderData.areaEntity keeps its earlier
            // value.
            selectViewModel.area = AreaMacEntity.getDataByIds(
                it.company.area.toString(),
                it.company.city.toString()
            )
            if (selectViewModel.area != null) {
                ProviderData.areaEntity = JsonUtils.toJson(selectViewModel.area)
                ProviderData.area = selectViewModel.area?.allName.toString()
            } else ProviderData.area = ""
            // Company scale is stored 1-based, so scale 1 maps to MacScaleEntity.getData()[0]; values
            // outside 1..data.size are not handled here.
            selectViewModel.scale = MacScaleEntity.getData()[it.company.scale - 1]
            if (selectViewModel.scale != null) {
                ProviderData.scaleEntity = JsonUtils.toJson(selectViewModel.scale)
                ProviderData.scale = selectViewModel.scale?.name.toString()
            } else ProviderData.scale = ""
            // class_info is parsed as a JSON list. If parsing throws, selectedTypes becomes null
            // and the joined type text below falls back to "".
            selectedTypes = try {
                Gson().fromJson<MutableList<MacTypeEntityV2>>(
                    it.company.class_info,
                    object : TypeToken<MutableList<MacTypeEntityV2>>() {}.type
                )
            } catch (e: java.lang.Exception) {
                null
            }
            // For example, two types named A and B give "A,B". This is the same format that the
            // type picker writes into et_mac_type.
            ProviderData.type = selectedTypes?.joinToString(",") {
                it.name.toString()
            } ?: ""
        }
        bindViewModels(selectViewModel, uploadViewModel)
        // When the host activity finishes, the current form is copied into ProviderData so the
        // draft can be restored the next time.
        baseActivity.setOnActivityFinishListener {
            collectFormData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("企业认证")
        myCompany?.let {
            // isPass comes from the record's isCheck flag and isCheck from checkIn(). The banner
            // is inserted at index 0, so it sits above all of ll_content.
            val isPass = it.company?.isCheck == true
            val isCheck = it.company?.checkIn() == true
            val statusView = createStatusView(isPass, isCheck)
            ll_content.addView(statusView, 0)
        }

        restoreFormData()
        // The limit of 30 matches the upper bound named in the company-name message in
        // validateAndSubmit.
        et_company_name.setNoSpecialCharsFilter(30)
        et_company_name.setChineseOnlyFilter(30)
        et_address.setNoSpecialCharsFilter(100)
        et_usesrname.setNoSpecialCharsFilter(10)
        et_usesrname.setChineseOnlyFilter(10)

        etAdvice.setNoSpecialCharsFilter(500)
        // While checkIn() is true the next button is disabled and grayed out. A false result, or a
        // missing record or company, leaves it enabled with the orange background.
        myCompany?.company?.checkIn()?.takeIf { it }?.let {
            tv_next.isEnabled = false
            tv_next.setBackgroundResource(R.drawable.bg_ff_tran_4_gray_border)
        } ?: kotlin.run {
            tv_next.isEnabled = true
            tv_next.setBackgroundResource(R.drawable.btn_back_orange)
        }
        tv_next.onClick {
            reportEvent("Btn_next")
            validateAndSubmit()
        }
        // Each text change refreshes the "n/500" counter. The 500 matches the length filter set on
        // etAdvice above.
        subscribeDisposable(TextObservables.observeText(etAdvice)) {
            updateContentLength(it)
        }

        // In the picker dialog, choosing the gallery requests storage read permission. Below
        // Android 13 (TIRAMISU) that is READ_EXTERNAL_STORAGE; from 13 on it is READ_MEDIA_IMAGES.
        ll_logo.onClick {
            showAvatarPickerDialog {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    requestStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    requestStoragePermission(Manifest.permission.READ_MEDIA_IMAGES)
                }
            }
        }

        // Opens single-select scale choice, preselected from the current scale's name. A pick
        // updates the view model and the text only; ProviderData follows on submit or finish.
        ll_scale.onClick {
            val dialog = SelectTypeDialog()
            dialog.setSelectMode(SelectTypeDialog.SELECT_MODE_SINGLE)
            dialog.setItems(MacScaleEntity.getData() as ArrayList<SelectTypeEntity>)
            dialog.setSelectedParent(MacScaleEntity.getPosition(selectViewModel.scale?.name))
            dialog.setOnSelectContentListener { dialog1: SelectTypeDialog, entity: SelectTypeEntity? ->
                selectViewModel.scale = entity as MacScaleEntity?
                et_mac_scale.text = selectViewModel.scale?.name
                dialog1.hide()
            }
            dialog.show(childFragmentManager)
        }
        ll_mac_type.onClick {
            // The current selection is passed in so the dialog opens with it checked. The returned
            // list replaces selectedTypes and the joined names.
            MachineTypeSelectDialog.show(childFragmentManager, selectedTypes) {
                selectedTypes = it
                et_mac_type.text = selectedTypes?.joinToString(",") {
                    it.name.toString()
                } ?: ""
            }
        }
        // Offers the cached province list, preselected from the current area. The chosen entity is
        // kept only if it is an AreaMacEntity; otherwise area becomes null and the text is
        // cleared.
        ll_area.onClick {
            val dialog = SelectTypeDialog()
            dialog.setSelectMode(SelectTypeDialog.SELECT_MODE_MULTIPLE)
            dialog.setItems(MachineCache.instance.provinceList as ArrayList<SelectTypeEntity>)
            dialog.setSelectedPoint(AreaMacEntity.getPosition(selectViewModel.area))
            dialog.setOnSelectContentListener { dialog1: SelectTypeDialog, entity: SelectTypeEntity? ->
                selectViewModel.area = entity as? AreaMacEntity
                et_company_area.text = selectViewModel.area?.allName
                dialog1.hide()
            }
            dialog.show(childFragmentManager)
        }
        // Any FreshEvent on the bus closes the activity. The subscription is tied to the view
        // lifecycle.
        EventBus.with(viewLifecycleOwner).ofType(FreshEvent::class.java).subscribe {
            finishActivity()
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing its message. Only
     * when every check passes are the texts and the entity JSON written to ProviderData and the
     * next step opened.
     */
    private fun validateAndSubmit() {

        val name = et_usesrname.text.toString()
        // Names shorter than 2 characters are rejected. The length test also covers the empty
        // case.
        if (name.isEmpty() || name.length < 2) {
            error("请正确输入联系人姓名");
            return
        }

        val phoneNumber = et_phone.text.toString()
        val isValid = InputValidator.isValidPhone(phoneNumber)
        if (!isValid) {
            error("请输入正确的联系电话");
            return
        }

        val corpName = et_company_name.text.toString()
        // A 4-character name is rejected here. The 30-character ceiling is enforced only by the
        // input filters.
        if (corpName.length < 5) {
            error("请输入5~30字企业名称");
            return
        }
        // The area text is only set by the area dialog or by a restore, so empty means no area was
        // chosen.
        val corpCity = et_company_area.text.toString()
        if (corpCity.isEmpty()) {
            error("请选择企业所在的城市");
            return
        }
        val corpAddress = et_address.text.toString()
        if (corpAddress.length < 5) {
            error("请完整填写地址信息");
            return
        }

        val scale = et_mac_scale.text;
        if (scale.isEmpty()) {
            error("请选择规模");
            return
        }

        val type = et_mac_type.text
        if (type.isEmpty()) {
            error("请选择机械类型");
            return
        }

        val advice = etAdvice.text.toString()
        // For example, a 9-character description fails and a 10-character one passes.
        if (advice.length < 10) {
            error("请详细介绍贵司业务不小于10字");
            return
        }
        ProviderData.name = name;
        ProviderData.phone = phoneNumber;
        ProviderData.companyName = corpName;
        ProviderData.area = corpCity;
        ProviderData.address = corpAddress;
        ProviderData.scale = scale.toString()
        ProviderData.type = type.toString();
        ProviderData.detail = advice
        ProviderData.areaEntity = JsonUtils.toJson(selectViewModel.area)
        ProviderData.scaleEntity = JsonUtils.toJson(selectViewModel.scale)
        ProviderData.typeEntity = JsonUtils.toJson(selectedTypes)
        // The second step starts with the data stored in ProviderData above.
        ActivityNavigator.getInstance().startFragment(baseActivity, CompanyAuthFragment2::class.java)

    }

    /**
     * 检查并请求权限
     */
    private fun requestStoragePermission(
        permission: String
    ) {
        // With the permission already held, the gallery opens at once. Otherwise an explanation
        // dialog comes first, and the system request is made only after the user confirms. A
        // denial is handed to the settings callback, and a grant opens the gallery.
        if (SystemUtils.hasPermission(requireContext(), permission)) {
            launchGalleryPicker()
        } else {
            showStoragePermissionDialog {
                SystemUtils.swipeDismissFor(this)
                    .permissions(permission)
                    .onDenied(PermissionSettingsHelper.createCallback(requireContext()))
                    .request { granted, _, _ ->
                        if (granted) launchGalleryPicker()
                    }
            }
        }
    }

    /**
     * 显示头像选择对话框
     */
    private fun showAvatarPickerDialog(onClick: () -> Unit) {

        // The onClick passed in is the dialog's gallery action. The trailing lambda is the camera
        // action, which runs the same explain-then-request sequence for CAMERA.
        PhotoPickerDialog.show(
            childFragmentManager,
            onClick
        ) {
            if (SystemUtils.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
                launchCameraPicker()
            } else {
                showCommonDialog {
                    title = "摄像头权限使用说明"
                    content =
                        "用于使用拍摄企业LOGO上传功能。为了实现上述功能，我们将需要你的相机授权，若您拒绝授权，将影响上述功能的使用，但不会影响查看发布机械信息的基本功能使用。"
                    negativeText = "取消"
                    negativeAction = {}
                    positiveText = "确定"
                    positiveAction = {
                        SystemUtils.swipeDismissFor(this@CompanyAuthFragment)
                            .permissions(Manifest.permission.CAMERA)
                            .onDenied(PermissionSettingsHelper.createCallback(requireContext()))
                            .request { granted, _, _ ->
                                if (granted) launchCameraPicker()
                            }
                    }
                }
            }
        }
    }

    private fun launchGalleryPicker() {
        // Picks from the gallery, limited to one image.
        baseActivity.openGallery2(
            imagePickLauncher,
            maxPickCount = 1,
            selectMode = 1
        )
    }

    private fun launchCameraPicker() {
        // Takes a photo without cropping and compresses it before it is returned to
        // imagePickLauncher.
        baseActivity.openCamera2(
            imagePickLauncher,
            isCrop = false,
            isCompress = true
        )
    }

    /**
     * Shows the storage explanation. Confirming runs callable; when callable is null, confirming
     * only closes the dialog.
     */
    private fun showStoragePermissionDialog(
        callable: (() -> Unit)?
    ) {

        showCommonDialog {
            title = "文件存储权限使用说明"
            content = "用于上传企业LOGO。为了实现上述功能，我们将收集您在上述场景中的图片。若您拒绝授权，将影响上述功能的使用，但不会影响星舟工坊基本功能的使用。"
            negativeText = "取消"
            negativeAction = {}
            positiveText = "确定"
            positiveAction = { callable?.invoke() }
        }
    }

    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * fragment is constructed, as the Activity Result API requires. Cancelled results are ignored.
     * Only the first picked image is uploaded, and the progress stays visible until the observer
     * from onCreate hides it.
     */
    private val imagePickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

        val images = ImagePicker.getPickedImages(result.data)
        val imagePath = images.firstOrNull()
        if (imagePath != null) {
            setProgressVisible(true)
            uploadViewModel.uploadFile(imagePath, 555637, this.lifecycle)
        }
    }

    /**
     * Copies ProviderData into the views. The logo is loaded only when ProviderData.logo is
     * non-empty, and it displays localShowLogo. Each entity JSON is parsed only when non-empty: an
     * empty string leaves the current value untouched, and a parse error sets it to null.
     */
    private fun restoreFormData() {
        et_usesrname.setText(ProviderData.name);
        et_phone.setText(ProviderData.phone);
        et_company_name.setText(ProviderData.companyName);
        et_company_area.text = ProviderData.area
        et_address.setText(ProviderData.address);
        et_mac_scale.text = ProviderData.scale
        et_mac_type.text = ProviderData.type
        etAdvice.setText(ProviderData.detail);
        if (ProviderData.logo.isNotEmpty()) {
            ImageLoader.loadImage(
                baseActivity, ProviderData.localShowLogo, R.drawable.oval_avatar, iv_logo, 4
            );
        }
        if (ProviderData.areaEntity.isNotEmpty()) {
            selectViewModel.area = try {
                Gson().fromJson<AreaMacEntity?>(
                    ProviderData.areaEntity,
                    object : TypeToken<AreaMacEntity>() {}.type
                )
            } catch (e: Exception) {
                null
            }
        }
        if (ProviderData.scaleEntity.isNotEmpty()) {
            selectViewModel.scale = try {
                Gson().fromJson<MacScaleEntity?>(
                    ProviderData.scaleEntity,
                    object : TypeToken<MacScaleEntity>() {}.type
                )
            } catch (e: Exception) {
                null
            }
        }
        if (ProviderData.typeEntity.isNotEmpty()) {
            selectedTypes = (try {
                Gson().fromJson<List<MacTypeEntityV2>?>(
                    ProviderData.typeEntity,
                    object : TypeToken<List<MacTypeEntityV2>>() {}.type
                )
            } catch (e: Exception) {
                null
            }) as MutableList<MacTypeEntityV2>?
        }
    }

    /**
     * Mirrors restoreFormData: it writes every view's text and each entity, as pretty JSON, back
     * into ProviderData. It returns false in every case.
     */
    private fun collectFormData(): Boolean {
        ProviderData.name = et_usesrname.text.toString();
        ProviderData.phone = et_phone.text.toString();
        ProviderData.companyName = et_company_name.text.toString();
        ProviderData.area = et_company_area.text.toString()
        ProviderData.address = et_address.text.toString();
        ProviderData.scale = et_mac_scale.text.toString()
        ProviderData.type = et_mac_type.text.toString()
        ProviderData.detail = etAdvice.text.toString();
        ProviderData.areaEntity = selectViewModel.area.toPrettyJson();
        ProviderData.scaleEntity = selectViewModel.scale.toPrettyJson();
        ProviderData.typeEntity = selectedTypes.toPrettyJson();
        return false;
    }

    /**
     * Builds the status banner. The background is green when passed and pink otherwise. A single
     * label takes the remaining width with a right margin. When the record is under review, the
     * orange "under review" text wins over isPass. Otherwise a passed record shows an orange note
     * that editing needs re-certification, and a failed one shows a red retry message.
     */
    @SuppressLint("SetTextI18n")
    private fun createStatusView(
        isPass: Boolean,
        isCheck: Boolean
    ): View {
        val checkView: View?
        val container = LinearLayout(baseActivity)
        container.setBackground(
            if (isPass) {
                ResourceUtils.getDrawable(R.drawable.bg_green_full_2)
            } else {
                ResourceUtils.getDrawable(R.drawable.bg_pink_full_2)
            }
        )
        var layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        container.setPadding(
            13.resolve(),
            11.resolve(),
            0,
            11.resolve()
        )
        container.setLayoutParams(layoutParams)
        container.setOrientation(LinearLayout.HORIZONTAL)
        container.setGravity(Gravity.CENTER_VERTICAL)
        if (isCheck) {
            val checkInMsgView = TextView(container.getContext())
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            )
            layoutParams.rightMargin = 15.resolve()
            checkInMsgView.setLayoutParams(layoutParams)
            checkInMsgView.setTextSize(2, 15f)
            checkInMsgView.setTextColor(Color.parseColor("#333333"))
            checkInMsgView.setTextSize(1, 14f)
            checkInMsgView.setTextColor(Color.parseColor("#FD9822"))
            checkInMsgView.setText("企业认证信息审核中")
            container.addView(checkInMsgView)
        } else {
            val auditResultLabelView = TextView(container.getContext())
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            )
            layoutParams.rightMargin = 15.resolve()
            auditResultLabelView.setLayoutParams(layoutParams)
            auditResultLabelView.setTextSize(2, 15f)
            auditResultLabelView.setTextColor(Color.parseColor("#333333"))
            auditResultLabelView.setTextSize(1, 14f)
            auditResultLabelView.setTextColor(
                Color.parseColor(if (isPass) "#FD9822" else "#FF3E3E")
            )
            auditResultLabelView.setText(
                if (isPass) {
                    "认证已通过，修改资料需重新认证"
                } else {
                    "认证未通过，请核对资料后重新认证"
                }
            )
            container.addView(auditResultLabelView)
        }
        checkView = container
        return checkView
    }

    /**
     * For example, a 37-character description shows "37/500".
     */
    private fun updateContentLength(text: String) {
        tvContentLength.text = "${text.length}/500"

    }

}
