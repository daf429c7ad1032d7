/*
 * Posts a recruit notice, info type 5, through ReleaseMacViewModel, whose LiveData holds each
 * field. Work types come from a picker that first loads the type tree when MachineCache has none.
 * The place comes back from the map through onActivityResult, and photos are uploaded there, with
 * their server urls added to the view model. Each phone change recomputes flag, which makes an SMS
 * code required. submit validates through firstError, records the click with the page the user
 * came from and hands off with type 5. The free-publish check then either publishes at once or
 * asks first, and an arriving uuId means the post is done.
 */
package com.daltato.machine.machine.driver.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import ads.ImagePicker
import app.binding.DataBindingConfigV2
import app.dialog2.WorkTypeSelectDialog
import app.dialog4.showCommonDialog
import app.errors.ErrorHandler
import app.machine.MachineCache
import app.api.UserManager
import app.viewmodel.MacTypeTreeViewModel
import app.viewmodel.UploadImageViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.entity.ImageAllInfoEntity
import com.daltato.machine.R
import com.daltato.machine.machine.map.view.EMMapActivity
import com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel
import com.daltato.map.model.SelectAreaEntity
import com.daltato.scafold.binding.BindViewMangerV2
import dagger.hilt.android.AndroidEntryPoint
import date.ToastBuilder
import navigation.ActivityNavigator

/**
 * 发布招工 (info type 5): a new recruit post on the release form (activity_layout_relsease_recruit_worker,
 * ReleaseMacBindingImpl2): work type, work place, contact phone (an SMS code when it is not the
 * account's own), description and photos. KEY_TYPE_TWO carries the page the user came from.
 */
@Route(path = "/machine/release/driver")
@AndroidEntryPoint
class ReleaseRecruitWorkerActivity : Hilt_ReleaseRecruitWorkerActivity() {

    companion object {
        /** Callers reach the starters as ReleaseRecruitWorkerActivity.launcher.start2(...). */
        val launcher: Companion get() = this

        /**
         * A null fromPage is sent as -1, the same value fromPage falls back to when the extra is
         * absent.
         */
        fun start(context: Context?, fromPage: Int? = -1) {
            if (context == null) return
            ActivityNavigator.from(context, ReleaseRecruitWorkerActivity::class.java)
                .putString("KEY_TYPE", "5")
                .putInt("KEY_TYPE_TWO", fromPage ?: -1)
                .startActivity()
        }

        /**
         * Another name for start, taking the same arguments.
         */
        fun start2(context: Context?, fromPage: Int? = -1) = start(context, fromPage)
    }

    private val viewModel by viewModels<ReleaseMacViewModel>()
    private val uploadImageViewModel by lazy { UploadImageViewModel() }
    private val typeTreeViewModel by viewModels<MacTypeTreeViewModel>()
    private val fromPage by lazy { intent?.getIntExtra("KEY_TYPE_TWO", -1) ?: -1 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 33 and 3 are the vm and click ids from BR.
        BindViewMangerV2.bindView(
            this,
            DataBindingConfigV2(R.layout.activity_layout_relsease_recruit_worker, 33, viewModel)
                .addBindingParam(3, ClickProxy())
        )
        with(viewModel.combinationUi) {
            bind(this@ReleaseRecruitWorkerActivity)
            errorBinder.bindError(ErrorHandler())
        }
        addViewModels(viewModel, uploadImageViewModel, typeTreeViewModel)
        // With no work types cached, 工种类型 loads them first and the picker opens once they are in.
        typeTreeViewModel.loaded.observe(this) { showWorkTypes() }
        setToolbarTitle("发布招工")
        // Type 5 marks the form as a recruit post in the view model.
        viewModel.setFragmentType("5")
        // A phone other than the account's own needs an SMS code.
        viewModel.name.observe(this) { viewModel.flag.value = !it.isNullOrEmpty() && it != UserManager.getInstance().userTel }
        // The picked work type and place show in their rows.
        viewModel.selectedType.observe(this) { findViewById<TextView>(R.id.textOne)?.text = it?.name }
        // The place row shows the area's title, or its city name when the area has no title.
        viewModel.selectArea.observe(this) { findViewById<TextView>(R.id.textThree)?.text = it?.title ?: it?.cityName }
        // submitSuccess reports that the SMS code was sent.
        viewModel.submitSuccess.observe(this) { ToastBuilder(this).show("验证码已发送") }
        // With free posts left, the post goes out at once. Otherwise the dialog shows the check's
        // text; only the positive action sets publish code 10001 and publishes, while the negative
        // action posts nothing.
        viewModel.checkFreeRelease.observe(this) { check ->
            if (check.hasFreePublishNum) {
                viewModel.publish()
            } else {
                showCommonDialog {
                    setContent(check.spannableStringBuilder)
                    setPositiveAction {
                        viewModel.setPublishCode("10001")
                        viewModel.publish()
                    }
                    setNegativeAction { }
                }
            }
        }
        // Any uuId value ends the page, whatever that value is.
        viewModel.uuId.observe(this) {
            ToastBuilder(this).show("发布成功")
            finish()
        }
        uploadImageViewModel.singleImage.observe(this) { onImagesUploaded(listOf(it)) }
        uploadImageViewModel.imageList.observe(this) { onImagesUploaded(it) }
    }

