/*
 * Handles the reply to the age update sent by UserAgeSaveListener, reaching the UserAge screen
 * through that listener. It clears lacValue before any check, so the save button works again
 * whatever the outcome. An arg1 of zero, a "600" result or an exception each show a failure toast.
 * Only a "200" result shows success and writes the age locally through UserAge.saveAge.
 */
package com.ralvalix.userSetting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UserAgeUpdateHandler extends Handler{
    
	private UserAgeSaveListener saveListener;
    
    UserAgeUpdateHandler( UserAgeSaveListener listener ){
    	super();     
        this.saveListener = listener; 
        return; 
    }
    
    public final void handleMessage(Message msg){
    	saveListener.userAge.lacValue = 0;
    	if(msg.arg1==0)    //网络链接失败
        {
        	Toast.makeText( saveListener.userAge, "网络连接失败", Toast.LENGTH_SHORT ).show();
			return;
        }
        else
        {      
			try{ 
				if(saveListener.userAge.requestClient.getResultMessage().equals("200")){
					Toast.makeText( saveListener.userAge, "年龄修改成功", Toast.LENGTH_SHORT ).show();
					
					//保存用户年龄到本地数据库
					UserAge.saveAge(saveListener.userAge);
				}else if (saveListener.userAge.requestClient.getResultMessage().equals("600")){
					Toast.makeText( saveListener.userAge, "网络连接失败,请重新修改年龄", Toast.LENGTH_SHORT ).show();
					return;
				}
			}catch(Exception e){
				Toast.makeText( saveListener.userAge, "网络连接失败,请重新修改年龄", Toast.LENGTH_SHORT ).show();
				
			}	
        }
    }
    
	
}
