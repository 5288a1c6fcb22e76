package com.tencent.tauth;

/** Stand-in for the QQ Open SDK's error: the app reads its message (obfuscated field c). */
public class UiError {
	public String c;

	public UiError(String message) {
		this.c = message;
	}
}
