/*
 * Handles the reply to the height update, reaching the UserHeight screen through the save
 * listener. submitting is cleared before any check, so the screen accepts saves again whatever the
 * outcome. An arg1 of zero, a "600" result and an exception each show a failure toast; a "200"
 * result shows success and calls saveHeight. Any other result message shows nothing and saves
 * nothing.
 */
package com.ralvalix.userSetting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UserHeightUpdateHandler extends Handler{
    
	private UserHeightSaveListener saveListener;
    
	UserHeightUpdateHandler( UserHeightSaveListener listener ){
    	super();     
        this.saveListener = listener; 
        return; 
    }
    
    public final void handleMessage(Message msg){
    	saveListener.userHeight.submitting = 0;
    	if(msg.arg1==0)    //网络链接失败
        {
        	Toast.makeText( saveListener.userHeight, "网络连接失败,请重新修改身高", Toast.LENGTH_SHORT ).show();
			return;
        }
        else
        {      
			try{ 
				if(saveListener.userHeight.request.getResultMessage().equals("200")){
					Toast.makeText( saveListener.userHeight, "身高修改成功", Toast.LENGTH_SHORT ).show();
					
					//保存用户身高到本地数据库
					saveListener.userHeight.saveHeight();
				}else if (saveListener.userHeight.request.getResultMessage().equals("600")){
					Toast.makeText( saveListener.userHeight, "网络连接失败,请重新修改身高", Toast.LENGTH_SHORT ).show();
					
					return;
				}
			}catch(Exception e){
				e.printStackTrace();
				Toast.makeText( saveListener.userHeight, "身高修改失败,请重新修改身高", Toast.LENGTH_SHORT ).show();
			}	
        }
    }
    
	
}
