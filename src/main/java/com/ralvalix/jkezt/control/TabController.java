/*
 * Keeps a RadioGroup and a list of fragments in step: checking the i-th button shows the i-th
 * fragment in the contentId container. A fragment is added on its first visit and afterwards only
 * hidden and shown, so each one keeps its state.
 */
package com.ralvalix.jkezt.control;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * RadioGroup 作标签栏：第 i 个按钮对应第 i 个 Fragment，显示在 contentId 的容器里
 */
public class TabController implements RadioGroup.OnCheckedChangeListener {

	/**
	 * 切换到第 index 个标签后回调
	 */
	public interface TabListener {
		void onTabChanged(int index);
	}

	private FragmentActivity activity;
	private List fragments;
	private int contentId;
	private RadioGroup group;
	private int current;
	private TabListener tabListener;

	public TabController(FragmentActivity activity, List fragments, int contentId, RadioGroup group, int index) {
		this.activity = activity;
		this.fragments = fragments;
		this.contentId = contentId;
		this.group = group;
		this.current = index;
		activity.getSupportFragmentManager().beginTransaction().add(contentId, (Fragment) fragments.get(index)).commit();
		((android.widget.RadioButton) group.getChildAt(index)).setChecked(true);
		// The listener is registered after the initial setChecked, so that first check does not
		// run onCheckedChanged.
		group.setOnCheckedChangeListener(this);
	}

	public void setTabListener(TabListener listener) {
		this.tabListener = listener;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		int index = group.indexOfChild(group.findViewById(checkedId));
		// Ignores ids that are not direct children of the group, and re-checks of the tab already
		// shown.
		if (index < 0 || index == current) {
			return;
		}
		Fragment target = (Fragment) fragments.get(index);
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.hide((Fragment) fragments.get(current));
		if (target.isAdded()) {
			ft.show(target);
		} else {
			ft.add(contentId, target);
		}
		ft.commit();
		// The next switch hides whatever fragment current points to, so it must track the tab just
		// shown.
		current = index;
		if (tabListener != null) {
			tabListener.onTabChanged(index);
		}
	}
}
