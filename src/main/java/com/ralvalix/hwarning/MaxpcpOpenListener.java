/*
 * Opens the Warning_Maxpcp screen on click and passes it the blood pressure value the fragment
 * currently shows, so that screen starts from the value now on display.
 */
package com.ralvalix.hwarning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class MaxpcpOpenListener implements View.OnClickListener
{//血压中预警单击事件
	private WarningFragment activity;
	
	MaxpcpOpenListener(WarningFragment warningFragment)
	{
		this.activity = warningFragment;
	}
	
	@Override
	public final void onClick(View v) 
	{
		Intent it = new Intent(activity.getActivity(),Warning_Maxpcp.class);
		// The shown text is also kept on the fragment as maxPcpReturn, not only sent under
		// "maxpcpPass".
		activity.maxPcpReturn = activity.maxPcpView.getText().toString();
		Bundle data = new Bundle();
		data.putString("maxpcpPass", activity.maxPcpReturn);	
		it.putExtras(data);
		// Request code 0, so the reply is delivered to the fragment's onActivityResult.
		activity.startActivityForResult(it, 0);
	}
}
