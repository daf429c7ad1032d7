// Stand-in for Umeng one-key login (not served by any registry): the masked number and carrier terms of a SIM.
package com.umeng.umverify.model;

public class UMLoginPhoneInfo {

    private final String phoneNumber;
    private final String protocolName;
    private final String protocolUrl;

    public UMLoginPhoneInfo(String phoneNumber, String protocolName, String protocolUrl) {
        this.phoneNumber = phoneNumber;
        this.protocolName = protocolName;
        this.protocolUrl = protocolUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }
}
