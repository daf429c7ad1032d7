/*
 * One grid cell. The adapter finds cells by uploadToken and mutates httpUrl and uploadStats in
 * place, so every holder of the same instance sees updates.
 */
package app.ninegrid

/**
 * 实体类定义
 */
data class NineGridEntity(
    val uploadToken: String? = null,    // 上传时的token
    var httpUrl: String? = null,                                          // 网络路径
    val localFileUrl: String? = null,     // 本地路径
    val isUploadFailed: Boolean = true,      // 上传失败 true=失败 false=成功
    val isAgainUpload: Boolean = true,      // 可以重新上传
    val type: MediaType = MediaType.DefaultType,  // 类型（添加按钮/默认类型）
    var uploadStats: UploadState? = null,  // 上传进度和状态
    val data:Map<String, Any>? =null
) {
    companion object
}
