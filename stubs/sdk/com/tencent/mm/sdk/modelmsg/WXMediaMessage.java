package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the old WeChat SDK's media message: title, description, thumbnail and the shared object. */
public final class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public Object mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(Object mediaObject) {
		this.mediaObject = mediaObject;
	}
}
