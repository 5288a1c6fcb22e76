/*
 * Handles the reply to a version request made from a Setting_checkversion screen, reading arg1 and
 * the screen's requestClient. On a "200" result it copies the returned items into AppState and
 * opens CheckVersion; on any other outcome it shows a toast. Every branch of handleMessage, the
 * catch included, ends by finishing the screen. The screen's requestClient must therefore hold the
 * finished request before the message arrives.
 */
package com.ralvalix.userSetting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.account.CheckVersion;
import com.ralvalix.xmlparse.KeyValueStore;

import java.util.List;

final class CheckVersionHandler extends Handler{
    private Setting_checkversion activity;

    CheckVersionHandler( Setting_checkversion version ){
    	
    	super();
        this.activity = version;
        return;
    }

    public final void handleMessage(Message msg){
    	
        // Only an arg1 of zero skips reading the reply; any other value sends the code on to
        // inspect requestClient.
        if(msg.arg1==0)    //网络链接失败
        {
        	Toast.makeText(activity, "版本检测失败", Toast.LENGTH_SHORT).show();
			activity.finish();
        }
        else
        {      
			try{ 
				if(activity.requestClient.getResultMessage().equals("200"))	{
					//版本号查询成功
			        //获取结果
			        List list=activity.requestClient.getItems();
			        // Each item overwrites the same three AppState fields. With several items only
			        // the last one's values remain, and with an empty list the fields keep their
			        // old values while CheckVersion still opens.
			        for(int i=0;i<list.size();i++)
			        {
			        	KeyValueStore items=(KeyValueStore)list.get(i);
			        	AppState.firmwareVersion = items.getValue( "vsNum" );
			        	AppState.gatewayAddress = items.getValue( "url" );
			        	AppState.hardwareVersion = items.getValue( "desc" );
			        }					  
		            //跳转到版本更新界面
			        Intent versionupdate = new Intent(activity,CheckVersion.class);
		            activity.startActivity(versionupdate);
		            activity.finish();
		            
				}else {
					
					//当前是最新版本,提示用户当前版本是最新版本
					if(activity.toast == null){
						activity.toast = Toast.makeText(activity, "已经是最新版本", Toast.LENGTH_SHORT);	
					}else{
						activity.toast.setText("已经是最新版本");
						activity.toast.setDuration(Toast.LENGTH_SHORT);
					}
					activity.toast.show();	
					activity.finish();
				}
		
			}catch(Exception e){
				// Any exception while reading the result, such as a null result message hitting
				// equals, shows the same text as the arg1 zero branch and closes the screen.
				Toast.makeText(activity, "版本检测失败", Toast.LENGTH_SHORT).show();
				activity.finish();
			}	
        }
    }
}
