package com.daltato.widget.xrecyclerview

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader

class CustomClassicsHeader(context: Context) : ClassicsHeader(context) {

    /**
     * Runs after ClassicsHeader's constructor, so these values replace whatever it set.
     */
    init {
        w = "下拉查看历史记录"
        x = "正在加载..."
        z = "释放立即加载..."
        A = "加载完成"
        B = "加载失败"
    }

}
