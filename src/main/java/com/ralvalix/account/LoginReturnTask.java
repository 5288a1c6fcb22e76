/*
 * Runnable that puts choice_loginReturn "1" into the activity's intent extras and sets that intent
 * as the result with code 0. It then finishes Progress.instance and the activity.
 */
package com.ralvalix.account;

import android.os.Bundle;

final class LoginReturnTask implements Runnable{
	
	private Choice_Login activity;
	LoginReturnTask(Choice_Login activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		  Bundle bundle = new Bundle();  
		  bundle.putString("choice_loginReturn", "1");
		  activity.setResult(0, activity.getIntent().putExtras(bundle)); 
		  Progress.instance.finish();
		  activity.finish();
	}

}
