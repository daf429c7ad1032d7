/*
 * Drives the company verification upload screen: the fragment builds its view in code, fills the
 * image slots from ProviderData, and lets the user replace the hand-held ID, ID front and license
 * images. A tap chooses a slot code (3, 4 or 5) and opens a source dialog, then permission
 * prompts. The picker returns to onActivityResult, which records the slot in pendingUploadType and
 * starts an upload on UploadImageViewModel. The upload result reaches onUploadResult, which writes
 * the returned server value into CompanyAuthViewModel and shows the image. Submit calls the view
 * model, and its observed result posts a refresh event and opens a dialog that finishes the
 * activity.
 */
package company.auth

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.base3.MachineFragment
import app.machine.MachineCache
import app.picker.openCamera2
import app.bytes.ViewClickBinder
import com.base.entity.ImageAllInfoEntity
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.ProviderData
import com.daltato.machine.machine.provider.entity.MyCompanyEntity
import app.dialog6.CommentDialog
import app.dialog6.CommentDialogs
import app.dialog4.showCommonDialog
import bus.EventBus
import image.transcode.ImageLoader
import machine.company.CompanyAuthViewModel
import app.model.FreshEvent
import app.model.RefreshEvent2
import app.permission.SystemUtils
import app.dialog2.PhotoPickerDialog
import resource.ResourceUtils
import ads.ImagePicker
import ads.PhoneDialer
import v1.ClickTracker
import app.util3.resolve
import app.viewmodel.UploadImageViewModel

/** 企业认证上传页面，上传手持证件照、证件正面照及营业执照并提交审核 */
class CompanyAuthFragment2 : MachineFragment() {

    /**
     * Slot code of the upload in flight, -1 before any pick. onActivityResult sets it and
     * onUploadResult reads it, so if results overlap only the latest pick's slot is remembered.
     */
    private var pendingUploadType: Int = -1

    /**
     * Read from the activity intent's KEY_DATA extra in onAttach; null when the intent or the
     * extra is absent.
     */
    private var companyEntity: MyCompanyEntity? = null

    /**
     * Holds the image values that submit sends (hand, front and license slot 0) and exposes the
     * submitting result observed in onViewReady.
     */
    private val uploadViewModel by viewModels<CompanyAuthViewModel>()

    /**
     * Uploads picked files; its singleImage result goes to onUploadResult.
     */
    private val recognizeViewModel by viewModels<UploadImageViewModel>()

    /**
     * Assigned in buildContentView; the image views below are looked up from it.
     */
    lateinit var uploadPicView: View

    /**
     * Nullable because findViewById gives null when the id is missing. Click wiring and scale
     * changes guard with ?. or let, but the ImageLoader calls receive the views as they are.
     */
    private var facePicView: ImageView? = null

    private var handPicView: ImageView? = null

    /**
     * Clear control for the license image. It is shown when a license value is loaded or uploaded
     * and hidden again by onClearCompanyPic.
     */
    private var companyPicView: ImageView? = null

    private var companyLicenseView: ImageView? = null

    private lateinit var submitButton: TextView

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("企业认证")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on attach, before onCreateView builds the view.
        val data = activityIntent
        companyEntity = data?.getParcelableExtra("KEY_DATA")
        bindViewModels(uploadViewModel, recognizeViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return buildContentView()
    }

    /**
     * Wires both asynchronous results: upload completions go to onUploadResult and submit
     * completions go to onSubmitResult.
     */
    override fun onViewReady() {
        recognizeViewModel.singleImage.observe(
            this
        ) { onUploadResult(it) }
        uploadViewModel.submitting.observe(
            this
        ) { onSubmitResult(it) }
    }

