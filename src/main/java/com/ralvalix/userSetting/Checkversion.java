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

public class Checkversion extends android.support.v4.a.e{
	@Override
	public final void k() {
		super.k();
		if (AppState.debugEnabled) {
            MobclickAgent.onPageStart("Checkversion");
        }
	}

	@Override
	public final void l() {
		super.l();
		if (AppState.debugEnabled) {
            MobclickAgent.onPageEnd("Checkversion");
        }
	}
	@Override
	public final View a(LayoutInflater inflater, ViewGroup container) {
		View  v = inflater.inflate(R.layout.layout_user_fragment_finddrugstore,  container, false);
		TextView title = (TextView) v.findViewById(R.id.setting_checkversion_errormsg);
		Button Cancel = (Button) v.findViewById(R.id.setting_checkversion_btnCancel);
		title.setText("版本:"+AppState.errorCode);
		Cancel.setOnClickListener(new CheckVersionClickListener(this));
		return v;
	
	}
	public Checkversion(){
		super();
	}

	@Override
	public final void a(Activity activity) {
		super.a(activity);
	}

	@Override
	public final void b(Bundle bundle) {
		super.b(bundle);
	}

	@Override
	public final void c(Bundle bundle) {
		super.c(bundle);
	}

	@Override
	public final void j() {
		super.j();
	}

	@Override
	public final void m() {
		super.m();
	}

	@Override
	public final void n() {
		super.n();
	}

	@Override
	public final void o() {
		super.o();
	}

	@Override
	public final void q() {
		super.q();
	}

}
