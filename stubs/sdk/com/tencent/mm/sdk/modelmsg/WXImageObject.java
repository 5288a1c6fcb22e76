package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the old WeChat SDK's image object: the path of the picture shared. */
public final class WXImageObject {
	public String imagePath;

	public void setImagePath(String path) {
		this.imagePath = path;
	}
}
