/*
 * Wraps the picture selector library: openGallery2 and openCamera2 configure a selection model and
 * launch it either through an ActivityResultLauncher or a request code, and the Intent extensions
 * turn the returned data into ImageEntity and VideoEntity objects. showLimitTips supplies the
 * toast text shown when a selection limit is hit. The short overloads at the end forward to the
 * full functions with defaults.
 */
package app.picker

import android.app.Activity
import app.config.AccountSettingsPage
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener
import com.daltato.data.net.media.ImageEntity
import com.daltato.data.net.media.VideoEntity
import toast.Toaster

/**
 * 图片选择相关工具类
 *
 * 包含：
 * - 打开相册选择器
 * - 打开相机拍照
 * - 处理选择结果
 */

/**
 * 从相册或相机选择结果中获取图片URL列表
 */
fun Intent?.getImageUrls(): List<String> {
    // Drops videos and any image without a URL.
    return getSelectedEntities()
        .filterIsInstance<ImageEntity>()
        .mapNotNull { it.image_url }
}

/**
 * 从选择结果中获取文件列表（包含图片和视频）
 */
fun Intent?.getSelectedEntities(): List<Any> {
    // A null Intent gives an empty list instead of reaching the selector.
    if (this == null) return emptyList()

    return PictureSelector.obtainSelectorList(this).mapNotNull { media ->
        when {
            // Video is checked first, so a mime type matching both becomes a VideoEntity; types
            // matching neither are dropped.
            PictureMimeType.isHasVideo(media.mimeType) -> {
                VideoEntity(video_url = media.availablePath)
            }
            PictureMimeType.isHasImage(media.mimeType) -> {
                // Images keep both availablePath and the original path.
                ImageEntity(image_url = media.availablePath, originalPath = media.path)
            }
            else -> null
        }
    }
}

/**
 * 创建选择限制提示监听器
 * @param maxVideoHintNum 视频选择限制提示（如：最多只能上传1个视频）
 */
fun createLimitTipsListener(maxVideoHintNum: Int): OnSelectLimitTipsListener {
    return OnSelectLimitTipsListener { context, media, config, code ->
        showLimitTips(maxVideoHintNum, context, media, config, code)
    }
}

/**
 * 显示选择限制提示
 */
fun showLimitTips(
    maxVideoHintNum: Int,
    context: Context,
    media: LocalMedia?,
    config: SelectorConfig?,
    code: Int
): Boolean {
    // Returns true for every code that shows a toast and false for any other code.
    var result = true
    when (code) {
        6 -> {
            // 视频选择数量限制
            Toaster(context).show("最多只能上传${maxVideoHintNum}个视频")
        }
        4 -> {
            // 选择数量限制
            val maxSelectNum = config!!.maxSelectNum
            // With maxSelectNum 6 and maxVideoSelectNum 1 the text mentions images or video;
            // otherwise images only.
            val message = if (config.maxVideoSelectNum > 0 && maxSelectNum > 0) {
                "最多只能选择${maxSelectNum}张图片或视频"
            } else {
                "最多只能选择${maxSelectNum}张图片"
            }
            Toaster(context).show(message)
        }
        // Stored durations are divided by 1000 for display, e.g. 5000 and 60000 show 5 to 60.
        8,
        9 -> {
            // 视频时长限制
            Toaster(context).show("请上传${config!!.selectMinDurationSecond / 1000}至${config.selectMaxDurationSecond / 1000}秒的视频")
        }
        // Integer division by 1024 twice rounds down, e.g. 104857600 shows 100 and anything under
        // 1048576 shows 0.
        1 -> {
            // 文件大小限制
            Toaster(context).show("请上传小于${config!!.selectMaxFileSize / 1024 / 1024}mb的视频")
        }
        else -> result = false
    }
    return result
}

/**
 * 打开相册选择器
 * @param launcher 在Activity或Fragment中创建的ActivityResultLauncher，如果为null则使用传统方式
 * @param sectionMode 选择模式（1 单选, 2 多选）
 * @param requestCode 请求码（仅在launcher为null时使用）
 * @param maxImageNum 最大图片数量
 * @param maxVideoHintNum 最大视频数量提示
 * @param maxVideoNum 最大视频数量
 * @param minVideoDuration 最小视频时长（秒）
 * @param maxVideoDuration 最大视频时长（秒）
 * @param maxFileKbSize 最大文件大小（KB）
 * @param isCrop 是否裁剪
 * @param isCompress 是否压缩
 * @param isGif 是否包括Gif
 * @param builder 额外配置
 */
