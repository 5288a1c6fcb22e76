/*
 * Serializable holder for one glucose reading: a float value, a text code and five int fields.
 * Each field can be set through two setters, so the parser-facing names and the generic names
 * write the same storage. Count starts at 0; mode, level, step and extra start at 1.
 */
package com.ralvalix.bloodglucose;

import java.io.Serializable;

public final class BtBsData implements Serializable {
	private float ratio;
	private String label;
	private int count = 0;
	private int mode = 1;
	private int level = 1;
	private int step = 1;
	private int extra = 1;

	public final float getRatio() {
		return this.ratio;
	}

	public final void setRatio(float value) {
		this.ratio = value;
	}

	public final void setCount(int value) {
		this.count = value;
	}

	public final void setLabel(String value) {
		this.label = value;
	}

	public final int getCount() {
		return this.count;
	}

	/**
	 * The argument is ignored: mode always becomes 2, and only setCategory can store another
	 * value.
	 */
	public final void setModeTwo(int ignored) {
		this.mode = 2;
	}

	public final int getMode() {
		return this.mode;
	}

	public final void setLevel(int value) {
		this.level = value;
	}

	public final int getLevel() {
		return this.level;
	}

	/**
	 * The argument is ignored and step always returns to 1; setDeviceType is the only way to store
	 * another value.
	 */
	public final void resetStep(int ignored) {
		this.step = 1;
	}

	public final int getStep() {
		return this.step;
	}

	public final void setExtra(int value) {
		this.extra = value;
	}

	public final int getExtra() {
		return this.extra;
	}

	public final String getLabel() {
		return this.label;
	}

	// 测量解析器使用的名字：状态码即 count，血糖值即 ratio，设备编码即 label，
	// 四个类型码即上传的 msgType/facilityType/voiceType/factory（mode/step/extra/level）
	public final void setStatus(int status) {
		this.count = status;
	}

	public final int getErrorCode() {
		return this.count;
	}

	public final void setValue(float value) {
		this.ratio = value;
	}

	public final void setDeviceCode(String code) {
		this.label = code;
	}

	public final void setCategory(int value) {
		this.mode = value;
	}

	public final void setDeviceType(int value) {
		this.step = value;
	}

	public final void setConnectionType(int value) {
		this.extra = value;
	}

	public final void setDataType(int value) {
		this.level = value;
	}
}
