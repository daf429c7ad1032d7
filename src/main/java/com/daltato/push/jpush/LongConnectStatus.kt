package com.daltato.push.jpush

/**
 * 极光长链接状态
 */
sealed class LongConnectStatus {
    /**
     * 正在重连
     */
    object Resetting :LongConnectStatus()

    /**
     * 已连接
     */
    object Connected : LongConnectStatus()

    /**
     * 已断开
     */
    object Disconnected : LongConnectStatus()
}
