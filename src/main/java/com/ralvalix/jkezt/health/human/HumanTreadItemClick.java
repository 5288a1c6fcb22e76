/*
 * On a row click, selects position minus one on the trend screen and on its index view, so
 * position 0 maps to -1.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;
import android.widget.AdapterView;

final class HumanTreadItemClick implements AdapterView.OnItemClickListener {

	final HumanTread main;

	HumanTreadItemClick(HumanTread main) {
		this.main = main;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		main.selectItem(position - 1);
		main.indexView.setSelectedIndex(position - 1);
	}

}
