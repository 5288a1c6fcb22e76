/*
 * A plain holder for one name/value pair read from an XML element and its text.
 */
package com.ralvalix.jkezt.xmlparse;

public final class ResultEntry {
	private String name, value;

	public final String getName() {
		return name;
	}

	public final void setName(String key) {
		this.name = key;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}
}
