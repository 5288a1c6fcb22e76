package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the old WeChat SDK's web page object: the link shared. */
public final class WXWebpageObject {
	public String webpageUrl;
}
