// Stand-in for Pangle / Bytedance openadsdk (not served by any registry): a loaded banner ad; the loader never delivers one.
package com.bytedance.sdk.openadsdk;

public interface TTBannerAd {
}
