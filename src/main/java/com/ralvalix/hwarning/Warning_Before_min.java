/*
 * Edit screen for the before-meal minimum, filled from the before_lowestPass extra, with
 * BeforeLowestSaveListener on the save button and BeforeCancelListener on the next view. Both
 * listeners receive this activity, which exposes inputText, input, http, lac and cid at package
 * level.
 */
package com.ralvalix.hwarning;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app2.AppContext;
import com.ralvalix.http.ApiRequest;

/**
 * 餐前最小预警值
 */
public class Warning_Before_min extends Activity {
    String inputText;
    EditText input;
    ApiRequest http;
    private Button saveButton;
    private PhoneInfo store;
    int lac=0;
    int cid=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beforewarning_min);

        AppContext.getInstance();
        AppContext.reset();
        store=new PhoneInfo(this);
        // lac and cid are read once during setup from PhoneInfo.
        lac=store.getLac();
        cid=store.getCid();
        saveButton=(Button)findViewById(R.id.btn_save);
        input=(EditText)findViewById(R.id.before_min_input);

        // The caller must supply an extras Bundle, because getExtras is dereferenced without a
        // check.
        inputText=this.getIntent().getExtras().getString("before_lowestPass");
        input.setText(inputText);

        saveButton.setOnClickListener(new BeforeLowestSaveListener(this));
        ((TextView) findViewById(R.id.next))
                .setOnClickListener(new BeforeCancelListener(this));
    }
}
