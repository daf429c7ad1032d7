// Stand-in for Pangle / Bytedance openadsdk (not served by any registry): lets the app say which device data the SDK may use; nothing reads it here.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public boolean isCanUseLocation() {
        return true;
    }
}
