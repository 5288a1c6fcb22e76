/*
 * Edit screen for the before-meal maximum, filled from the before_highestPass extra.
 * BeforeMaxSaveClick validates and saves the value, and BeforeMaxBackClick closes the screen. The
 * package-visible fields are shared with those listeners, and BeforeMaxSaveHandler also uses
 * manager and record.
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
import com.ralvalix.db.HealthRecord2;
import com.ralvalix.db.WarningDao;
import com.ralvalix.http.ApiRequest;

public class Warning_Before_max extends Activity {
    String inputText;
    EditText input;
    ApiRequest http;
    private Button saveButton;
    private PhoneInfo store;
    /**
     * In the code shown, only BeforeMaxSaveHandler sets and uses these two fields, after a
     * successful save.
     */
    WarningDao manager;
    HealthRecord2 record;
    int lac=0;
    int cid=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beforewarning_max);
        AppContext.getInstance();
        AppContext.reset();
        store=new PhoneInfo(this);
        lac=store.getLac();
        cid=store.getCid();
        saveButton=(Button)findViewById(R.id.btn_save);
        input=(EditText)findViewById(R.id.before_max_input);

        // The caller must supply an extras Bundle, because getExtras is dereferenced without a
        // check.
        inputText=this.getIntent().getExtras().getString("before_highestPass");
        input.setText(inputText);

        saveButton.setOnClickListener(new BeforeMaxSaveClick(this));
        ((TextView) findViewById(R.id.next)).setOnClickListener(new BeforeMaxBackClick(this));
    }
}
