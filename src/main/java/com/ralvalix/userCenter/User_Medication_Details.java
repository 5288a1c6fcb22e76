/*
 * Shows one medication's details (name, single dose, count, time, category, duration) as fixed
 * text set in onCreate rather than from any record. The back label in the header gets a close
 * listener built with this activity.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvalix.app2.AppContext;

public class User_Medication_Details  extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_medication_details);
		
		AppContext.getInstance().reset();
		
		TextView nameLabel = (TextView)findViewById(R.id.txt_medication_name);
		TextView singleLabel = (TextView)findViewById(R.id.txt_medication_single);
		TextView countLabel = (TextView)findViewById(R.id.txt_medication_count);
		TextView periodLabel = (TextView)findViewById(R.id.txt_medication_period);
		TextView categoryLabel = (TextView)findViewById(R.id.txt_medication_category);
		TextView durationLabel = (TextView)findViewById(R.id.txt_medication_duration);
		
		// All six values are constant strings, so the screen shows the same content every time it
		// opens.
		nameLabel.setText("\u4f18\u8298\u4e5025");
		singleLabel.setText("1片");
		countLabel.setText("2");
		periodLabel.setText("早餐前");
		categoryLabel.setText("内服");
		durationLabel.setText("5周");
		
		TextView backLabel = (TextView)findViewById(R.id.old_close);
		backLabel.setOnClickListener(new MedicationDetailsCloseClickListener(this));
	}
}
