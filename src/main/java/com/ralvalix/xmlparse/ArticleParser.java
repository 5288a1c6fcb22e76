/*
 * Pulls fixed fields and the body of one configurable tag out of an article string by plain
 * substring search, storing the fields in a KeyValueStore.
 */
package com.ralvalix.xmlparse;

public final class ArticleParser {
	
	private String tag;
	
	private String[] fieldNames = new String[]{
			"id","ktitle","kcontent","ndate","kpath","source","author"
	};
	
	private KeyValueStore result;
	
	private String content;
	

	public KeyValueStore parse(String articleRes){
		result = new KeyValueStore();
		int startContentIndex = articleRes.indexOf("<" + this.tag + ">");
		int endContentIndex = articleRes.indexOf("</" + this.tag + ">");
		// With tag "body", "<body>x</body>" gives the content "x". setTag must run first, and each
		// closing tag searched for must occur, or substring throws.
		content = articleRes.substring(startContentIndex + ("<" + this.tag + ">").length(), endContentIndex);
		for(String name : this.fieldNames){
			// Only the first occurrence of each field tag is read.
			int startIndex = articleRes.indexOf("<" + name + ">");
			int endIndex = articleRes.indexOf("</" + name + ">");
			String value = articleRes.substring(startIndex + ("<" + name + ">").length(), endIndex);
			result.put(name, value);
		}
		return this.result;
	}

	public String getContent() {
	
		return this.content;
	}

	public void setTag(String tag) {
		this.tag = tag;
		
	}
}
