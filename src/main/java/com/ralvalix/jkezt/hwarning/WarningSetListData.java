/*
 * Models one row of the warning settings and number lists. Each row has a WARNINGSETTYPE, a title,
 * two value strings and display flags. The nine-argument constructor fills every field. The number
 * constructor sets only title, number and type, which leaves secondValue and unit null, the ints 0
 * and lineVisible false. Several accessors share the same two fields under different names.
 */
package com.ralvalix.jkezt.hwarning;

import java.io.Serializable;

/**
 * 预警设置项
 */
public class WarningSetListData implements Serializable {
	/**
	 * This is a fixed serialization version id; changing it makes previously serialized rows fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 预警设置的类型
	 */
	public enum WARNINGSETTYPE {
		/**
		 * TYPE_TITLE sits beside the value types, so callers that check the type can treat title
		 * rows separately.
		 */
		TYPE_TITLE,
		TYPE_MAXBP, TYPE_MINBP, TYPE_HEART,
		TYPE_BSEM, TYPE_BSBM, TYPE_BSAM, TYPE_BSBS,
		TYPE_WEIGHT, TYPE_FAT, TYPE_INFAT, TYPE_WATER,
		TYPE_UA, TYPE_CHOL, TYPE_HDL, TYPE_LDL, TYPE_TG, TYPE_TPT, TYPE_BO, TYPE_PULSE,
		TYPE_BPUPLOAD, TYPE_BPSMS, TYPE_BPNUM1, TYPE_BPNUM2, TYPE_BPNUM3,
		TYPE_SGNUM1, TYPE_SGNUM2, TYPE_SGNUM3, TYPE_SGSOSON, TYPE_SGPOSON, TYPE_SGTRACKON, TYPE_SGTRACKTIME
	}

	private String title;
	// 上限（号码行为号码）
	private String firstValue;
	// 下限
	private String secondValue;
	private String unit;
	private int tagState;
	private int arrowState;
	private WARNINGSETTYPE type;
	private int boldFlag;
	private boolean lineVisible;

	public WarningSetListData(String title, String firstValue, String secondValue, String unit, int tagState,
			int arrowState, WARNINGSETTYPE type, int boldFlag, boolean lineVisible) {
		this.title = title;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.unit = unit;
		this.tagState = tagState;
		this.arrowState = arrowState;
		this.type = type;
		this.boldFlag = boldFlag;
		this.lineVisible = lineVisible;
	}

	/**
	 * 监护人号码行
	 */
	public WarningSetListData(String title, String number, WARNINGSETTYPE type) {
		// Only these three fields are set, so calling getUnit or getSecondValue on a number row
		// returns null.
		this.title = title;
		this.firstValue = number;
		this.type = type;
	}

	public WARNINGSETTYPE getType() { return type; }
	public String getTitle() { return title; }
	public String getUnit() { return unit; }
	public String getFirstValue() { return firstValue; }
	/**
	 * getFirstValue, getMaxValue, getContent and getNumber all return firstValue, and
	 * setFirstValue and setMaxValue both write it, so a change made through one name shows under
	 * all of them.
	 */
	public String getMaxValue() { return firstValue; }
	public void setFirstValue(String value) { firstValue = value; }
	public void setMaxValue(String value) { firstValue = value; }
	public String getSecondValue() { return secondValue; }
	/**
	 * getSecondValue and getMinValue both return secondValue, which setMinValue writes.
	 */
	public String getMinValue() { return secondValue; }
	public void setMinValue(String value) { secondValue = value; }
	public String getContent() { return firstValue; }
	public String getNumber() { return firstValue; }
	public int getTagState() { return tagState; }
	public int getArrowState() { return arrowState; }
	public int getBoldFlag() { return boldFlag; }
	public boolean isLineVisible() { return lineVisible; }
}
