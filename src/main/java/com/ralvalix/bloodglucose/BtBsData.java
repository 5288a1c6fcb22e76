package com.ralvalix.bloodglucose;

import java.io.Serializable;

/**
 * Serializable holder. Defaults are count 0 and mode, level, step and extra 1.
 */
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

	public final void setRatio(float paramFloat) {
		this.ratio = paramFloat;
	}

	public final void setCount(int paramInt) {
		this.count = paramInt;
	}

	public final void setLabel(String paramString) {
		this.label = paramString;
	}

	public final int getCount() {
		return this.count;
	}

	/**
	 * Ignores its argument and always sets mode to 2.
	 */
	public final void setModeTwo(int paramInt) {
		this.mode = 2;
	}

	public final int getMode() {
		return this.mode;
	}

	public final void setLevel(int paramInt) {
		this.level = paramInt;
	}

	public final int getLevel() {
		return this.level;
	}

	/**
	 * Ignores its argument and always resets step to 1.
	 */
	public final void resetStep(int paramInt) {
		this.step = 1;
	}

	public final int getStep() {
		return this.step;
	}

	public final void setExtra(int paramInt) {
		this.extra = paramInt;
	}

	public final int getExtra() {
		return this.extra;
	}

	public final String getLabel() {
		return this.label;
	}
}
