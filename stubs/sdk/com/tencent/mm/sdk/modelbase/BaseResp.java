package com.tencent.mm.sdk.modelbase;

/** Stand-in for the old WeChat SDK's response base: the error code WeChat answers with (0 sent, -2 cancelled, -4 refused). */
public class BaseResp {
	public int errCode;
	public String transaction;
}
