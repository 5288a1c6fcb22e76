/*
 * Shows four limit values from AppState and lets each of the four rows open its own click
 * listener. When a result comes back, the matching text view is updated and the parsed value is
 * written back to AppState. onCreateView fills the views and wires the rows, and onActivityResult
 * maps request codes 0 to 3 to the four values. Of the other lifecycle overrides, only onResume
 * and onPause add anything: they mark analytics page start and end when AppState.debugEnabled is
 * set.
 */
package com.ralvalix.hwarning;

import com.ralvalix.account.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.umeng.analytics.MobclickAgent;

public final class WarningFragment extends Fragment {

	/**
	 * These view fields are assigned in onCreateView and later updated by onActivityResult.
	 */
	TextView maxPcpView;
	TextView minPcpView;
	TextView maxPdpView;
	TextView minPdpView;
	
	/**
	 * Each field holds the last string returned for its limit.
	 */
	String maxPcpReturn;
	String minPcpReturn;
	String maxPdpReturn;
	String minPdpReturn;
	
	 /**
	  * One shared parser turns returned strings into numbers for the AppState setters.
	  */
	 private DateParser converter =  new DateParser();
	 
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
		  View v = inflater.inflate(R.layout.fragment_warning, container, false);
		  
		  maxPcpView = (TextView) v.findViewById(R.id.maxpcpvalue);
		  minPcpView = (TextView) v.findViewById(R.id.minpcpvalue);
		  maxPdpView = (TextView) v.findViewById(R.id.maxpdpvalue);
		  minPdpView = (TextView) v.findViewById(R.id.minpdpvalue);
		  
		  // Each view starts with the current AppState value, converted to text with
		  // String.valueOf.
		  maxPcpView.setText(new StringBuilder(String.valueOf(AppState.highSysLimit)).toString());
		  minPcpView.setText(new StringBuilder(String.valueOf(AppState.highDiaLimit)).toString());
		  maxPdpView.setText(new StringBuilder(String.valueOf(AppState.warnSysLimit)).toString());
		  minPdpView.setText(new StringBuilder(String.valueOf(AppState.warnDiaLimit)).toString());
		  
		  RelativeLayout MaxPcp = (RelativeLayout) v.findViewById(R.id.maxpcp);
		  // Each row gets its own listener built with this fragment.
		  MaxPcp.setOnClickListener(new MaxpcpOpenListener(this));
		  
		  
		  RelativeLayout MinPcp = (RelativeLayout) v.findViewById(R.id.minpcp); 
		  MinPcp.setOnClickListener(new MinpcpClickListener(this));
		  
		  RelativeLayout MaxPdp = (RelativeLayout) v.findViewById(R.id.maxpdp);
		  MaxPdp.setOnClickListener(new MaxpdpClickListener(this));
	
		  RelativeLayout MinPdp = (RelativeLayout) v.findViewById(R.id.minpdp); 
		  MinPdp.setOnClickListener(new MinpdpClickListener(this));
		  
		  					
		return v;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
	   super.onActivityResult(requestCode, resultCode, data);

	
		// A null intent leaves the views and AppState unchanged. resultCode is not checked, so any
		// returned intent with a request code from 0 to 3 is applied.
		if (data != null) {
            Bundle bundle = data.getExtras();
            // request codes 0-3 belong to the four limit editors opened from this page
            switch (requestCode) {
            case 0:
            	// For example, a returned "140" is shown as is and passed through parseNumber into
            	// AppState.setHighSysLimit.
            	maxPcpReturn = bundle.getString("maxpcpReturn");
            	maxPcpView.setText(maxPcpReturn);
            	AppState.setHighSysLimit(converter.parseNumber(maxPcpReturn));
                break;

            case 1:
            	
            	// Request code 1 reads "minpcpReturn" and updates highDiaLimit.
            	minPcpReturn = bundle.getString("minpcpReturn");
            	minPcpView.setText(minPcpReturn);
            	AppState.setHighDiaLimit(converter.parseNumber(minPcpReturn));
                break;
            case 2:
            	
            	// Request code 2 reads "maxpdpReturn" and updates warnSysLimit.
            	maxPdpReturn = bundle.getString("maxpdpReturn");
            	maxPdpView.setText(maxPdpReturn);
            	AppState.setWarnSysLimit(converter.parseNumber(maxPdpReturn));
                break;
            case 3:
            	
            	// Request code 3 reads "minpdpReturn" and updates warnDiaLimit. Any other code is
            	// ignored.
            	minPdpReturn = bundle.getString("minpdpReturn");
            	minPdpView.setText(minPdpReturn);
            	AppState.setWarnDiaLimit(converter.parseNumber(minPdpReturn));
                break;
            
            }
        }	
		
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onActivityCreated(Bundle outState) {
		super.onActivityCreated(outState);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Page tracking is recorded only when debugEnabled is set, paired with the end call in
		// onPause.
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("BP_Warning");
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// This closes the "BP_Warning" page started in onResume under the same flag.
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("BP_Warning");
		}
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
