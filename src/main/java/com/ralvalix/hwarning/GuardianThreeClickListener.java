/*
 * Opens the Warning_Guardian_three editor from the settings fragment, passing the on-screen third
 * guardian value as "guardian_threePass". Request code 2 is the code that
 * HealthSettingFragment.onActivityResult matches to read "guardian_threeReturn" back.
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class GuardianThreeClickListener implements View.OnClickListener {
	private HealthSettingFragment owner;

	GuardianThreeClickListener(HealthSettingFragment f) {
		this.owner = f;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(owner.getActivity(),
				Warning_Guardian_three.class);
		owner.guardianThree = owner.guardianThreeView.getText().toString();
		Bundle b = new Bundle();
		b.putString("guardian_threePass", owner.guardianThree);
		i.putExtras(b);
		owner.startActivityForResult(i, 2);
	}
}
