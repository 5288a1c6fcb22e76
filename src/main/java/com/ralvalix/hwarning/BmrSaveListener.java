/*
 * Checks the value typed on Warning_Bmr, returns it to the caller and sends it to the server.
 * Connectivity, empty text, an unchanged value and the range are checked in turn. Each failure
 * toasts and returns, leaving the screen open. There is no check against another limit. On success
 * the result is set with code 11, the screen finishes, and the request is kept in
 * activity.profileData for BmrSaveHandler.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class BmrSaveListener implements View.OnClickListener{ 
	  Warning_Bmr activity; 
	  BmrSaveListener(Warning_Bmr activity) 
	  { 
	  this.activity = activity; 
	  }
	  @Override
	  public final void onClick(View v) { 
          android.content.Context checker = activity;    //网络判断
          boolean flag = com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(checker);
          if(!flag)   //没有网络连接时
          {
         	
        	Toast.makeText(activity, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
        	  return;
          }

            activity.inputText = activity.input.getText().toString();   //修改的值
            // Empty text and a lone "." are rejected before parsing.
            if(activity.inputText.equals("")||activity.inputText.equals("."))
        	{
        	  Toast.makeText(activity, "请输入有效数据", Toast.LENGTH_SHORT).show();
        	   return;
        	}
            DateParser scaleTool = new DateParser();
            float inputValue = scaleTool.parseFloat(activity.inputText);
           // A value equal to AppState.fatRate is treated as unchanged and rejected.
           if(inputValue==AppState.fatRate)
          {
        	  Toast.makeText(activity, "请修改基础代谢率预警值", Toast.LENGTH_SHORT).show();
        	   return;
        	}
           
           // Exactly 0 and anything above 100 are rejected. For example, 100 passes and 100.1
           // fails.
           if(inputValue==Float.valueOf(0)||inputValue>100.0F)
		       {
		      Toast.makeText(activity, "请输入0到100之间的数字", Toast.LENGTH_SHORT).show();
		        return;
		        }
          
            
    	   Bundle bundle = new Bundle();
    	   bundle.putString("bmrReturn", activity.inputText);
          activity.setResult(11,activity.getIntent().putExtras(bundle)); 

   	// finish() only schedules the close, so the activity's fields are still used afterwards.
   	activity.finish(); //结束当前的activity的生命周期
   	           
          activity.profileData = new ApiRequest();
          activity.profileData.setBaseUrl("http://"+AppState.appsHost+AppState.serverPort+"/jkezapp/saveHealthSet");
          activity.profileData.setToken("success");
          activity.profileData.addParam("userid", AppState.accessToken);
          activity.profileData.addParam("bmrVal", activity.inputText);
          // lowerLimit is sent as "lac" and upperLimit as "cid", each converted to a string by
          // appending "".
          activity.profileData.addParam("lac", activity.lowerLimit+"");
          activity.profileData.addParam("cid", activity.upperLimit+"");
          activity.profileData.execute();
          // BmrSaveHandler reads activity.profileData, so the request must remain in that field.
          activity.profileData.handler = new BmrSaveHandler(this);
      }
}
