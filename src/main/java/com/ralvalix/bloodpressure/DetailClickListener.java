/*
 * Click handler for the detail screen. Every click marks the owner as created. BTBp_Detail opens
 * only when the pairing state is 1 and the shared record list exists and is non-empty; otherwise a
 * short no-data toast appears.
 */
package com.ralvalix.bloodpressure;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import com.ralvalix.app.AppState;

//查看详细数据
final class DetailClickListener implements View.OnClickListener
{
	private CloudBtbp owner;

	DetailClickListener(CloudBtbp activity)
	{
		owner = activity;
	}

	@Override
	public final void onClick(View v) 
	{
		owner.created = true;
		if(1 == AppState.pairingState && AppState.bpDeviceManager != null && AppState.bpDeviceManager.allRecords.size() != 0)
		{
			Intent detailIntent = new Intent(owner, BTBp_Detail.class);
			detailIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);		
			owner.startActivity(detailIntent);
		}
		else
		{
			Toast.makeText(owner, "无数据", Toast.LENGTH_SHORT).show();
		}
	}
}
