package com.tencent.mm.sdk.modelbase;

/** Stand-in for the old WeChat SDK's request base (com.tencent.mm.sdk, served by no registry): only what the app uses. */
public abstract class BaseReq {
	public String transaction;
}
