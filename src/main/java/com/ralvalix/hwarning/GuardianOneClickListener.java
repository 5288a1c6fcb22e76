/*
 * Opens the Warning_Guardian_one editor from the settings fragment, passing the on-screen first
 * guardian value as "guardian_onePass". Request code 0 is the code that
 * HealthSettingFragment.onActivityResult matches to read "guardian_oneReturn" back.
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class GuardianOneClickListener implements View.OnClickListener {
	private HealthSettingFragment owner;

	GuardianOneClickListener(HealthSettingFragment f) {
		this.owner = f;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(owner.getActivity(),
				Warning_Guardian_one.class);
		owner.guardianOne = owner.guardianOneView.getText().toString();
		Bundle b = new Bundle();
		b.putString("guardian_onePass", owner.guardianOne);
		i.putExtras(b);
		owner.startActivityForResult(i, 0);
	}
}
