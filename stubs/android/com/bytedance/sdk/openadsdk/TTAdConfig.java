// Stand-in for Pangle / Bytedance openadsdk (not served by any registry): the settings the app starts the SDK with; the SDK reads the app id.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;
    private final String appName;
    private final TTCustomController customController;
    private final boolean useTextureView;
    private final int titleBarTheme;
    private final boolean allowShowNotify;
    private final boolean debug;
    private final int[] directDownloadNetworkType;
    private final boolean supportMultiProcess;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        customController = builder.customController;
        useTextureView = builder.useTextureView;
        titleBarTheme = builder.titleBarTheme;
        allowShowNotify = builder.allowShowNotify;
        debug = builder.debug;
        directDownloadNetworkType = builder.directDownloadNetworkType;
        supportMultiProcess = builder.supportMultiProcess;
    }

    /**
     * Only the app id is exposed, and TTAdSdk.init reads just that, checking it is neither null
     * nor empty. The debug, title bar theme, notification and multi-process settings are stored
     * but change nothing in this stub, unlike the real SDK.
     */
    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private TTCustomController customController;
        private boolean useTextureView;
        private int titleBarTheme;
        private boolean allowShowNotify;
        private boolean debug;
        private int[] directDownloadNetworkType = new int[0];
        private boolean supportMultiProcess;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            this.customController = controller;
            return this;
        }

        public Builder useTextureView(boolean use) {
            this.useTextureView = use;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            this.titleBarTheme = theme;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            this.allowShowNotify = allow;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            this.directDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            this.supportMultiProcess = support;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
