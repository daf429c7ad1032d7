// Stand-in for the WeChat OpenSDK (not served by any registry): a mini program to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {

    /** Page shown by WeChat versions without mini programs. */
    public String webpageUrl;
    /** 0 release, 1 test, 2 preview. */
    public int miniprogramType;
    /** The mini program's original id. */
    public String userName;
    public String path;
}
