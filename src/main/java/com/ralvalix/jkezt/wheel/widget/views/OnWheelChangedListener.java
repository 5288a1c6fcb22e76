/*
 * oldValue and newValue are item indexes: the current item before and after the change.
 */
package com.ralvalix.jkezt.wheel.widget.views;

/**
 * 波轮当前项改变时回调（设置当前项或滚动经过一项时）
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
