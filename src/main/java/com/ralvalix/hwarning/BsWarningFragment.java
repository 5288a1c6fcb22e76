/*
 * Shows eight blood glucose limits kept in AppState and lets each one be edited. onCreateView
 * inflates the layout, fills each TextView from its AppState field and gives each row a click
 * listener built with this fragment. When a result comes back, onActivityResult matches the
 * request code to one row, shows the returned string and stores its parsed value in AppState. The
 * view fields set in onCreateView must therefore exist before any result arrives. Page start and
 * end are reported to analytics only while AppState.debugEnabled is set.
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
import com.umeng.analytics.MobclickAgent;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;

public final class BsWarningFragment extends Fragment {
	
	/**
	 * Hold the last strings returned for each row, one low and one high. They are written only in
	 * onActivityResult and stay null until a result for that row arrives.
	 */
	String emptyHighest,emptyLowest;
	String beforeHighest,beforeLowest;
	String afterHighest,afterLowest;
	String gotobedHighest,gotobedLowest;
	
	/**
	 * Bound in onCreateView and reused by onActivityResult to show returned values.
	 */
	TextView emptyHighestView,emptyLowestView;
	TextView beforeHighestView,beforeLowestView;
	TextView afterHighestView,afterLowestView;
	TextView gotobedHighestView,gotobedLowestView;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
		View	 view = inflater.inflate(R.layout.warning_blood, container,false);
	
		emptyLowestView = (TextView) view.findViewById(R.id.empty_lowet);
		emptyHighestView = (TextView) view.findViewById(R.id.empty_highest);
		beforeLowestView = (TextView) view.findViewById(R.id.before_lowest);
		beforeHighestView = (TextView) view.findViewById(R.id.before_highest);
		afterLowestView = (TextView) view.findViewById(R.id.after_lowet);
		afterHighestView = (TextView) view.findViewById(R.id.after_highest);
		gotobedLowestView = (TextView) view.findViewById(R.id.gotobed_lowet);
		gotobedHighestView = (TextView) view.findViewById(R.id.gotobed_highest);
		
		emptyLowestView.setText(new StringBuilder(String.valueOf(AppState.lowGlucose)).toString());
		emptyHighestView.setText(new StringBuilder(String.valueOf(AppState.highGlucose)).toString());
		// The before rows read the fields ending in After, and the after rows read the fields
		// ending in Fast. Cases 2 to 5 in onActivityResult write those same fields, so each row's
		// display and update stay paired.
		beforeLowestView.setText(new StringBuilder(String.valueOf(AppState.lowGlucoseAfter)).toString());
		beforeHighestView.setText(new StringBuilder(String.valueOf(AppState.highGlucoseAfter)).toString());
		afterLowestView.setText(new StringBuilder(String.valueOf(AppState.lowGlucoseFast)).toString());
		afterHighestView.setText(new StringBuilder(String.valueOf(AppState.highGlucoseFast)).toString());
		gotobedLowestView.setText(new StringBuilder(String.valueOf(AppState.lowGlucosePost)).toString());
		gotobedHighestView.setText(new StringBuilder(String.valueOf(AppState.highGlucosePost)).toString());
		
		RelativeLayout emptyLowestLayout= (RelativeLayout) view.findViewById(R.id.empty_lowest_layout);
		// Each row gets its own listener class, constructed with this fragment. Clicks anywhere on
		// the RelativeLayout reach it, not only clicks on the number.
		emptyLowestLayout.setOnClickListener(new EmptyLowestClickListener(this));
		RelativeLayout emptyHighestLayout = (RelativeLayout) view.findViewById(R.id.empty_highest_layout);
		emptyHighestLayout.setOnClickListener(new EmptyHighestClickListener(this));
		RelativeLayout beforeLowestLayout = (RelativeLayout) view.findViewById(R.id.before_lowest_layout);
		beforeLowestLayout.setOnClickListener(new BeforeLowestClickListener(this));
		RelativeLayout beforeHighetLayout = (RelativeLayout) view.findViewById(R.id.before_highest_layout);
		beforeHighetLayout.setOnClickListener(new BeforeHighestClick(this));
		RelativeLayout afterLowestlayout = (RelativeLayout) view.findViewById(R.id.after_lowest_layout);
		afterLowestlayout.setOnClickListener(new AfterLowestClick(this));
		RelativeLayout afterHighestLayout = (RelativeLayout) view.findViewById(R.id.after_highest_layout);
		afterHighestLayout.setOnClickListener(new AfterHighestClick(this));
		RelativeLayout gotobedLowestLayout = (RelativeLayout) view.findViewById(R.id.gotobed_lowest_layout);
		gotobedLowestLayout.setOnClickListener(new GotobedLowestClick(this));
		RelativeLayout gotobedHighestLayout = (RelativeLayout) view.findViewById(R.id.gotobed_highest_layout);
		gotobedHighestLayout.setOnClickListener(new GotobedHighestClick(this));
	
		return view;
	}
	
	/**
	 * One DateParser is shared by all eight result cases. Its toFloat turns the returned string
	 * into the value stored in AppState.
	 */
	private DateParser converter = new DateParser();
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent changes nothing, for example when the other screen closes without setting
		// one. resultCode is not checked, so any result with a non-null Intent is applied.
		if (data != null) {
			Bundle bundle = data.getExtras();
			// Codes 0 to 7 each map to one row, one extras key and one AppState setter, and any
			// other code has no effect. For example, code 3 reads before_highestReturn, shows it
			// and passes its parsed value to setHighGlucoseAfter.
			switch (requestCode) {
			case 0:
				emptyLowest = bundle.getString("empty_lowestReturn");
				// The row shows the raw returned text while AppState gets the parsed float, so the
				// two can differ in format.
				emptyLowestView.setText(emptyLowest);
				AppState.setLowGlucose(converter.toFloat(emptyLowest));
				break;
				
			case 1:
				emptyHighest = bundle.getString("empty_highestReturn");
				emptyHighestView.setText(emptyHighest);
				AppState.setHighGlucose(converter.toFloat(emptyHighest));
				break;
				
			case 2:
				beforeLowest = bundle.getString("before_lowestReturn");
				beforeLowestView.setText(beforeLowest);
				AppState.setLowGlucoseAfter(converter.toFloat(beforeLowest));
				break;
				
			case 3:
				beforeHighest = bundle.getString("before_highestReturn");
				beforeHighestView.setText(beforeHighest);
				AppState.setHighGlucoseAfter(converter.toFloat(beforeHighest));
				break;
				
			case 4:
				afterLowest = bundle.getString("after_lowestReturn");
				afterLowestView.setText(afterLowest);
				AppState.setLowGlucoseFast(converter.toFloat(afterLowest));
				break;
				
			case 5:
				afterHighest = bundle.getString("after_highestReturn");
				afterHighestView.setText(afterHighest);
				AppState.setHighGlucoseFast(converter.toFloat(afterHighest));
				break;
				
			case 6:
				gotobedLowest = bundle.getString("gotobed_lowestReturn");
				gotobedLowestView.setText(gotobedLowest);
				AppState.setLowGlucosePost(converter.toFloat(gotobedLowest));
				break;
			case 7:
				gotobedHighest = bundle.getString("gotobed_highestReturn");
				gotobedHighestView.setText(gotobedHighest);
				AppState.setHighGlucosePost(converter.toFloat(gotobedHighest));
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
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    
    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
    	super.onResume();
    	// Page tracking runs only when debugEnabled is set. The name BS_Warning must match the one
    	// in onPause so that start and end pair up.
    	if (AppState.debugEnabled)
             MobclickAgent.onPageStart("BS_Warning");
	}

	
	@Override
	public final void onPause() {
		super.onPause();
		if (AppState.debugEnabled)
            MobclickAgent.onPageEnd("BS_Warning");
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
