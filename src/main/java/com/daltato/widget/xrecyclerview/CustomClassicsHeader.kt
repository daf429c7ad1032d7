/*
 * Sets a ClassicsHeader's pulling, loading, release, finish and failure texts to fixed Chinese
 * strings about pulling down to load history.
 */
package com.daltato.widget.xrecyclerview

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader

class CustomClassicsHeader(context: Context) : ClassicsHeader(context) {

    init {
        mTextPulling = "下拉查看历史记录"
        mTextRefreshing = "正在加载..."
        mTextRelease = "释放立即加载..."
        mTextFinish = "加载完成"
        mTextFailed = "加载失败"
    }

}
