package app.ninegrid

/**
 * 九宫格上传回调，由上传方持有。
 */
interface UploadCallback
