/*
 * Lets the user type feedback, attach images one at a time, submit, and open the feedback history,
 * while showing an unread-history badge and a service hint. An image flows from the adapter's add
 * click through a source dialog, a permission check, the activity-result launcher and an upload in
 * imageViewModel. Each upload's server string is then appended to feedbackViewModel.selectedTypes
 * while the adapter shows the image, so the two lists stay in step by position. Submitting copies
 * the edit text into feedbackViewModel.content before calling submitFeedback. The message LiveData
 * hides the progress and shows a dialog whose dismissal finishes the activity.
 */
package feedback

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.entity.ImageAllInfoEntity
import com.daltato.machine.R
import com.daltato.machine.dialogfragment.ContactUsDialogFragment
import com.daltato.machine.machine.releaseMac.adapter.SelectImageAdapter
import com.daltato.machine.widget.MyEditText

import app.dialog4.showChildDialog
import app.machine.MachineCache
import click.bindClick
import app.dialog6.CommentDialog
import app.dialog6.CommentDialogs
import app.api.ContactUsViewModel
import app.base3.MachineFragment
import app.density.ScreenUtils
import app.picker.openCamera2
import app.picker.openGallery2
import navigation.ActivityNavigator
import app.permission.SystemUtils
import app.dialog2.PhotoPickerDialog
import ads.ImagePicker
import app.viewmodel.UploadImageViewModel
import app.permission3.PermissionSettingsHelper
import app.permission3.TextObservables

@Route(path = "/machine/report")
class FeedbackFragment : MachineFragment() {

