package com.ralvalix.control;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 按 RadioGroup 的选择在容器中切换 Fragment（第 i 个按钮对应第 i 个 Fragment）
 */
public class TabSwitcher implements RadioGroup.OnCheckedChangeListener {
	private FragmentActivity activity;
	private List fragments;
	private int containerId;
	private RadioGroup group;
	private int current;
	private OnCheckedListener listener;

	public TabSwitcher(FragmentActivity activity, List fragments, int containerId, RadioGroup group, int initial) {
		this.activity = activity;
		this.fragments = fragments;
		this.containerId = containerId;
		this.group = group;
		this.current = initial;
		activity.getSupportFragmentManager().beginTransaction().add(containerId, (Fragment) fragments.get(initial)).commit();
		((android.widget.RadioButton) group.getChildAt(initial)).setChecked(true);
		group.setOnCheckedChangeListener(this);
	}

	public void setOnCheckedListener(OnCheckedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i).getId() == checkedId && i != current) {
				Fragment from = (Fragment) fragments.get(current);
				Fragment to = (Fragment) fragments.get(i);
				FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
				ft.hide(from);
				if (to.isAdded()) {
					ft.show(to);
				} else {
					ft.add(containerId, to);
				}
				ft.commit();
				current = i;
				if (listener != null) {
					listener.onChecked(i);
				}
			}
		}
	}
}
