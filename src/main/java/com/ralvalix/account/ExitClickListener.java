/*
 * Click handler that shuts the app down: it closes the shared database manager when one exists,
 * disables the adapter through AdapterHelper, then exits through AppContext.
 */
package com.ralvalix.account;

import android.view.View;

import com.ralvalix.app2.AppContext;
import com.ralvalix.bluetoothUtil.AdapterHelper;
import com.ralvalix.db.ScaleApplication;

final class ExitClickListener implements View.OnClickListener{
	ExitClickListener(MainTop top){
	}
	@Override
	public final void onClick(View v) {
		if(ScaleApplication.manager!=null)
			ScaleApplication.manager.closeDatabase();
		AdapterHelper.disableAdapter();
		AppContext.getInstance().exit();
	}
}
