// Stand-in for the WeChat OpenSDK (not served by any registry): the content of a WeChat share.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    /** The shared object: a web page or a mini program. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
