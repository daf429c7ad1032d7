package com.daltato.map

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.daltato.map.view.TextureMapView

/**
 * 支持Lifecycle的TextureMapView
 *
 */
class TextureMapLifecycle(
    @JvmField val textureMap: TextureMapView,
    @JvmField val isSyncDestroy: Boolean = false
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        textureMap.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        textureMap.onPause()
    }

    /**
     * When isSyncDestroy is true, the current shared setting decides how the view is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (isSyncDestroy) {
            textureMap.onDestroy()
        } else {
            // 临时关闭同步销毁，销毁后恢复原来的设置
            val config = TextureMapView
            // The setting is read from the class, not from this instance, so it is shared. The
            // previous value is saved and restored so other maps keep their behaviour.
            val previous = config.isTextureViewDestroySync()
            config.setTextureViewDestroySync(false)
            textureMap.onDestroy()
            config.setTextureViewDestroySync(previous)
        }
    }
}
