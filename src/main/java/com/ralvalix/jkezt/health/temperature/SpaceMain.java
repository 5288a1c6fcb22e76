/*
 * Shows one ambient temperature reading handed over in the launching intent, or a toast with its
 * message when the reading is zero. While it is alive it publishes itself through the static
 * isActive flag and instance reference.
 */
package com.ralvalix.jkezt.health.temperature;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.health.utils.BTTptData;

public class SpaceMain extends Activity {
	private TextView resultView;
	/**
	 * Set to true in onCreate and back to false in onDestroy. instance is assigned in onCreate and
	 * is not cleared here.
	 */
	public static boolean isActive = false;
	public static SpaceMain instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ls_jkez_space_main);
		resultView = (TextView) findViewById(R.id.space_result);
		
		View backBtn = findViewById(R.id.back_text);
		backBtn.setOnClickListener(new BackClickListener(this));
		Bundle bundle = this.getIntent().getExtras();
		BTTptData tpd = (BTTptData)bundle.get("SpaceMain");
		isActive = true;
		instance = this;
		
		// A reading of exactly 0 counts as no reading. In that case only a non-null message is
		// shown, and the result view keeps its layout text.
		if(tpd.getSpaceTemperature() != 0){
			resultView.setText(tpd.getSpaceTemperature() + "℃");
		}else{
			if(tpd.getMessage() != null){
				 Toast.makeText(this,tpd.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SpaceMain.isActive = false;
	}

	
}
