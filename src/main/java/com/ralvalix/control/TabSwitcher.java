/*
 * Keeps TabController's behaviour and adds a setter that takes an OnCheckedListener.
 */
package com.ralvalix.control;

import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.ralvalix.jkezt.control.TabController;

import java.util.List;

/**
 * 按 RadioGroup 的选择在容器中切换 Fragment（第 i 个按钮对应第 i 个 Fragment），即新版的 TabController
 */
public class TabSwitcher extends TabController {

	public TabSwitcher(FragmentActivity activity, List fragments, int containerId, RadioGroup group, int initial) {
		super(activity, fragments, containerId, group, initial);
	}

	public void setOnCheckedListener(OnCheckedListener listener) {
		// The method reference forwards the tab index given to the listener unchanged to
		// onChecked.
		setTabListener(listener::onChecked);
	}
}
