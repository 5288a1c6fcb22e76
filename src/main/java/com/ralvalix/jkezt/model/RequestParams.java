/*
 * Mutable parse settings handed to a request with the URL; setter names differ from getter names,
 * and subNode has no setter, so it stays null.
 */
package com.ralvalix.jkezt.model;

/**
 * 请求的解析参数：结果码标签、数据节点与字段
 */
public final class RequestParams {
	// 结果码所在的标签，如 "success"
	private String tag;
	// 每个数据节点中要读取的字段
	private String[] fields;
	// 数据节点名，如 "userinfo"
	private String[] node;
	// 可选的第二个数据节点
	private String[] subNode;

	public final String getTag() {
		return tag;
	}

	public final void setSuccessKey(String tag) {
		this.tag = tag;
	}

	public final String[] getFields() {
		return fields;
	}

	public final void setFields(String[] fields) {
		this.fields = fields;
	}

	public final String[] getNode() {
		return node;
	}

	/**
	 * SessionManager passes a one-element array here.
	 */
	public final void setPaths(String[] node) {
		this.node = node;
	}

	public final String[] getSubNode() {
		return subNode;
	}
}
