/*
 * A ClassicsHeader whose pulling, refreshing, release, finish and failure hint texts are replaced
 * in init, after the parent constructor has run.
 */
package com.daltato.widget.recyclerview.xrecyclerview

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * Description: 自定义Hint
 */
class CustomClassicsHeader(context: Context) : ClassicsHeader(context) {
    init {
        mTextPulling = "下拉查看历史记录"
        mTextRefreshing = "加载中..."
        mTextRelease = "释放立即加载..."
        mTextFinish = "加载完成"
        mTextFailed = "加载失败"
    }
}
