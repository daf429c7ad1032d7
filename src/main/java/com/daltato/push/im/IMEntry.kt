/*
 * Coordinates a one-time activation callback across the app's processes using broadcasts limited
 * to its own package. A main process calls registerKeepActiveListener, which on its first call
 * registers pushReceiver for YP_PROCESS_ACTIVE_ACTION and then broadcasts
 * YP_PROCESS_ACTIVE_ACTION_FOR_CHILD. A child process that called registerBroadcastForChildProcess
 * answers with its stored activeType, and pushReceiver passes that to activeEntry. activeEntry
 * fans out to the registered listeners only once. All flags, the activeType and the listener list
 * are fields of this object, so each process holds its own copy.
 */
package com.daltato.push.im

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.daltato.push.activeListener.KeepActiveListener
import device.info.ProcessInfoHelper

object IMEntry {

    //入口是否初始化过
    var isInited = false

    //是否注册过广播
    var hasRegister = false

    //本进程的激活类型
    var activeType = 0

    //子进程启动
    val YP_PROCESS_ACTIVE_ACTION = "YP_PROCESS_ACTIVE_ACTION"

    //主进程启动
    val YP_PROCESS_ACTIVE_ACTION_FOR_CHILD = "YP_PROCESS_ACTIVE_ACTION_FOR_CHILD"

    /**
     * 主进程接收子进程广播
     */
    private val pushReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs in the process that called registerBroadcast. It forwards the sender's activeType
        // extra, which is 0 if absent, to activeEntry. fromJiGuang stays at its default of false.
        override fun onReceive(context: Context, intent: Intent?) {
            println("getui_yp receive broadcast action:" + intent?.action + " processName:" + ProcessInfoHelper().getCurrentProcessName(context))
            //子进程启动，初始化
            if (YP_PROCESS_ACTIVE_ACTION == intent?.action) {
                //子进程上报的类型
                val intExtra = intent.getIntExtra("activeType", 0)
                activeEntry(context, activeType = intExtra)
            }
        }
    }

    /**
     * 子进程响应主进程
     */
    val filterForChild = IntentFilter(YP_PROCESS_ACTIVE_ACTION_FOR_CHILD)
    private val pushReceiverForChildProcess = object : BroadcastReceiver() {
        // Runs in a child process. It answers the main process's query with the activeType stored
        // by registerBroadcastForChildProcess.
        override fun onReceive(context: Context, intent: Intent?) {
            println("getui_yp receive broadcast for child action:" + intent?.action + " processName:" + ProcessInfoHelper().getCurrentProcessName(context))
            //子进程启动，初始化
            if (YP_PROCESS_ACTIVE_ACTION_FOR_CHILD == intent?.action) {
                //响应主进程回调
                val intent = Intent(YP_PROCESS_ACTIVE_ACTION)
                // setPackage keeps the reply inside this app, where pushReceiver is listening.
                intent.setPackage(context.packageName)
                intent.putExtra("activeType", activeType)
                // A failed send is swallowed without logging.
                runCatching { context.sendBroadcast(intent) }
            }
        }
    }

    /**
     * Runs on first access to the object, before either register function uses filterForChild.
     */
    init {
        //高优先级
        filterForChild.priority = 999
    }

    /**
     * 只初始化一次，不要重复初始化
     */
    fun activeEntry(context: Context?, fromJiGuang: Boolean? = false, activeType: Int? = 0) {
        // Listeners fire only on the first call in this process. isInited is set after the branch
        // even when the list is still null, so listeners registered after that first call are
        // never notified by activeEntry.
        if (!isInited) {
            println("getui_yp activeEntry fromjg=${fromJiGuang} activeType=${activeType} listenerSize=${keepActiveListenerList?.size}")
            keepActiveListenerList?.forEach {
                // Each listener is wrapped separately, so one that throws does not stop the rest.
                runCatching {
                    it.keepActiveOn(context, fromJiGuang, activeType)
                }
            }
        } else {
            println("no need to init again")
        }
        isInited = true
    }

    /**
     * 注册广播
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun registerBroadcast(context: Context?, filter: IntentFilter) {
        val r = runCatching {
            // From Android 13 (TIRAMISU) on, RECEIVER_NOT_EXPORTED keeps other apps from sending
            // to pushReceiver; older versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context?.registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context?.registerReceiver(pushReceiver, filter)
            }
        }
        // Failures, including registering the same receiver again, are only logged.
        r.onFailure {
            println("getui_yp registerBroadcast error:" + it.message)
        }
    }

    /**
     * 为子进程注册广播，响应主进程激活
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun registerBroadcastForChildProcess(context: Context?, activeType: Int) {
        val r = runCatching {
            // The type is stored before the receiver is registered, so any reply sent by
            // pushReceiverForChildProcess carries it.
            IMEntry.activeType = activeType
            context?.registerReceiver(pushReceiverForChildProcess, filterForChild)

        }
        r.onFailure {
            println("getui_yp registerBroadcast for child error:" + it.message)
        }
    }

    /**
     * 监听唤醒事件
     */
    private var keepActiveListenerList: MutableList<KeepActiveListener>? = null
    /**
     * The receiver is registered before the query goes out, so replies from child processes have a
     * receiver waiting for them.
     */
    fun registerKeepActiveListener(listener: KeepActiveListener, context: Context?) {
        println("getui_yp registerKeepActiveListener broadcast:" + hasRegister + " main process:" + ProcessInfoHelper().isSpecialProcess(context))
        if (keepActiveListenerList == null) {
            keepActiveListenerList = mutableListOf()
        }
        keepActiveListenerList?.add(listener)
        //首次注册时注册广播，并通知子进程
        if (!hasRegister) {
            // Set before the attempt, so a registration that fails is not retried by later
            // listeners.
            hasRegister = true
            //注册唤醒广播，高优先级
            val filter = IntentFilter(YP_PROCESS_ACTIVE_ACTION)
            filter.priority = 999
            runCatching {
                println("getui_yp registerBroadcast")
                registerBroadcast(context, filter)
                println("getui_yp sendBroadcast to child")
                // A null context skips the query broadcast.
                context?.apply { sendBroadcast(Intent(YP_PROCESS_ACTIVE_ACTION_FOR_CHILD).setPackage(packageName)) }
            }
        }
    }
}
