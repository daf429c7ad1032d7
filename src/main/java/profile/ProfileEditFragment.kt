/*
 * Lets the user edit their profile name and avatar, and links to VIP purchase, phone verification
 * and account settings. The layout binds to userViewModel and sends its clicks to ClickProxy. An
 * avatar change goes from the picker dialog through a permission check and the gallery or camera
 * to imagePickerLauncher, then to imageViewModel's upload, and the singleImage result is passed to
 * userViewModel.uploadAvatar. Name and avatar results both write the changed field into the cached
 * user info and save it through UserManager. A name save also closes the activity.
 */
package profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.api.UserManager
import app.base3.MachineFragment
import app.binding4.ViewModelBinding
import navigation.ActivityNavigator
import preference.PreferenceDelegate
import app.databinding.SelectionBinding
import app.dialog4.showCommonDialog
import app.permission.SystemUtils
import app.dialog2.PhotoPickerDialog
import app.picker.openCamera2
import app.picker.openGallery2
import app.permission3.PermissionSettingsHelper
import app.viewmodel.UploadImageViewModel
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.vip.PurchaseVipActivity
import com.daltato.scafold.binding.BindViewMangerV2
import date.ToastBuilder
import device.info.KeyboardUtils
import user.viewmodel.UserInfoViewModel
import ads.ImagePicker
import app.account.AccountManageFragment


class ProfileEditFragment : MachineFragment() {
    private val userViewModel by viewModels<UserInfoViewModel>()
    private val imageViewModel by viewModels<UploadImageViewModel>()
    /**
     * userphone delegates its reads and writes to this store, which is keyed "user_phone" with an
     * empty string as the default.
     */
    private val userPhoneStore = PreferenceDelegate("user_phone", "")
    var userphone by userPhoneStore

    /**
     * Assigned in onCreateView from the inflated layout and null until then.
     */
    private var binding: SelectionBinding? = null

    // Receives the images picked from the gallery or taken with the camera and uploads the first one
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

            // An empty pick list returns before the progress indicator is turned on, so nothing is
            // left spinning.
            val selectedPath = ImagePicker.getPickedImages(result.data)
                .firstOrNull() ?: return@registerForActivityResult