    /**
     * The first callback is the gallery path and the second is the camera path; each carries the
     * slot code through to the picker.
     */
    private fun requestPhotoSource(requestCode: Int) {
        PhotoPickerDialog.show(
            childFragmentManager,
            {
                // From API 33 (Android 13), image reads need READ_MEDIA_IMAGES; older releases use
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT < 33) {
                    checkPermissionAndPick(Manifest.permission.READ_EXTERNAL_STORAGE, requestCode)
                } else {
                    checkPermissionAndPick(Manifest.permission.READ_MEDIA_IMAGES, requestCode)
                }
            },
            {
                // If the camera permission is already held, the camera opens at once. Otherwise an
                // explanation dialog comes first and the system request starts only on confirm;
                // cancelling or a denied request leaves the screen unchanged.
                if (SystemUtils.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
                    startPhotoPicker(requestCode)
                } else {
                    showCommonDialog(this) {
                        setTitle("摄像头权限使用说明")
                        setContent("用于使用拍摄企业资质上传功能。为了实现上述功能，我们将需要你的相机授权，若您拒绝授权，将影响上述功能的使用，但不会影响示例应用基本功能的使用。")
                        setNegativeText("取消")
                        setNegativeAction { }
                        setPositiveText("确定")
                        setPositiveAction {
                            SystemUtils.swipeDismissFor(this@CompanyAuthFragment2)
                                .permission(Manifest.permission.CAMERA)
                                .request { result, _, _ ->
                                    if (result) {
                                        startPhotoPicker(requestCode)
                                    }
                                }
                        }
                    }
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns before the progress indicator is shown, so nothing is
        // left waiting on an upload that never starts.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val pickedImages = ImagePicker.getPickedImages(data)
        // Only the first picked image is used; an empty result also returns early.
        val imageSrc = pickedImages.firstOrNull() ?: return
        setProgressVisible(true)
        // 3：营业执照，4：证件正面照，5：手持证件照
        when (requestCode) {
            3 -> {
                pendingUploadType = 3
                recognizeViewModel.uploadFile(imageSrc, 555638, lifecycle)
            }

            4 -> {
                pendingUploadType = 4
                recognizeViewModel.uploadFile(imageSrc, 555639, lifecycle)
            }

            5 -> {
                pendingUploadType = 5
                recognizeViewModel.uploadFile(imageSrc, 555639, lifecycle)
            }
        }
    }

    /**
     * If the permission is held, the picker opens straight away. Otherwise the storage explanation
     * dialog appears, the permission is requested on confirm, and the picker opens only when the
     * request returns granted.
     */
    private fun checkPermissionAndPick(permission: String, requestCode: Int) {
        val granted = SystemUtils.hasPermission(
            requireContext(),
            permission
        )
        if (granted) {
            openImagePicker(requestCode)
        } else {
            showStoragePermissionDialog {
                SystemUtils.swipeDismissFor(this)
                    .permission(permission)
                    .request { result, _, _ ->
                        if (result) {
                            openImagePicker(requestCode)
                        }
                    }
            }
        }
    }

    /**
     * The callback runs only from the positive button; the negative button does nothing.
     */
    private fun showStoragePermissionDialog(callback: (() -> Unit)?) {
        showCommonDialog(this) {
            setTitle("文件存储权限使用说明")
            setContent("示例应用需要获取您的拍照或存储权限,用于企业信息图片显示。若您拒绝授权，将影响上述功能的使用，但不会影响示例应用基本功能的使用。")
            setNegativeText("取消")
            setNegativeAction { }
            setPositiveText("确定")
            setPositiveAction {
                callback?.invoke()
            }
        }
    }

    private fun openImagePicker(requestCode: Int) {
        // Requests a single image; the requestCode comes back in onActivityResult to identify the
        // slot.
        ImagePicker.pickImages(
            getBaseActivity(),
            1,
            requestCode
        )
    }

    private fun buildContentView(): View {
        // Inflated without a parent, so the XML root's layout params are not applied; the view is
        // added to contentLayout below.
        val root = layoutInflater.inflate(R.layout.item_upload_idcard, null)
        uploadPicView = root
        facePicView = uploadPicView.findViewById(R.id.iv_pic_front)
        handPicView = uploadPicView.findViewById(R.id.iv_pic_hand)
        companyPicView = uploadPicView.findViewById(R.id.iv_company_close)
        companyLicenseView = uploadPicView.findViewById(R.id.iv_company_pic)
        // Seeds the view model from ProviderData, so submit sends these existing values unless a
        // new upload replaces them.
        val data = ProviderData
        uploadViewModel.handIdImage = data.handPic
        ImageLoader.load(
            getBaseActivity(),
            data.handPic,
            R.drawable.final_step_id,
            handPicView
        )
        uploadViewModel.frontIdImage = data.facePic
        ImageLoader.load(
            getBaseActivity(),
            data.facePic,
            R.drawable.final_step_face,
            facePicView
        )
        val companyPic = data.companyPic
        // A stored license value shows the clear control and fills slot 0; without one, slot 0
        // keeps whatever the view model already held.
        if (!companyPic.isNullOrBlank()) {
            ViewClickBinder.show(companyPicView)
            uploadViewModel.licenseImages[0] = companyPic
            companyLicenseView?.scaleType = ImageView.ScaleType.CENTER
            ImageLoader.load(
                getBaseActivity(),
                companyPic,
                R.drawable.license_test,
                companyLicenseView
            )
        }
        // The image taps and the two pick labels map to slot codes (hand 5, front 4, license 3),
        // which onActivityResult uses to choose the slot.
        handPicView?.let {
            ViewClickBinder.setOnClick(it) {
                requestPhotoSource(5)
            }
        }
        facePicView?.let {
            ViewClickBinder.setOnClick(it) {
                requestPhotoSource(4)
            }
        }
        companyLicenseView?.let {
            ViewClickBinder.setOnClick(it) {
                requestPhotoSource(3)
            }
        }
        val tvPickFront = uploadPicView.findViewById<View>(R.id.tv_pick_front)
        ViewClickBinder.setOnClick(tvPickFront) {
            requestPhotoSource(4)
        }
        val tvPickHand = uploadPicView.findViewById<View>(R.id.tv_pick_hand)
        ViewClickBinder.setOnClick(tvPickHand) {
            requestPhotoSource(5)
        }
        // Tapping the clear control removes the license instead of picking a new one.
        companyPicView?.setOnClickListener {
            onClearCompanyPic(it)
        }
        // This code-built wrapper stacks the inflated layout above the submit button.
        val contentLayout = LinearLayout(getBaseActivity()).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
        contentLayout.addView(uploadPicView)
        val submitView = TextView(getBaseActivity()).apply {
            val params = LinearLayout.LayoutParams(
                (140 * 2).resolve(),
                (21 * 2).resolve()
            ).apply {
                this.gravity = Gravity.CENTER
                topMargin = 20.resolve()
            }
            layoutParams = params
            gravity = Gravity.CENTER
            text = "提交"
            background = ResourceUtils.getDrawable(R.drawable.project_shape_radius_4)
            setTextColor(-0x1)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        // Shows progress and submits; onSubmitResult, reached through the observer, hides it.
        ViewClickBinder.setOnClick(submitView) {
            setProgressVisible(true)
            uploadViewModel.submit()
        }
        contentLayout.addView(submitView)
        submitButton = submitView
        return contentLayout
    }

    /**
     * Progress is hidden before any early return, so a null entity or a blank server value still
     * clears it. The server value is stored for submit, while value is what gets loaded into the
     * view.
     */
    private fun onUploadResult(baseEntity: ImageAllInfoEntity?) {
        setProgressVisible(false)
        baseEntity ?: return
        val resourceUrl = baseEntity.server
        if (resourceUrl.isNullOrBlank()) {
            return
        }
        when (pendingUploadType) {
            3 -> {
                companyPicView?.let {
                    ViewClickBinder.show(it)
                }
                uploadViewModel.licenseImages[0] = resourceUrl
                // License images use CENTER here; onClearCompanyPic switches back to FIT_XY.
                companyLicenseView?.scaleType = ImageView.ScaleType.CENTER
                ImageLoader.load(
                    getBaseActivity(),
                    baseEntity.value,
                    0,
                    companyLicenseView
                )
            }

            4 -> {
                uploadViewModel.frontIdImage = resourceUrl
                ImageLoader.load(
                    getBaseActivity(),
                    baseEntity.value,
                    0,
                    facePicView
                )
            }

            5 -> {
                uploadViewModel.handIdImage = resourceUrl
                ImageLoader.load(
                    getBaseActivity(),
                    baseEntity.value,
                    0,
                    handPicView
                )
            }
        }
    }

    /**
     * Opens the camera flow through openCamera2 and passes the slot code on as requestCode.
     */
    private fun startPhotoPicker(requestCode: Int) {
        getBaseActivity().openCamera2(
            requestCode = requestCode,
            isVideo = false,
            isMulti = true
        )
    }

    /**
     * Hides progress, posts FreshEvent(true) on the bus, then shows the review dialog.
     */
    private fun onSubmitResult(isSuccess: Boolean?) {
        setProgressVisible(false)
        EventBus.get(null)
            .with(FreshEvent::class.java)
            .post(FreshEvent(true))
        showSubmitSuccessDialog()
    }

    /**
     * The phone part is appended only when a service number is cached, and its color span covers
     * just the number. Example: an 11-digit number appended when the text is 60 characters long is
     * spanned from 60 to 71. SPAN_INCLUSIVE_EXCLUSIVE extends the span over text inserted at its
     * start but not at its end.
     */
    private fun showSubmitSuccessDialog() {
        val servicePhone = MachineCache.getServicePhone()
        val message = SpannableStringBuilder()
        message.append("您提交的申请，需要审核人员核实之后才能通过，工作人员将在一个工作日之内联系您，请保持电话畅通")
        if (!servicePhone.isNullOrBlank()) {
            message.append("，客服电话：")
            val servicePhoneColor = ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.text_color_royal_blue)
            )
            val phoneColorSpanColor = servicePhoneColor
            val start = message.length
            val phoneStr: CharSequence = servicePhone
            message.append(phoneStr)
            val end = message.length
            val flags = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            message.setSpan(phoneColorSpanColor, start, end, flags)
        }
        // The confirm callback posts RefreshEvent2 and finishes the activity; the call callback
        // dials servicePhone, then finishes it.
        CommentDialogs.showSpannableDialog(
            getBaseActivity(), SpannableStringBuilder(SpannedString(message)), CommentDialog.SUCCEED_TYPE,
            "联系客服",
            {
                onServiceDialogConfirm(it)
            },
            {
                onServiceDialogCall(servicePhone, it)
            }
        )
    }

    /**
     * Both dialog actions hide the dialog and finish the host activity; only this one posts
     * RefreshEvent2 first.
     */
    private fun onServiceDialogConfirm(dialog: CommentDialog) {
        dialog.hide()
        val event = RefreshEvent2(true)
        EventBus.get(null)
            .with(RefreshEvent2::class.java)
            .post(event)
        finishActivity()
    }

    private fun onServiceDialogCall(phone: String?, dialog: CommentDialog) {
        dialog.hide()
        PhoneDialer.dial(getBaseActivity(), phone)
        finishActivity()
    }

    /**
     * Records the click, blanks licenseImages[0], restores FIT_XY and reloads with the
     * license_test drawable. It then hides the clear control until a later license upload shows it
     * again.
     */
    private fun onClearCompanyPic(view: View) {
        ClickTracker.trackClick(view)
        uploadViewModel.licenseImages[0] = ""
        companyLicenseView?.scaleType = ImageView.ScaleType.FIT_XY
        ImageLoader.load(
            getBaseActivity(),
            "",
            R.drawable.license_test,
            companyLicenseView
        )
        companyPicView?.let {
            ViewClickBinder.hide(it)
        }
    }
}
