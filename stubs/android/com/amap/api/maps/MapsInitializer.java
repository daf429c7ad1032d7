// Stand-in for AMap SDK (not served by any registry): holds the shared texture-view destroy-sync switch.
package com.amap.api.maps;

public final class MapsInitializer {
    private static boolean textureViewDestroySync;

    private MapsInitializer() {
    }

    public static boolean getTextureViewDestorySync() {
        return textureViewDestroySync;
    }

    public static void setTextureViewDestorySync(boolean sync) {
        textureViewDestroySync = sync;
    }
}
