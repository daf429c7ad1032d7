/*
 * Sets up the process-wide application under Hilt. onCreate runs the setup in a fixed order:
 * privacy and log flags, storage, router tables, channel, request headers, analytics pre-init,
 * native library install, speech preload, the privacy-gated pointer init, and the default refresh
 * header and footer. attachBaseContext wraps the base call with two trace calls. getInstance
 * returns the object stored in onCreate.
 */
package com.daltato.machine

import app.analytics2.UmengInitializer
import android.content.Context
import app.api.UserManager
import app.channel.ChannelHelper
import app.client.ApiConfig
import app.client.CommonHeader
import app.client.UserHeader
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.daltato.net.media.JavaNetHeader
import com.daltato.net.media.JavaUserHeader
import com.daltato.mvvm2.PushConfig
import com.daltato.so_load.YPSOInstall
import app.config.DebugSettings
import dagger.hilt.android.HiltAndroidApp
import app.device.DeviceIds
import app.log.AuthLogger
import app.machine.MachineCache
import app.net.NetConfig
import app.pointer.PointerInitializer
import preference.PreferenceDelegate
import app.speech.SpeechSdk
import storage.service.StorageInitializer
import app.util.text.getMetaData
import app.util.text.getUmengAppKey

@HiltAndroidApp
class MyApp : Hilt_MyApp() {
    companion object {
        /**
         * Stays null until onCreate runs, so getInstance returns null before then.
         */
        private var instance2: MyApp? = null

        fun getInstance(): MyApp? {
            return instance2
        }

        /**
         * [SmartRefreshLayout]的全局默认Header
         */
        private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader =
            MaterialHeader(context)

        /**
         * [SmartRefreshLayout]的全局默认Footer
         */
        private fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter =
            ClassicsFooter(context)
    }


    /**
     * Backed by PreferenceDelegate under the given key and false by default; showPrivacyIfNeeded
     * reads it on each start.
     */
    var isGrantedPrivacy by PreferenceDelegate("TYPE_IS_GRANTED_PRIVACY", false)

    override fun attachBaseContext(base: Context?) {

        // Runs before the base context is attached; the second trace call runs after it.
        UmengInitializer.traceAttachBaseContextFull(this)

        super.attachBaseContext(base)

        UmengInitializer.traceAttachBaseContext(this)
    }

    fun initCommonSdk() {
        // User id, token and elapsed time are read inside a nested lambda when it is invoked, not
        // when init runs, so a change of user shows up in headers built later.
        ApiConfig.init(false) {
            CommonHeader(
                ChannelHelper.getChannel(),
                DeviceIds.getImei(),
                DeviceIds.getOaid(),
                DeviceIds.getMeid(),
                DeviceIds.getAndroidId()
            ) {
                UserHeader(
                    "${UserManager.getCurrentUser().getUserId()}",
                    "${UserManager.getCurrentUser().getToken()}",
                    MachineCache.getElapsedTime()
                )
            }
        }

        // A second header provider for NetConfig, which carries fewer device ids and puts only the
        // token in its user header.
        NetConfig.setHeaderProvider {
            JavaNetHeader(
                ChannelHelper.getChannel(),
                DeviceIds.getImei(),
                DeviceIds.getOaid(),
                DeviceIds.getAndroidId(),
                {
                    JavaUserHeader(
                        "${UserManager.getCurrentUser().getToken()}"
                    )
                }
            )
        }
    }

    fun showPrivacyIfNeeded() {
         if(isGrantedPrivacy){
             // Runs only when the stored flag is true; on a start without it, the pointer init is
             // skipped.
             PointerInitializer().initWithPermission(this@MyApp)
         }
    }

    fun initRefreshLayout() {
        // Every SmartRefreshLayout that is not given its own header or footer gets a
        // MaterialHeader and a ClassicsFooter.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createRefreshHeader(
                context,
                layout
            )
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            createRefreshFooter(
                context,
                layout
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set at the start of onCreate, before any of the SDK setup below.
        PushConfig.setPrivacyAuth(false, this)
        // Stored after super.onCreate, so Hilt injection has already run when getInstance starts
        // returning it.
        instance2 = this
        AuthLogger.setLogEnabled(false)
        DebugSettings.setDebug(false)
        StorageInitializer.initStorage(this)
        // ARouter's own services (the interceptor service its init looks up) come from its table in the library.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        // Runs after the library's own group is registered, so its init can find that group.
        ARouter.init(this)
        // ARouter finds route tables by scanning the APK's dex files; the app's own tables are handed to it here.
        HashMap<String, Class<out IRouteGroup>>().also { `ARouter$$Root$$app`().loadInto(it) }
            .values.forEach { ARouter.getInstance().addRouteGroup(it.getDeclaredConstructor().newInstance()) }
        // Must come before initCommonSdk and UmengInitializer.preInit, because both read
        // getChannel.
        ChannelHelper.init(this)
        initCommonSdk()
        // The app key comes from manifest meta-data; if no meta-data is found, null is passed on.
        UmengInitializer.preInit(
            this,
            ChannelHelper.getChannel(),
            getMetaData()?.getUmengAppKey()
        )

        // Sets up a native library installer through init2.
        YPSOInstall.getInstance().init2(this)
        SpeechSdk.preLoad(this, "YOUR_APP_ID")

        // Comes after the header providers are set, so anything the pointer init sends carries
        // them.
        showPrivacyIfNeeded()
        // Sets the refresh defaults last; they must be in place before any SmartRefreshLayout is
        // created.
        initRefreshLayout()
    }
}
