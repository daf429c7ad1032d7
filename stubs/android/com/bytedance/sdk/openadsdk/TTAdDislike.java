// Stand-in for Pangle / Bytedance openadsdk (not served by any registry): callbacks of the dislike dialog of an ad; never shown, since no ad fills.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
