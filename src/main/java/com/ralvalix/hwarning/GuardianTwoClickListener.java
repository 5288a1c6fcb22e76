/*
 * Opens the Warning_Guardian_two editor from the settings fragment, passing the on-screen second
 * guardian value as "guardian_twoPass". Request code 1 is the code that
 * HealthSettingFragment.onActivityResult matches to read "guardian_twoReturn" back.
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class GuardianTwoClickListener implements View.OnClickListener {
	private HealthSettingFragment owner;

	GuardianTwoClickListener(HealthSettingFragment f) {
		this.owner = f;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(owner.getActivity(),
				Warning_Guardian_two.class);
		owner.guardianTwo = owner.guardianTwoView.getText().toString();
		Bundle b = new Bundle();
		b.putString("guardian_twoPass", owner.guardianTwo);
		i.putExtras(b);
		owner.startActivityForResult(i, 1);

	}
}
