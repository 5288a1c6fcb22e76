package com.c.a.a.a;

/** Stand-in for the Tencent Weibo SDK's HTTP callback (obfuscated com.c.a.a.a.h): a(String) the reply, a(error) the failure. */
public interface h {
	void a(String reply);

	void a(com.c.a.a.a_2 error);
}
