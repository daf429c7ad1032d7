/*
 * Fills the camera explanation dialog with its title, text and buttons; confirming runs
 * CameraPermissionAction, cancelling runs CancelCameraAction, which does nothing.
 */
package com.daltato.machine.machine.releaseMac

import app.dialog4.DialogBuilder

class CameraPermissionDialog(private val activity: ReleaseMacActivity) : (DialogBuilder) -> Unit {
    override fun invoke(dialog: DialogBuilder) {
        dialog.apply {
            setTitle("摄像头权限使用说明")
            setContent("示例应用需要获取您的拍照或存储权限,用于发布出售和出租的图片显示，便于用户查看设备信息。若您拒绝授权，将影响上述功能的使用，但不会影响查看发布机械信息的基本功能使用。")
            setNegativeText("取消")
            setNegativeAction(CancelCameraAction)
            setPositiveText("确定")
            // The permission request starts only after the user confirms this explanation.
            setPositiveAction(CameraPermissionAction(activity))
        }
    }
}
