/*
 * Mutable pair of a blood sugar value and a measurement time type for one BsInput screen;
 * BsValueSetListener writes the value.
 */
package com.ralvalix.jkezt.health.bloodsugar;

/**
 * 手动录入的血糖值与测量时段
 */
final class BsValueHolder {
	final BsInput input;
	private float value;
	private int timeType;

	/**
	 * The byte argument is not read; value and timeType stay 0 until a setter is called.
	 */
	BsValueHolder(BsInput input, byte unused) {
		this.input = input;
	}

	float getValue() {
		return value;
	}

	void setValue(float value) {
		this.value = value;
	}

	int getTimeType() {
		return timeType;
	}

	void setTimeType(int timeType) {
		this.timeType = timeType;
	}
}