    /**
     * All three view models are scoped to this fragment through viewModels() and handed together
     * to bindViewModels in onAttach.
     */
    private val feedbackViewModel: FeedbackHistoryViewModel by viewModels()
    private val contactViewModel: ContactUsViewModel by viewModels()
    private val imageViewModel: UploadImageViewModel by viewModels()
    /**
     * Assigned in onViewCreated, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectImageAdapter: SelectImageAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131558513, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the history screen fetches the unread count
        // again.
        feedbackViewModel.loadRedPoints()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("意见反馈")

        requireView().findViewById<RecyclerView>(R.id.rvSelectImage).layoutManager =
            StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

        // Screen width minus 90dp, split over three columns; for example a 1080px screen at
        // density 3 gives (1080 - 270) / 3 = 270.
        val spacing = ((ScreenUtils.getScreenWidth().toFloat() - ScreenUtils.dp2px(90F)) / 3 ).toInt()
        selectImageAdapter = SelectImageAdapter(3, spacing)
        requireView().findViewById<RecyclerView>(R.id.rvSelectImage).adapter = selectImageAdapter
        selectImageAdapter.setOnSelectImageClickListener(object : SelectImageAdapter.OnSelectImageClickListener {
            override fun onAddClick() {
                PhotoPickerDialog.show(childFragmentManager, {
                    // From API 33 reading images needs READ_MEDIA_IMAGES; older releases use
                    // READ_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT < 33) {
                        runPermissionCheck(Manifest.permission.READ_EXTERNAL_STORAGE)
                    } else {
                        runPermissionCheck(Manifest.permission.READ_MEDIA_IMAGES)
                    }
                }) {
                    // The trailing lambda is the camera choice: the camera opens at once if
                    // already granted, otherwise the explanation dialog comes first and the
                    // request runs only from its positive button.
                    if (SystemUtils.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
                        openCameraAfterPermission()
                    } else {
                        showChildDialog(this@FeedbackFragment) {

                            setTitle("摄像头权限使用说明")
                            setContent("用于反馈图片上传功能。为了实现上述功能，我们将需要你的相机授权，若您拒绝授权，将影响上述功能的使用，但不会影响示例应用基本功能的使用。")
                            setNegativeText("取消")
                            setNegativeAction { }
                            setPositiveText("确定")
                            setPositiveAction {
                                SystemUtils.swipeDismissFor(this@FeedbackFragment)
                            .permission(Manifest.permission.CAMERA)
                            .onDenied(PermissionSettingsHelper.createCallback(requireContext()))
                            .request { allGranted, grantedPermissions, deniedPermissions ->
                                if (allGranted) {
                                    // The camera opens only when every requested permission is
                                    // granted; a denial goes to the onDenied callback instead.
                                    openCameraAfterPermission()
                                }
                            }}
                        }
                    }
                }
            }

            override fun onImageDelete(position: Int) {
                // Removing at the same position keeps selectedTypes aligned with the adapter,
                // since onImageUploaded appends to both together.
                feedbackViewModel.selectedTypes.removeAt(position)
            }

            override fun onImageClick(position: Int) {

            }

        })

        // Every text change refreshes the length counter.
        subscribeDisposable(TextObservables.observeText(requireView().findViewById<MyEditText>(R.id.etAdvice))) { content ->
            updateContentLength(content)
        }

        bindClick(requireView().findViewById<TextView>(R.id.tvOk)) {
            setProgressVisible(true)
            // The text is read at click time, so the view model submits whatever is in the field
            // now.
            feedbackViewModel.content = requireView().findViewById<MyEditText>(R.id.etAdvice).editableText.toString()
            feedbackViewModel.submitFeedback()
        }

        bindClick(requireView().findViewById<LinearLayout>(R.id.historyFeedBackView)) { openHistory() }

        initHintVisibility()
    }

    override fun onViewReady() {
        super.onViewReady()
        // Rebuilds the hint whenever the keyword changes, which also covers the case where
        // initHintVisibility only started loading.
        MachineCache.getKeywordSubject().observe(this,
            Observer { content -> onServiceHintChanged(content) }
        )
        feedbackViewModel.message.observe(this, Observer { response -> showUploadError(response) })
        imageViewModel.singleImage.observe(this, Observer { response -> onImageUploaded(response) })
        feedbackViewModel.unreadCount.observe(this,

            Observer { content -> showHistoryCount(content) }
        )

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindViewModels(feedbackViewModel, contactViewModel, imageViewModel)
    }

    private fun initHintVisibility() {
        // With no keyword yet, contact data is requested instead of building the hint now.
        if (MachineCache.getKeywordSubject().value.isNullOrBlank()) {
            contactViewModel.loadContactUs()
        } else {
            showServiceHint()
        }
    }

    private fun runPermissionCheck(permission: String) {
        ensureStoragePermission(permission)
    }

    private fun openHistory() {
        ActivityNavigator.getInstance().start(baseActivity, FeedbackHistoryFragment::class.java)
    }

    private fun updateContentLength(content: String) {
        // For example 37 characters show "37/120".
        requireView().findViewById<TextView>(R.id.tvContentLength).text = "${content.length}/120"
    }

    private fun onImageUploaded(response: ImageAllInfoEntity?) {
        setProgressVisible(false)
        // The progress is hidden before these checks, so a null response or a blank server value
        // still clears it without adding an image.
        if (response == null) {
            return
        }
        if (response.server.isNullOrBlank()) {
            return
        }
        // The server string goes to the submitted list, while value is what the adapter displays.
        feedbackViewModel.selectedTypes.add(response.server)
        selectImageAdapter.addImage(response.value)
    }

    private fun showUploadError(response: String?) {
        setProgressVisible(false)
        // Runs for each message emission, whatever its text.
        CommentDialogs.createSuccessDialog(baseActivity, response) { dialog ->
            onErrorDismissed(dialog)
        }
    }

    private fun onErrorDismissed(dialog: CommentDialog?) {
        dialog!!.dismiss()
        finishActivity()
    }

    // Only numeric counts change the badge; anything else leaves it untouched.
    private fun showHistoryCount(content: String?) {
        val count = content?.toIntOrNull() ?: return
        // For example "5" shows the badge with 5, while "0" or "-3" hides it.
        if (count > 0) {
            requireView().findViewById<TextView>(R.id.historyFeedBackNum).apply {
                this.text = content
                this.visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.historyFeedBackNum).apply {
                this.visibility = View.GONE
                this.text = "${content}s"
            }
        }
    }

    private fun onServiceHintChanged(content: String?) {
        showServiceHint()
    }

    private fun showServiceHint() {
        // The keyword is read once here and reused by the click handler below, so later changes
        // reach the dialog only after the hint is rebuilt.
        val keyword = MachineCache.getKeywordSubject().value
        val spBuilder = SpannableStringBuilder()
        val text = "我们一直都在努力做的更好，只为能够给您提供更好的服务。" +
                "为用户提供良好的线上机械租赁环境是我们奋斗目标！" +
                "若是我们有什么做的不好的，请一定赐教。" +
                "为提高沟通效率，建议您拨打"
        spBuilder.append(text)

        // The phone segment is added only when the location is non-null and non-blank.
        MachineCache.getSelectedLocation()?.takeIf { it.isNotBlank() }?.let { location->
            val telStr = " 客服电话："
            spBuilder.append(telStr)
            val foreSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), 2131099761))
            // The span runs from the builder length before the append to the length after it, so
            // only the location is coloured; with 100 characters before and a five-character
            // location it covers 100 to 105.
            var index = spBuilder.length
            spBuilder.append(location)
            spBuilder.setSpan(foreSpan, index, spBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Copies the builder into an immutable spanned text for the view.
        val contentHint = SpannedString(spBuilder)
        // Uses view?. so a call while no view exists does nothing.
        view?.findViewById<TextView>(R.id.tvHint)?.apply {
            this.text = contentHint
            bindClick(this) {
                val df = ContactUsDialogFragment()
                val args = Bundle()
                args.putString("KEY_DATA", keyword)
                // The location is read again at click time and passed as an empty string when
                // null.
                args.putString("KEY_DATA_2", MachineCache.getSelectedLocation() ?: "")
                df.arguments = args
                df.show(childFragmentManager)
            }
        }
    }

    private fun ensureStoragePermission(permission: String) {

        // With permission already held the gallery opens directly; otherwise the explanation
        // dialog runs first and the request happens only from its positive button.
        if (SystemUtils.hasPermission(requireContext(), permission)) {
            openGallery()
        } else {
            showPermissionDialog {
                SystemUtils.swipeDismissFor(this)
                    .permission(permission)
                    .onDenied(PermissionSettingsHelper.createCallback(requireContext()))
                    .request { allGranted, grantedPermissions, deniedPermissions ->
                        if (allGranted) {
                            openGalleryAfterPermission()
                        }
                    }
            }
        }
    }

    private fun openCameraAfterPermission() {
        openCamera()
    }

    private fun openGalleryAfterPermission() {
        openGallery()
    }

    private fun openCamera() {
        baseActivity.openCamera2(imagePickerLauncher, multi = false, photoMode = true)
    }

    private fun openGallery() {
        // maxCount = 1 limits each pick to a single image, matching onImagePicked using only the
        // first path.
        baseActivity.openGallery2(imagePickerLauncher, maxCount = 1, type = 1)
    }

    // Explains the storage permission before it is requested.
    private fun showPermissionDialog(callback: (() -> Unit)?) {
        showChildDialog(this) {
            setTitle("文件存储权限使用说明")
            setContent("用于反馈图片上传功能。为了实现上述功能，我们将收集您在上述场景中的图片。若您拒绝授权，将影响上述功能的使用，但不会影响示例应用基本功能的使用。")
            setNegativeText("取消")
            setNegativeAction { }
            setPositiveText("确定")
            setPositiveAction { callback?.invoke() }
        }
    }

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onImagePicked(result)
    }

    private fun onImagePicked(result: ActivityResult) {
        // Cancelled or failed picks return without showing progress or uploading.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val mPaths = ImagePicker.getPickedImages(result.data)
        mPaths.firstOrNull()?.let { imagePath ->
            setProgressVisible(true)
            imageViewModel.uploadFile(imagePath, 555636, lifecycle)
        }
    }

}
