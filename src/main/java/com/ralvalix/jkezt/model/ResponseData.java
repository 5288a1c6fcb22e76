/*
 * Mutable result of parsing one reply, filled through setters and read through getters with other
 * names, such as setExtras feeding getEntries.
 */
package com.ralvalix.jkezt.model;

import java.util.List;

import com.ralvalix.jkezt.xmlparse.ResponseItem;
import com.ralvalix.jkezt.xmlparse.ResultEntry;

/**
 * 解析后的服务器应答：结果码、数据节点列表与节点外的字段
 */
public final class ResponseData {
	private String result;
	private List<ResponseItem> items;
	private List<ResultEntry> extras;

	/**
	 * 结果码，如 "200"；应答中没有结果码标签时为 null
	 */
	public final String getCode() {
		return result;
	}

	public final void setResult(String result) {
		this.result = result;
	}

	/**
	 * SessionManager calls isEmpty on this after a 200 reply, so it must not be null then.
	 */
	public final List<ResponseItem> getItems() {
		return items;
	}

	public final void setItems(List<ResponseItem> items) {
		this.items = items;
	}

	public final List<ResultEntry> getEntries() {
		return extras;
	}

	public final void setExtras(List<ResultEntry> extras) {
		this.extras = extras;
	}
}