    private fun onImagesUploaded(images: List<ImageAllInfoEntity>?) {
        showLoading(false)
        // Each uploaded image's server url is appended, and the view model's images count toward
        // the 6-photo limit in chooseImages.
        images?.forEach { viewModel.addImage(it.server) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result changes nothing. Code 200 carries the map's area and marks it as set
        // by hand.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 200) {
            viewModel.setManualArea(true)
            viewModel.setSelectArea(data?.extras?.getParcelable<SelectAreaEntity>("KEY_DATA"))
        } else if (requestCode == ImagePicker.imageRequestCode) {
            showLoading(true)
            uploadImageViewModel.uploadFiles(ImagePicker.getPickedImages(data), 555634, lifecycle, 1)
        }
    }

    /** The first failed rule of the form, or null when it can be posted. */
    private fun firstError(): String? {
        // The rules run from top to bottom, and the first failure is returned.
        val phone = viewModel.name.value.orEmpty()
        val desc = viewModel.text.value.orEmpty()
        return when {
            viewModel.selectedType.value == null -> "请选择工种类型"
            viewModel.selectArea.value?.provinceId.isNullOrEmpty() -> "请选择工作地点"
            // The phone must be 1 followed by exactly ten digits: 12345678901 passes and
            // 1234567890 fails.
            !phone.matches(Regex("1\\d{10}")) -> "请输入正确的手机号码"
            // The code is required only when flag is true, that is, when the phone differs from
            // the account's own.
            viewModel.flag.value == true && viewModel.model.value.isNullOrBlank() -> "请输入验证码"
            // The description needs 15 or more characters and at least one character from U+4E00
            // to U+9FA5; for example, 20 Latin letters alone fail.
            desc.length < 15 || !desc.contains(Regex("[\\u4e00-\\u9fa5]")) -> "招聘简介内容不能少于15个字且必须包含汉字"
            else -> null
        }
    }

    private fun showWorkTypes() {
        // The dialog opens with the current type preselected and a limit of 1. The first pick, or
        // null when none comes back, replaces the type.
        WorkTypeSelectDialog.show(supportFragmentManager, listOfNotNull(viewModel.selectedType.value), 1) {
            viewModel.setSelectedType(it?.firstOrNull())
        }
    }

    inner class ClickProxy {
        /** 工种类型 */
        fun selectBrand() = if (MachineCache.instance.hasTypeTreeV2()) showWorkTypes() else typeTreeViewModel.loadTree()

        /** 工作地点 */
        fun goNext() = EMMapActivity.start(this@ReleaseRecruitWorkerActivity, viewModel.selectArea.value)

        /** The code row: keeps the code as typed. */
        fun selectMacModel(code: String) {
            // The code is stored as typed, and firstError checks it only for blankness.
            viewModel.model.value = code
        }

        /** 获取验证码 */
        fun remind() {
            // The same phone rule as in firstError runs before an SMS is requested, so a malformed
            // number sends nothing.
            val phone = viewModel.name.value.orEmpty()
            if (!phone.matches(Regex("1\\d{10}"))) ToastBuilder(this@ReleaseRecruitWorkerActivity).show("请输入正确的手机号码")
            else viewModel.sendSms(phone)
        }

        /**
         * The free slots come from the view model's images; for example, with 2 uploaded, 4 more
         * can be picked.
         */
        fun chooseImages() = ImagePicker.pickImages(this@ReleaseRecruitWorkerActivity, 6 - viewModel.images.size, ImagePicker.imageRequestCode)

        fun submit() {
            val error = firstError()
            if (error != null) {
                ToastBuilder(this@ReleaseRecruitWorkerActivity).show(error)
                return
            }
            // The click is tracked with fromPage, which is -1 when the page was opened without
            // one.
            viewModel.trackPostClick(fromPage)
            viewModel.navigateToFragment("5")
        }
    }
}
