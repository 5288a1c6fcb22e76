/*
 * A single-method abstract callback. TabSwitcher passes it to TabController through a method
 * reference.
 */
package com.ralvalix.control;

/**
 * TabSwitcher 切换页签后的回调，参数为页签序号
 */
public abstract class OnCheckedListener {

	public abstract void onChecked(int index);
}
