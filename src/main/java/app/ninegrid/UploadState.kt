/*
 * Receivers branch over the four subclasses. Only SucceededState carries a result: its url, plus a
 * data map that defaults to null.
 */
package app.ninegrid

/**
 * 上传状态：每个状态带上传标识 token，由上传方回传给九宫格。
 */
sealed class UploadState {
    class IdleState(val token: String?, val message: String) : UploadState()
    class ProgressState(val token: String?, val progress: Int) : UploadState()
    class SucceededState(val token: String?, val url: String, val data: Map<String, Any>? = null) : UploadState()
    class FailedState(val token: String?, val message: String) : UploadState()
}
