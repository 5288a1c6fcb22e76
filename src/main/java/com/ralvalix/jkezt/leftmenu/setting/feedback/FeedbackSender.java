/*
 * Posts the user's feedback text to the configured server's uploadfeedback endpoint and hands the
 * reply to a FeedbackCallback that wraps the given listener. The form body carries userid, filled
 * from the profile's getPassword value, and the text.
 */
package com.ralvalix.jkezt.leftmenu.setting.feedback;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.utils.ConnectUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class FeedbackSender
{
    public final void sendFeedback(String content, FeedbackResultListener listener) throws UnsupportedEncodingException
    {
    	String url = "http://"+GlobalConfig.serverHost+":80/jkezapp/uploadfeedback";
    	
    	StringBuilder sb= new StringBuilder();
    	sb.append("userid=");
    	sb.append(GlobalConfig.userProfile.getPassword());
    	sb.append("&text=");
    	// The text is URL-encoded as UTF-8 so that spaces and separators cannot break the form
    	// body: "a b&c" is sent as "a+b%26c".
    	sb.append(URLEncoder.encode(content,"utf-8"));
    	
    	// Full request line, built but not used
    	StringBuilder requestLine = new StringBuilder();
    	requestLine.append("URL:");
    	requestLine.append(url);
    	requestLine.append("?");
    	requestLine.append(sb.toString());
    	
    	RequestParams rp = new RequestParams();
    	// The request parameters name "success" as the success key, and the callback receives this
    	// sender together with the caller's listener.
    	rp.setSuccessKey("success");
    	ConnectUtils.postAsyncWithParams(url, sb.toString(),rp,new FeedbackCallback(this, listener));
    }
}
