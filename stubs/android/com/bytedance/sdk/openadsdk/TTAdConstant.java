// Stand-in for Pangle / Bytedance openadsdk (not served by any registry): the interaction type a download ad reports.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
