/*
 * Validates the maxpcp value typed on the Warning_Maxpcp screen, returns it to the caller and
 * sends it to the saveHealthSet endpoint. The checks run in order: network, non-empty input, not
 * equal to AppState.highSysLimit, within the range check, and above AppState.highDiaLimit. Each
 * failed check shows its own toast and stops. When every check passes, the screen finishes with
 * result code 0x00 and the request is executed, with MaxpcpResultHandler as its handler.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;
import com.common.util.text.parse.DateParser;

final class MaxpcpSaveListener implements View.OnClickListener {

   Warning_Maxpcp activity;

   MaxpcpSaveListener(Warning_Maxpcp activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // 无网络不执行操作
      if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(this.activity)) {
         Toast.makeText(this.activity, "请连接网络进行操作", Toast.LENGTH_SHORT)
                  .show();
      } else {
         // 获取用户输入
         this.activity.inputText = this.activity.input.getText()
                  .toString();
         // 什么都没有输入
         if (this.activity.inputText.equals("")) {
            // Empty input is rejected here, before any parsing.
            Toast.makeText(this.activity, "请输入有效数据", Toast.LENGTH_SHORT)
                     .show();
         } else {

            new DateParser();
            // The parsed integer is used only for the checks. The bundle and the request both
            // carry the raw text, so "0120" is sent exactly as typed.
            int returnWeight = DateParser.parseInt(this.activity.inputText);
            // A value equal to the current AppState.highSysLimit counts as unchanged and is not
            // sent.
            if (returnWeight == AppState.highSysLimit) {
               Toast.makeText(this.activity, "请修改高压最大预警值", Toast.LENGTH_SHORT)
                        .show();
            } else if (returnWeight == 0 || returnWeight > 1000) { // 若输入为0,提示输入0到1000的数字
               Toast.makeText(this.activity, "请输入0到1000之间的数字",
                        Toast.LENGTH_SHORT).show();
            } else {
               // The value must be strictly greater than AppState.highDiaLimit. For example, with
               // a limit of 90, the input 90 is refused and 120 passes.
               if (returnWeight <= AppState.highDiaLimit) {
                  Toast.makeText(this.activity, "请输入大于高压最小值的数字",
                           Toast.LENGTH_SHORT).show();
               } else {
                  Bundle bundle = new Bundle();
                  bundle.putString("maxpcpReturn", this.activity.inputText);
                  // The result is delivered and the screen finished before the request is sent, so
                  // the caller gets the value whatever the server answers.
                  this.activity.setResult(0x00,
                           this.activity.getIntent().putExtras(bundle));
                  this.activity.finish();

                  // 发送修改信息申请
                  this.activity.profileData = new ApiRequest();
                  // Host, port and path are concatenated with no separator added.
                  this.activity.profileData.setBaseUrl("http://"
                           + AppState.appsHost + AppState.serverPort
                           + "/jkezapp/saveHealthSet");
                  this.activity.profileData.setToken("success");
                  this.activity.profileData.addParam("userid",
                           AppState.accessToken);
                  // lac and cid carry the activity's lowerLimit and upperLimit, turned into
                  // strings.
                  this.activity.profileData.addParam("maxpcp",
                           this.activity.inputText);
                  this.activity.profileData.addParam("lac",
                           this.activity.lowerLimit + "");
                  this.activity.profileData.addParam("cid",
                           this.activity.upperLimit + "");
                  this.activity.profileData.execute();
                  this.activity.profileData.handler = new MaxpcpResultHandler(
                           this);
               }
            }
         }

      }
   }
}
