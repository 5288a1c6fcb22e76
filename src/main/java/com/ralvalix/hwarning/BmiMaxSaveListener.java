/*
 * Checks the BMI maximum typed on Warning_Bmi_max, hands it back to the calling screen and sends
 * it to the server. Each failed check shows a toast and returns, which leaves the screen open.
 * When every check passes, the result is set with code 9 and the screen is finished. The request
 * is then stored in the activity's http field for BmiMaxSaveHandler to read.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class BmiMaxSaveListener implements View.OnClickListener{ 
	 Warning_Bmi_max activity; 
	 BmiMaxSaveListener(Warning_Bmi_max activity) 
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
          // A value equal to AppState.muscleMass counts as unchanged and is rejected.
          if(inputValue==AppState.muscleMass)
         {
       	  Toast.makeText(activity, "请修改BMI最小预警值", Toast.LENGTH_SHORT).show();
       	   return;
       	}
          // Exactly 0 and anything above 100 are rejected. For example, 100 passes and 100.5
          // fails.
          if(inputValue==Float.valueOf(0)||inputValue>100.0F)
 	       {
 	      Toast.makeText(activity, "请输入0到100之间的数字", Toast.LENGTH_SHORT).show();
 	        return;
 	        }
          
          // The value must be strictly greater than AppState.boneMass. An equal value is rejected.
          if(inputValue<=AppState.boneMass)
         {

       	  Toast.makeText(activity, "请输入小于BMI最大值的数字", Toast.LENGTH_SHORT).show();
       	   return;
       	}
 
  	   Bundle bundle = new Bundle();
   	   bundle.putString("bmi_maxReturn", activity.inputText);
         activity.setResult(9,activity.getIntent().putExtras(bundle)); 

  	// finish() only schedules the close. The activity object stays reachable through this
  	// listener, so its fields are still used below.
  	activity.finish(); //结束当前的activity的生命周期
  	           
         activity.http = new ApiRequest();
         activity.http.setBaseUrl("http://"+AppState.appsHost+AppState.serverPort+"/jkezapp/saveHealthSet");
         activity.http.setToken("success");
         activity.http.addParam("userid", AppState.accessToken);
         activity.http.addParam("bmiMax", activity.inputText);
         activity.http.addParam("lac", activity.lac+"");
         activity.http.addParam("cid", activity.cid+"");
         activity.http.execute();
         // The handler is attached after execute(), and the handler reads activity.http, so this
         // field must keep this request.
         activity.http.handler = new BmiMaxSaveHandler(this);
     
   }
}
