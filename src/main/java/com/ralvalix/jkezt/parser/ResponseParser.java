/*
 * Configures an XmlResponseParser from a result-code tag, optional node names and field names,
 * runs it on an XML string, and keeps the parsed items and extra entries for the getters. Callers
 * set fields and add nodes before calling parse. getItems and getExtras return null until parse
 * has run, and each parse replaces both.
 */
package com.ralvalix.jkezt.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import com.ralvalix.jkezt.xmlparse.ResponseItem;
import com.ralvalix.jkezt.xmlparse.ResultEntry;
import com.ralvalix.jkezt.xmlparse.XmlResponseParser;

/**
 * 按结果码标签、数据节点与字段解析应答，解析交给 XmlResponseParser。
 * 有数据节点时字段在节点内读取；没有节点时字段作为节点外的条目读取。
 */
public final class ResponseParser {
	private final String tag;
	private String[] fields;
	private final List<String> nodes = new ArrayList<String>();
	private List<ResponseItem> items;
	private List<ResultEntry> extras;

	public ResponseParser(String tag) {
		this.tag = tag;
	}

	public final void setFields(String[] fields) {
		this.fields = fields;
	}

	/**
	 * Node names accumulate across calls and duplicates are kept; a null array is ignored.
	 */
	public final void addNode(String[] node) {
		if (node != null) {
			nodes.addAll(Arrays.asList(node));
		}
	}

	/**
	 * 返回结果码标签的文本
	 */
	@SuppressWarnings("unchecked")
	public final String parse(String xml) throws IOException, XmlPullParserException {
		// With nodes present, the fields go to the constructor and the nodes become item tags.
		// With no nodes, the constructor gets null and the fields become entry tags instead.
		XmlResponseParser parser = new XmlResponseParser(nodes.isEmpty() ? null : fields);
		parser.setRootTag(tag);
		if (nodes.isEmpty()) {
			parser.setEntryTags(fields);
		} else {
			parser.setItemTags(nodes.toArray(new String[nodes.size()]));
		}
		items = parser.parse(xml);
		extras = parser.getEntries();
		return parser.getResultValue();
	}

	public final List<ResponseItem> getItems() {
		return items;
	}

	public final List<ResultEntry> getExtras() {
		return extras;
	}
}
