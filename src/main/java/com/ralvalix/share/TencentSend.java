/*
 * Activity that fills a tweet text box from the intent extras pcp, pdp, pm and address, joined by
 * spaces. When send_click fires, it publishes the edited text through AuthRequester and closes.
 */
package com.ralvalix.share;

import com.ralvalix.account.R;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralvalix.app2.AppContext;

public class TencentSend extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tencent_send);
		
		AppContext.getInstance();
        AppContext.reset();
		
		context = this;
		
		// getExtras returns null when the intent has no extras, so the launching intent must carry
		// them; a missing key gives null, which appears as the text "null".
		Bundle bundle = this.getIntent().getExtras();
		
		firstLabel = bundle.getString("pcp");
		secondLabel = bundle.getString("pdp");
		modelName = bundle.getString("pm");
		address = bundle.getString("address");

		   messageInput = (EditText) findViewById(R.id.weibo_send);
		   messageInput.setText(firstLabel +" "+secondLabel+" "+modelName+" "+address);
		   
	}
	
	private EditText messageInput;
	private Context context = null;
	
	private String firstLabel;
	private String secondLabel;
	private String modelName;
	private String address;
	
	
	public void send_click(View v) {
		
		// Zeros are passed for longitude, latitude and both flags. finish runs as soon as the call
		// returns and does not wait for the publish result.
		AuthRequester.getInstance(context).publishTweet(messageInput.getText().toString(), 0, 0,0,0);
		finish();
	
	}

}
