// Stand-in for Pangle / Bytedance openadsdk (not served by any registry): how a slot is loaded.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
