/*
 * Settings tab fragment that shows the version saved by VersionManager after a prefix label, and
 * wires its button to CheckVersionClickListener. When AppState.debugEnabled is set, onResume and
 * onPause mark the page start and end for analytics; the other lifecycle overrides only call
 * super.
 */
package com.ralvalix.userSetting;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralvalix.app.AppState;

public class Checkversion extends android.support.v4.app.Fragment{
	@Override
	public final void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
            MobclickAgent.onPageStart("Checkversion");
        }
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (AppState.debugEnabled) {
            MobclickAgent.onPageEnd("Checkversion");
        }
	}
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View  v = inflater.inflate(R.layout.layout_user_fragment_finddrugstore,  container, false);
		TextView title = (TextView) v.findViewById(R.id.setting_checkversion_errormsg);
		Button Cancel = (Button) v.findViewById(R.id.setting_checkversion_btnCancel);
		// getActivity is non-null here, since onCreateView runs while the fragment is attached.
		title.setText("版本:"+new com.ralvalix.jkezt.net.VersionManager().getSavedVersion(getActivity()));
		Cancel.setOnClickListener(new CheckVersionClickListener(this));
		return v;
	
	}
	/**
	 * A public no-argument constructor lets the framework recreate the fragment after a
	 * configuration change or process restore.
	 */
	public Checkversion(){
		super();
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onDetach() {
		super.onDetach();
	}

}
