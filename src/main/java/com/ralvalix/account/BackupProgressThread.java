/*
 * Background thread that moves the activity's progress dialog forward one step every 50 ms until
 * progress passes totalCount, then cancels the dialog.
 */
package com.ralvalix.account;

final class BackupProgressThread extends Thread{
	
	private CloudContacts activity;
	BackupProgressThread(CloudContacts activity){
		this.activity=activity;
	
	}
	public void run() {
	try{
	    
	    
		 while (activity.progress <= Integer.valueOf(activity.totalCount)) {

				activity.progressDialog.setProgress(activity.progress++);
				Thread.sleep(50);

			}
			activity.progressDialog.cancel();
	}catch(Exception e){
		 // A non-numeric totalCount or an interrupt also cancels the dialog.
		 activity.progressDialog.cancel();
	}

	}
}
