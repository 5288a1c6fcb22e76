/*
 * Checks the maximum typed on Warning_Bodyfat_max, returns it to the caller and sends it to the
 * server. Connectivity, empty text, an unchanged value, the range and ordering against the minimum
 * are checked in that order. Any failure toasts and returns with the screen still open. On success
 * the result is set with code 1, the screen finishes, and the request is kept in
 * activity.profileData for BodyfatMaxSaveHandler.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class BodyfatMaxSaveListener implements View.OnClickListener{ 
	 Warning_Bodyfat_max activity; 
	 BodyfatMaxSaveListener(Warning_Bodyfat_max activity) 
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

           activity.inputText = activity.input.getText().toString();   //返回的值
           // Empty text and a lone "." are rejected before parsing.
           if(activity.inputText.equals("")||activity.inputText.equals("."))
       	{
       	  Toast.makeText(activity, "请输入有效数据", Toast.LENGTH_SHORT).show();
       	   return;
       	}
           DateParser scaleTool = new DateParser();
           float inputValue = scaleTool.parseFloat(activity.inputText);
           // A value equal to AppState.diastolicValue counts as unchanged.
           if(inputValue==AppState.diastolicValue)
          {
        	  Toast.makeText(activity, "请修改人体脂肪最大预警值", Toast.LENGTH_SHORT).show();
        	   return;
        	}
          
          // Exactly 0 and values above 100 are rejected. For example, 30 passes and 120 fails.
          if(inputValue==Float.valueOf(0)||inputValue>100.0F)
	       {
	      Toast.makeText(activity, "请输入0到100之间的数字", Toast.LENGTH_SHORT).show();
	        return;
	        }
         
          // The value must be strictly greater than AppState.systolicValue. For example, if that
          // is 20, then 20 is rejected and 20.5 passes.
          if(inputValue<=AppState.systolicValue)
         {

       	  Toast.makeText(activity, "请输入大于人体脂肪最小值的数字", Toast.LENGTH_SHORT).show();
       	   return;
       	}
 
  	   Bundle bundle = new Bundle();
   	   bundle.putString("bodyfat_maxReturn", activity.inputText);
         activity.setResult(1,activity.getIntent().putExtras(bundle)); 

  	// finish() only schedules the close, so this activity object and its fields stay usable for
  	// building the request.
  	activity.finish(); //结束当前的activity的生命周期
  	           
         activity.profileData = new ApiRequest();
         activity.profileData.setBaseUrl("http://"+AppState.appsHost+AppState.serverPort+"/jkezapp/saveHealthSet");
         activity.profileData.setToken("success");
         activity.profileData.addParam("userid", AppState.accessToken);
         activity.profileData.addParam("fatMax", activity.inputText);
         activity.profileData.addParam("lac", activity.lowerLimit+"");
         activity.profileData.addParam("cid", activity.upperLimit+"");
         activity.profileData.execute();
         // BodyfatMaxSaveHandler reads activity.profileData, so the request must stay in that
         // field.
         activity.profileData.handler = new BodyfatMaxSaveHandler(this);


     
   }
}
