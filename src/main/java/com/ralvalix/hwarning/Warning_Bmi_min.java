/*
 * Edit screen for the BMI minimum, filled from the bmi_minPass extra, with BmiMinSaveListener on
 * the save button and BmiMinCancelListener on the next view. Both listeners receive this activity,
 * which leaves inputText, input, http, lac and cid open at package level.
 */
package com.ralvalix.hwarning;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;
import com.ralvalix.http.ApiRequest;

public class Warning_Bmi_min extends Activity {
    String inputText;
    EditText input;
    ApiRequest http;
    private Button saveButton;
    private PhoneInfo store;
    private String tag="Warning_Bmi_min";
    int lac=0;
    int cid=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmiwarning_min);

        AppContext.getInstance();
        AppContext.reset();
        // If any step of setup fails, including a missing extras Bundle, ToastUtil.init is called
        // and the screen closes.
        try{
            store=new PhoneInfo(this);
            lac=store.getLac();
            // lac and cid are read once during setup from PhoneInfo.
            cid=store.getCid();
            saveButton = (Button) findViewById(R.id.btn_save);
            input = (EditText) findViewById(R.id.bmi_min_input);
            inputText=this.getIntent().getExtras().getString("bmi_minPass");
            input.setText(inputText);
            saveButton.setOnClickListener(new BmiMinSaveListener(this));
            ((TextView) findViewById(R.id.next)).setOnClickListener(new BmiMinCancelListener(this));
        }catch(Exception e){
            ToastUtil.init();
            finish();
        }
    }
}
