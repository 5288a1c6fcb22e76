/*
 * Builds Tencent Weibo open API requests. Each public method fills a parameter set and passes it,
 * with the URL and HTTP method, to sendRequest. sendRequest adds the credential fields from the
 * AuthTokens given at construction and fixed format fields, then hands the request and listener to
 * the request helper.
 */
package com.ralvalix.share;

import com.c.a.a.b_2;
import com.c.a.a.a.a_2;
import com.c.a.a.a.h;

/**
 * 腾讯微博OpenAPI的Java接口。
 */

public final class TencentWeiboApi {

	private AuthTokens credentials;

	public TencentWeiboApi(AuthTokens accessToken) {
		this.credentials = accessToken;
	}

	/**
	 * Adds fields to the param object passed in, so each request needs its own fresh instance.
	 */
	private void sendRequest(String strUrl, b_2 param, String httpMethod,
			h listener) {

		param.a("oauth_consumer_key", credentials.getAccessToken());
		param.a("access_token", credentials.getOpenId());
		param.a("openid", credentials.getExpiresIn());
		param.a("clientip", credentials.getRefreshToken());
		param.a("oauth_version", "2.a");
		param.a("scope", "all");
		param.a("format", "json");

		a_2.a(strUrl, param, httpMethod, listener);
	}

	public final void getUserInfo(h listener) {

		String strUrl = "https://open.t.qq.com/api/user/info";

		// Sends only the common fields, using GET.
		sendRequest(strUrl, new b_2(), "GET", listener);

	}

	public final void publishTweet(String content, long longitude,
			long latitude, int syncflag, int compatibleflag,
			h listener) {

		String strUrl = "https://open.t.qq.com/api/t/add";

		// Longitude and latitude are added as longs unchanged; the request goes out as a POST.
		b_2 param = new b_2();
		param.a("content", content);
		param.a("longitude", longitude);
		param.a("latitude", latitude);
		param.a("syncflag", syncflag);
		param.a("compatibleflag", compatibleflag);

		sendRequest(strUrl, param, "POST", listener);

	}

}
