/*
 * Starts form-encoded POST requests on new threads and routes their outcomes back through one
 * shared handler. Each outcome goes either to a raw string callback or to a ConnectListener with
 * parsed ResponseData. The worker tasks read the response and strip tabs and line breaks with
 * replaceIfFound. When a RequestParams is given, they parse the text with performRequest, then
 * post a coded message that ResultHandler dispatches.
 */
package com.ralvalix.jkezt.utils;

import android.annotation.SuppressLint;
import android.os.Handler;

import java.io.IOException;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParserException;

import com.ralvalix.jkezt.callback.ConnectListener;
import com.ralvalix.jkezt.callback.StringCallback;
import com.ralvalix.jkezt.model.RequestParams;
import com.ralvalix.jkezt.model.ResponseData;
import com.ralvalix.jkezt.parser.ResponseParser;

/**
 * 类名：ConnectUtils.java
 * 描述：Http请求
 */
public final class ConnectUtils {
	static String TAG = "ConnectUtils";

	/**
	 * 请求本身的结果：成功、解析失败、网络失败
	 */
	public enum ConnectStatus {
		/**
		 * RESULT_OK comes with parsed data. RESULT_PARSEERROR and RESULT_ERROR come with the
		 * exception from parsing or from the connection.
		 */
		RESULT_OK, RESULT_PARSEERROR, RESULT_ERROR
	}

	/**
	 * 服务器返回的结果码
	 */
	public enum CONNECTSTATE {
		CONNECT_200, CONNECT_600, CONNECT_601, CONNECT_602, CONNECT_603, CONNECT_604, CONNECT_610, CONNECT_611, CONNECT_ERROR
	}

	/**
	 * Created when the class loads, so it binds to the Looper of that thread and every callback
	 * runs there. This makes the main thread the place to first touch this class.
	 */
	@SuppressLint("HandlerLeak")
	static Handler handler = new ResultHandler();

	/**
	 * 方法名：performRequest
	 * 功能描述：在异步线程中解析请求返回的数据
	 */
	public static ResponseData performRequest(RequestParams model, String xml) throws IOException, XmlPullParserException {

		ResponseData resmodel = new ResponseData();

		// Runs on the worker thread. The parser gets the tag, fields and main node, plus the sub
		// node only when one is set.
		ResponseParser hxml = new ResponseParser(model.getTag());
		hxml.setFields(model.getFields());
		hxml.addNode(model.getNode());
		if (model.getSubNode() != null) {
			hxml.addNode(model.getSubNode());
		}
		resmodel.setResult(hxml.parse(xml));
		resmodel.setItems(hxml.getItems());
		resmodel.setExtras(hxml.getExtras());
		return resmodel;
	}

	// 忽略大小写查找，找到时按正则替换
	static String replaceIfFound(String regex, String replacement, String text) {
		// With the tab and line-break pattern, "<a>\t<b>" becomes "<a><b>"; text with no match is
		// returned unchanged.
		if (Pattern.compile("(?i)" + regex).matcher(text).find()) {
			return text.replaceAll(regex, replacement);
		}
		return text;
	}

	/**
	 * 
	 * 方法名：postAsync
	 * 功能描述：用于直接返回Xml字符串
	 * @param resultListener 结果返回监听接口
	 * @param baseurl        网络资源定位地址
	 * @param postParam      post请求参数字符串表达
	 */
	public static void postAsync(String baseurl, String postParam, final StringCallback resultListener) {
		new Thread(new HttpPostStringTask(resultListener, baseurl, postParam)).start();

	}

	/**
	 * 
	 * 方法名：postAsyncWithParams
	 * 功能描述：用于返回解析后的对象
	 * @param resultListener  结果返回监听接口
	 * @param baseurl  网络资源定位地址
	 * @param postParam  post请求参数字符串表达
	 * @param postModel  前端自定义请求头Model对象
	 */
	public static void postAsyncWithParams(String baseurl, String postParam, RequestParams postModel, final ConnectListener resultListener) {
		new Thread(new HttpPostModelTask(resultListener, baseurl, postParam, postModel)).start();
	}

}
