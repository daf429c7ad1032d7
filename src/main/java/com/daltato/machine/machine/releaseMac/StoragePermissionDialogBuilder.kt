/*
 * Fills a dialog builder with an explanation of the storage and camera permission, a cancel button
 * that does nothing, and a confirm button that runs the optional action.
 */
package com.daltato.machine.machine.releaseMac

import app.dialog4.DialogBuilder

class StoragePermissionDialogBuilder(
    private val action: (() -> Unit)?
) : (DialogBuilder) -> Unit {
    override fun invoke(dialog: DialogBuilder) {
        buildDialog(dialog)
    }

    private fun buildDialog(dialog: DialogBuilder) {
        dialog.setTitle("文件存储权限使用说明")
        dialog.setContent("星河工具需要获取您的拍照或存储权限,用于发布出售和出租的图片显示，便于用户查看设备信息。若您拒绝授权，将影响上述功能的使用，但不会影响星河工具基本功能的使用。")
        dialog.setNegativeText("取消")
        dialog.setNegativeAction {}
        dialog.setPositiveText("确定")
        // With a null action, confirming runs nothing here.
        dialog.setPositiveAction { action?.invoke() }
    }

}