fun Context.openGallery2(
    launcher: ActivityResultLauncher<Intent>? = null,
    sectionMode: Int? = null,
    requestCode: Int = 1024,
    maxImageNum: Int = 6,
    maxVideoHintNum: Int = 0,
    maxVideoNum: Int = 0,
    minVideoDuration: Int = 5,
    maxVideoDuration: Int = 60,
    maxFileKbSize: Long = 100 * 1024,
    isCrop: Boolean = false,
    isCompress: Boolean = true,
    isGif: Boolean = false,
    builder: PictureSelectionModel.() -> PictureSelectionModel = { this }
) {
    // Images only when only the image count is positive, video only when only the video count is,
    // otherwise both; with both at 0 it falls to ofAll.
    val chooseModel = if (maxImageNum > 0 && maxVideoNum == 0) {
        // 只选择图片
        SelectMimeType.ofImage()
    } else if (maxImageNum == 0 && maxVideoNum > 0) {
        // 只选择视频
        SelectMimeType.ofVideo()
    } else {
        // 都选择
        SelectMimeType.ofAll()
    }

    //验证默认选择模式   单选 图片三选一 || 视频_1 选一 || 图片一 视频_1 选一
    val sectionMode2 = sectionMode ?: if (maxImageNum == 1 && maxVideoNum == 0 ||
        maxImageNum == 0 && maxVideoNum == 1 ||
        maxImageNum == 1 && maxVideoNum == 1
    ) {
        // Mode 1 is chosen for (1,0), (0,1) and (1,1) image/video counts when sectionMode is null;
        // the default 6 and 0 gives 2.
        1

    } else {
        2
    }


    // Crop is attached only in single mode. The max count uses the video limit when images are 0,
    // e.g. (0,3) gives 3. builder runs last on the same model with its return value discarded, so
    // it overrides defaults only by mutating the model.
    val model = PictureSelector.create(this)
        .openGallery(chooseModel)
        .setSelectionMode(sectionMode2)
        // 图片和视频可同时选择
        .isWithSelectVideoImage(true)
        .setImageEngine(AccountSettingsPage.imageEngine()) // 图片加载引擎
        .setVideoPlayerEngine(VideoPlayerEngine()) //自定义视频播放配置
        .isVideoPauseResumePlay(true) // 预览视频时可暂停和继续播放
        .let { if (isCompress) it.setCompressEngine(ImageCompressEngine()) else it } // 压缩引擎
        .let { if (sectionMode2 == 1 && isCrop) it.setCropEngine(CropEngine()) else it } // 裁剪引擎
        .setSandboxFileEngine(SandboxFileEngine()) // 沙盒文件管理引擎
        .isDisplayCamera(false) // 不显示拍照入口
// 视频时长限制
        .setSelectMinDurationSecond(minVideoDuration).setSelectMaxDurationSecond(maxVideoDuration)
        .setMaxSelectNum(if (maxImageNum == 0) maxVideoNum else maxImageNum)
// 最大视频数量限制
        .setMaxVideoSelectNum(maxVideoNum)
        .setSelectMaxFileSize(maxFileKbSize) //文件大小判断
    // 单选时直接返回
    .isDirectReturnSingle(true)
    .isGif(isGif) // 显示gif
// 跳过裁剪的类型
    .setSkipCropMimeType(PictureMimeType.ofWEBP(), PictureMimeType.ofGIF())
    .apply { builder(this) }


    // A launcher takes precedence; requestCode is used only when it is null.
    if (launcher != null) {
        // 使用 ActivityResultLauncher
        model.forResult(launcher)
    } else {
        // 使用传统方式
        model.forResult(requestCode)
    }
    // The video-count toast uses maxVideoHintNum, not maxVideoNum.
    model.setSelectLimitTipsListener(createLimitTipsListener(maxVideoHintNum = maxVideoHintNum))

}


/**
 * 打开手机相机拍照
 * @param launcher 在Activity或Fragment中创建的ActivityResultLauncher，如果为null则使用传统方式
 * @param requestCode 请求码（仅在launcher为null时使用）
 * @param isCrop 是否裁剪
 * @param isCompress 是否压缩
 */
fun Context.openCamera2(
    launcher: ActivityResultLauncher<Intent>? = null,
    requestCode: Int = 1026,
    isCrop: Boolean = false,
    isCompress: Boolean = true
) {
    // The camera is opened for images only; compression and crop are added only when their flags
    // are set.
    val model = PictureSelector.create(this)
        .openCamera(SelectMimeType.ofImage())
        .let { if (isCompress) it.setCompressEngine(ImageCompressEngine()) else it }
        .let { if (isCrop) it.setCropEngine(CropEngine()) else it }
        .setSandboxFileEngine(SandboxFileEngine())
    // Same launcher-or-request-code choice as the gallery, through forResultActivity.
    if (launcher != null) {
        // 使用 ActivityResultLauncher
        model.forResultActivity(launcher)
    } else {
        // 使用传统方式
        model.forResultActivity(requestCode)
    }
}

/**
 * 从相册选图：sectionMode 1 单选，2 多选，最多 maxImageNum 张
 */
fun openGallery2(
    context: Context,
    launcher: ActivityResultLauncher<Intent>?,
    sectionMode: Int?,
    requestCode: Int,
    maxImageNum: Int
) = context.openGallery2(launcher, sectionMode, requestCode, maxImageNum)

/** 从相册选图，type 即 sectionMode */
fun Context.openGallery2(launcher: ActivityResultLauncher<Intent>?, maxCount: Int, type: Int) =
    openGallery2(launcher, sectionMode = type, maxImageNum = maxCount)

/** 从相册选图，selectMode 即 sectionMode */
fun Activity.openGallery2(launcher: ActivityResultLauncher<Intent>?, maxPickCount: Int, selectMode: Int) =
    openGallery2(launcher, sectionMode = selectMode, maxImageNum = maxPickCount)

/** 拍照；相机只拍图片，multi 与 photoMode 不改变结果 */
fun Context.openCamera2(launcher: ActivityResultLauncher<Intent>?, multi: Boolean, photoMode: Boolean) =
    openCamera2(launcher)

/** 拍照，结果按 requestCode 返回；相机只拍图片 */
fun Context.openCamera2(requestCode: Int, isVideo: Boolean, isMulti: Boolean) =
    openCamera2(null, requestCode)
