/*
 * Represents one row of the manual entry list. The title and the row kind are fixed when the row
 * is built, and the content changes as the user edits the row.
 */
package com.ralvalix.jkezt.health.warning;

/**
 * 手动录入列表中的一行：标题、内容与行的种类
 */
public final class InputListData {
	public enum INPUTFLAG {
		FLAG_DATE, FLAG_HOUR, FLAG_PCP, FLAG_PDP, FLAG_PM,
		FLAG_BSTIMETYPE, FALG_BSVALUE, FLAG_UA, FLAG_TPT, FLAG_CHOL, 		FLAG_WEIGHT
	}

	private final String title;
	private String content;
	private final INPUTFLAG flag;

	public InputListData(String title, String content, INPUTFLAG flag) {
		this.title = title;
		this.content = content;
		this.flag = flag;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Has the same effect as setContent: both replace the row's text.
	 */
	public void setValue(String value) {
		this.content = value;
	}

	public INPUTFLAG getFlag() {
		return flag;
	}
}
