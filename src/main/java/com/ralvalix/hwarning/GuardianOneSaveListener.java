/*
 * Saves the number typed on the Warning_Guardian_one screen without checking its format. Empty
 * input is replaced by the text "null", and a value equal to AppState.targetUrl is rejected with a
 * toast. The accepted value is returned to the caller with result code 0 and then posted to the
 * server as doctortel. The reply is handed to GuardianOneResultHandler together with this
 * listener.
 */
package com.ralvalix.hwarning;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import com.ralvalix.app.AppState;
import com.ralvalix.http.ApiRequest;

final class GuardianOneSaveListener implements View.OnClickListener
{
    Warning_Guardian_one activity;

    GuardianOneSaveListener(Warning_Guardian_one activity)
    {
        this.activity = activity;
    }
    /**
     * 保存监护人1号码到web端
     */
    public final void onClick(View view) {

        if(!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(this.activity))
        {
            Toast.makeText(this.activity, "\u8bf7\u8fde\u63a5\u7f51\u7edc\u8fdb\u884c\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.inputText = this.activity.input.getText().toString();
        if(this.activity.inputText.equals(""))
        {
            // An empty field is sent to the server as the text "null" rather than as an empty
            // parameter.
            this.activity.inputText = "null";
        }
        if(this.activity.inputText.equals(AppState.targetUrl))
        {
            Toast.makeText(this.activity, "\u8bf7\u4fee\u6539\u76d1\u62a4\u4eba1\u53f7\u7801", Toast.LENGTH_SHORT).show();
            return;
        }
        String number;
        // The identity check matches the literal assigned above, so cleared input goes back to the
        // caller as an empty string while the server still receives "null".
        if(this.activity.inputText == "null")
        {
            number = "";
        } else
        {
            number = this.activity.inputText;
        }
        Bundle bundle = new Bundle();
        bundle.putString("guardian_oneReturn", number);
        this.activity.setResult(0, this.activity.getIntent().putExtras(bundle));
        this.activity.finish();
//保存到web端
        this.activity.profileData = new ApiRequest();
        this.activity.profileData.setBaseUrl("http://" + AppState.serverHost + AppState.serverPort + "/jkezapp/saveHealthSet");
        this.activity.profileData.setToken("success");
        this.activity.profileData.addParam("userid", AppState.accessToken);
        // The server receives inputText, which may be "null", not the local number variable.
        this.activity.profileData.addParam("doctortel", this.activity.inputText);
        this.activity.profileData.addParam("lac", new StringBuilder(String.valueOf(this.activity.lowerLimit)).toString());
        this.activity.profileData.addParam("cid", new StringBuilder(String.valueOf(this.activity.upperLimit)).toString());
        this.activity.profileData.execute();
        this.activity.profileData.handler = new GuardianOneResultHandler(this);
    }
}