            // The singleImage observer in onViewReady hides progress again whenever it emits,
            // whatever the upload returned.
            setProgressVisible(true)
            imageViewModel.uploadFile(selectedPath, 555635, lifecycle)
        }

    /**
     * An instance is passed to the layout as the BR.click variable in onCreateView, so the
     * layout's click handlers call these methods.
     */
    inner class ClickProxy {
        fun saveName() {
            val value = userViewModel.userName.value
            // A null, empty or whitespace-only name stops here with a toast and updateName never
            // runs. A real update comes back through updateResult in onViewReady.
            if (value.isNullOrBlank()) {
                ToastBuilder(requireContext()).show("名字不能为空")
                return
            }

            userViewModel.updateName()
        }

        fun onVipClick() {
            // Nothing happens until user info has loaded, or when the user already has VIP.
            // Otherwise the purchase screen opens with KEY_TYPE 4.
            val userInfo = userViewModel.userInfo.value ?: return
            if (userInfo.hasVip()) return
            ActivityNavigator.build(getBaseActivity(), PurchaseVipActivity::class.java)
                .putExtra("KEY_TYPE", 4)
                .startActivity(1698)
        }

        fun onAvatarClick() {
            PhotoPickerDialog.show(
                manager = childFragmentManager,
                onGalleryClick = {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    } else {
                        requestPermission(Manifest.permission.READ_MEDIA_IMAGES)
                    }
                },
                onCameraClick = {
                    if (SystemUtils.hasPermission(requireContext(), Manifest.permission.CAMERA)) {
                        openCamera()
                    } else {
                        showCommonDialog {
                            setTitle("摄像头权限使用说明")
                            setContent("用于使用拍摄头像上传功能。为了实现上述功能，我们将需要你的相机授权，若您拒绝授权，将影响上述功能的使用，但不会影响鱼泡机械基本功能的使用。")
                            setNegativeText("取消")
                            setNegativeAction {}
                            setPositiveText("确定")
                            setPositiveAction {
                                SystemUtils.swipeDismissFor(this@ProfileEditFragment)
                                    .permission(Manifest.permission.CAMERA)
                                    .onDenied(
                                        PermissionSettingsHelper
                                            .createCallback(requireContext())
                                    )
                                    .request { allGranted, _, _ ->
                                        if (allGranted) openCamera()
                                    }
                            }
                        }
                    }
                }
            )
        }

        fun openPhoneBinding() {
            ActivityNavigator.getInstance()
                .open(getBaseActivity(), PhoneVerifyFragment::class.java)
        }

        fun openAccountSettings() {
            ActivityNavigator.getInstance()
                .open(getBaseActivity(), AccountManageFragment::class.java)
        }
    }

    override fun onViewReady() {
        // Each emission of the global user refreshes the view model and the stored phone. A null
        // tel is stored as an empty string.
        UserManager.instance.userLiveData.observe(this) {
            userViewModel.setUserInfo(it)
            this@ProfileEditFragment.userphone = it.tel ?: ""

        }

        imageViewModel.singleImage.observe(this) { data ->
            setProgressVisible(false)
            // A null result or a blank server path ends the flow here with progress already
            // hidden. Otherwise the server path becomes the new avatar.
            if (data == null || data.server.isNullOrBlank()) return@observe
            userViewModel.uploadAvatar(data.server)
        }

        userViewModel.uploadResult.observe(this) { header ->
            setProgressVisible(false)
            // The returned header is written into the cached user object, and that object is saved
            // through UserManager. The success toast shows even when userInfo is null.
            userViewModel.userInfo.value?.let {
                it.header = header
                UserManager.instance.saveUser(it)
            }
            ToastBuilder(requireContext()).show(getString(R.string.modifyProfileSuccess))
        }

        userViewModel.updateResult.observe(this) {
            setProgressVisible(false)

            // The name held in userName is copied into the cached user before saving. The activity
            // then closes, so this screen ends after a successful rename.
            userViewModel.userInfo.value?.let {
                it.name = userViewModel.userName.value
                UserManager.instance.saveUser(it)
            }
            ToastBuilder(requireContext()).show(getString(R.string.modifyProfileSuccess))
            finishActivity()
        }
    }

    /**
     * Used by both gallery permission variants. An already granted permission opens the gallery at
     * once; otherwise the rationale dialog comes before the system request.
     */
    private fun requestPermission(permission: String) {
        if (SystemUtils.hasPermission(requireContext(), permission)) {
            openGallery()
        } else {
            showPermissionRationale {
                SystemUtils.swipeDismissFor(this@ProfileEditFragment)
                    .permission(permission)
                    .onDenied(PermissionSettingsHelper.createCallback(requireContext()))
                    .request { allGranted, _, _ ->
                        if (allGranted) openGallery()
                    }
            }
        }
    }

    /**
     * Cancel only dismisses the dialog. Confirm runs onConfirm, and when onConfirm is null,
     * confirming does nothing else.
     */
    private fun showPermissionRationale(onConfirm: (() -> Unit)?) {
        showCommonDialog {
            setTitle("文件存储权限使用说明")
            setContent("用于上传头像功能。为了实现上述功能，我们将收集您在上述场景中的图片。若您拒绝授权，将影响上述功能的使用，但不会影响鱼泡机械基本功能的使用。")
            setNegativeText("取消")
            setNegativeAction {}
            setPositiveText("确定")
            setPositiveAction { onConfirm?.invoke() }
        }
    }

    /**
     * Picks a single image from the gallery, and the result arrives in imagePickerLauncher.
     */
    private fun openGallery() {
        getBaseActivity().openGallery2(
            imagePickerLauncher,
            maxCount = 1,
            type = 1
        )
    }

    /**
     * The camera capture is compressed but not cropped, and its result takes the same
     * imagePickerLauncher path as a gallery pick.
     */
    private fun openCamera() {
        getBaseActivity().openCamera2(
            imagePickerLauncher,
            isCrop = false,
            isCompress = true
        )
    }

    fun clearViews() = Unit


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // userViewModel is bound as BR.viewModel and a new ClickProxy as BR.click, so the layout
        // reads its fields and routes its clicks through them.
        binding = BindViewMangerV2.inflateBinding(
            this,
            inflater,
            container,
            ViewModelBinding(R.layout.selection_binding, BR.viewModel, userViewModel)
                .putExtra(BR.click, ClickProxy())
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard whenever the fragment stops, for example after the user edits
        // the name and leaves.
        KeyboardUtils.hideKeyboard(getBaseActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("修改资料")
        // Fills the view model from UserManager's current user so the fields are populated without
        // waiting for userLiveData to emit.
        userViewModel.setUserInfo(UserManager.instance.currentUser)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both view models are registered with the base fragment on attach, before any view is
        // created.
        bindViewModels(
            userViewModel,
            imageViewModel
        )
    }
}
