/*
 * Click handler that logs the user out: it resets the login tables, clears the login fields in
 * AppState, saves the session record, closes the database manager and finishes MainTop.
 */
package com.ralvalix.account;

import android.view.View;

import com.ralvalix.app.AppState;
import com.ralvalix.db.LoginDao;
import com.ralvalix.db.RecordStore;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.SessionRecord;

final class LogoutClickListener implements View.OnClickListener{
	private MainTop top;

	LogoutClickListener(MainTop mainTop){
		top=mainTop;
	}

	@Override
	public final void onClick(View view) {
		new LoginDao().resetTables();	
		AppState.loginUser=null;
		AppState.pairingState=0;
		// loadingFlag 1 is not 2, so menu listeners gated on loadingFlag 2 show the login dialog
		// after this.
		AppState.loadingFlag=1;
		RecordStore dataStore=new RecordStore();
		// Expects the session row with id 1 to exist; setEnterScale(0) is saved before the
		// database manager is closed.
		SessionRecord session=dataStore.findById(1);
		session.setEnterScale(0);
		AppState.loginState=0;
		dataStore.update(session);
		if(ScaleApplication.manager!=null)
			ScaleApplication.manager.closeDatabase();
		top.finish();
	}
}
