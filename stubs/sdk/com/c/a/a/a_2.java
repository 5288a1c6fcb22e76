package com.c.a.a;

/** Stand-in for the Tencent Weibo SDK's request error (obfuscated com.c.a.a.a). */
public class a_2 extends Exception {
	public a_2(String message) {
		super(message);
	}
}
