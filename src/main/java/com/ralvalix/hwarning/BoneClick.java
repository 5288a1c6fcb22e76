/*
 * Opens the Warning_Bone editor for the boneText row of FatWarningFragment. It copies the row text
 * into boneValue and sends it under "bonePass".
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BoneClick implements View.OnClickListener {
	private FatWarningFragment fragment;

	BoneClick(FatWarningFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), Warning_Bone.class);
		fragment.boneValue = fragment.boneText.getText().toString();
		Bundle data = new Bundle();
		data.putString("bonePass", fragment.boneValue);
		intent.putExtras(data);
		// Code 10 selects the case in onActivityResult that reads "boneReturn" and calls
		// AppState.setWaterRate.
		fragment.startActivityForResult(intent, 10);
	}

}
