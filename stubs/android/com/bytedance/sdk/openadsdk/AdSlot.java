// Stand-in for Pangle / Bytedance openadsdk (not served by any registry): the ad request the app builds; the loaders read its code id.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final boolean supportDeepLink;
    private final int imageWidth;
    private final int imageHeight;
    private final int adCount;
    private final float expressWidth;
    private final float expressHeight;
    private final TTAdLoadType adLoadType;
    private final String userId;
    private final String mediaExtra;
    private final int orientation;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        supportDeepLink = builder.supportDeepLink;
        imageWidth = builder.imageWidth;
        imageHeight = builder.imageHeight;
        adCount = builder.adCount;
        expressWidth = builder.expressWidth;
        expressHeight = builder.expressHeight;
        adLoadType = builder.adLoadType;
        userId = builder.userId;
        mediaExtra = builder.mediaExtra;
        orientation = builder.orientation;
    }

    /**
     * Only the code id can be read back from this stub. The other builder values are kept but have
     * no getter, while the real AdSlot exposes them, so nothing here shows the sizes, count or
     * load type reaching a loader.
     */
    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private int imageWidth;
        private int imageHeight;
        private int adCount = 1;
        private float expressWidth;
        private float expressHeight;
        private TTAdLoadType adLoadType;
        private String userId;
        private String mediaExtra;
        private int orientation;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            this.supportDeepLink = support;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setAdCount(int count) {
            this.adCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            this.adLoadType = type;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
