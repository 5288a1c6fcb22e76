package com.c.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Tencent Weibo SDK's request parameters (obfuscated com.c.a.a.b, served by no registry). */
public class b_2 {
	public final Map<String, String> values = new LinkedHashMap<String, String>();

	public void a(String key, String value) {
		values.put(key, value);
	}

	public void a(String key, long value) {
		values.put(key, String.valueOf(value));
	}

	public void a(String key, int value) {
		values.put(key, String.valueOf(value));
	}
}
