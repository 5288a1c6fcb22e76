/*
 * Gathers a URL, form parameters, XML tag names and a root token, then sends a POST through one
 * reused HttpPostTask on the shared thread pool. Each execute variant installs a handler that
 * parses the reply: into items and extraItems, into details, or into summary, setting
 * resultMessage each time. It then messages the public handler with arg1 1 on success or 0 on
 * failure, and the caller reads the results through the getters.
 */
package com.ralvalix.http;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.xmlparse.KeyValueStore;

public final class ApiRequest
{
	/**
	 * Must be set before any execute call, because the result handlers send their outcome to it.
	 */
	public Handler handler;
	private List params;
	private String baseUrl;	
	String token;	
	String[] values;	
	String[] extraKeys;  	
	List extraItems;
	String[] keys;	
	List items;
	private HttpPostTask requestThread;
	private int progress;
	private int total;
	KeyValueStore summary;
	String resultMessage;
	List details;
	public final String getResultMessage() {
		return this.resultMessage;
	}
	public final void setBaseUrl(String url) {
		baseUrl = url;
	}	
	/**
	 * Parameters build up across requests until clearParams is called.
	 */
	public final void addParam(String key, String value) {
		this.params.add(new BasicNameValuePair(key, value));
	}
	public final void setKeys(String[] keyList) {
		this.keys = keyList;
	}
	
	public  final List getExtraItems(){
		return this.extraItems;
	}
	
	public final void setToken(String token) {
		this.token = token;
	}
	public final void setValues(String[] valueList) {
		this.values = valueList;
	}
	
	public final void execute() {
		progress = 0;
		total = 0;
		// 先设好接收结果的 handler，再提交请求（回复可能先于赋值到达）
		this.requestThread.handler = new ListResultHandler(this);
		// The same params list object is passed on and encoded later on the pool thread, so
		// changes made before that still reach the request.
		this.requestThread.submitRequest(this.baseUrl, this.params);
		String logmsg = this.baseUrl + this.params.toString();
		ToastUtil.init();
	}
	
	public final void setExtraKeys(String[] exs){
		this.extraKeys = exs;
	}
	
	public final void executeDetail() {
		progress = 0;
		total = 0;
		// 先设好接收结果的 handler，再提交请求（回复可能先于赋值到达）
		this.requestThread.handler = new DetailResultHandler(this);
		this.requestThread.submitRequest(this.baseUrl, this.params);
		String logmsg = this.baseUrl + this.params.toString();
		ToastUtil.init();
	}
	public final void executeSummary() {
		progress = 0;
		total = 0;
		// 先设好接收结果的 handler，再提交请求（回复可能先于赋值到达）
		this.requestThread.handler = new SummaryResultHandler(this);
		this.requestThread.submitRequest(this.baseUrl, this.params);
		String logmsg = this.baseUrl + this.params.toString();
		ToastUtil.init();
	}
	public final List getItems() {
		return items;
	}
	public final List getDetails(){
		return details;
	}
	public final void clearParams() {
		this.params.clear();
	}
	public final KeyValueStore getSummary() {
		return this.summary;
		
	}

	/**
	 * One HttpPostTask serves every request from this object, and each execute replaces its
	 * handler.
	 */
	public ApiRequest() {
		this.requestThread = new HttpPostTask();
		this.extraKeys=null;
		this.extraItems=null;
		this.progress = 0;
		this.total = 0;
		this.params = new ArrayList();
	}
}
