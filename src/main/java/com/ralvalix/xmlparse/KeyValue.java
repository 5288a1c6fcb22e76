/*
 * Mutable pair of string key and value, used both as a KeyValueStore entry and as an item result
 * from XmlRecordParser.
 */
package com.ralvalix.xmlparse;

public final class KeyValue {

	
	public KeyValue(){
		
	}
	
	private String key;

	private String value;

	public final String getKey() {
		return key;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}
	
}
