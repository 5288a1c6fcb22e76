/*
 * Screen for entering the minimum visceral-fat warning value. It fills the input from the
 * visceral_minPass extra, records two cell values from PhoneInfo, and wires the save button to
 * VisceralMinSaveListener and the headline text to VisceralMinCloseListener. Any exception during
 * this setup finishes the screen at once.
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

/**
 * 内脏脂肪最小预警值界面
 */
public class Warning_Visceral_min extends Activity
{
	/**
	 * Filled from PhoneInfo in onCreate; the fields are package-visible so the listeners can read
	 * them.
	 */
	int cid=0;
	String minPass;
	int lac=0;
	private Button saveButton;
	EditText editText;
	ApiRequest request;
    private PhoneInfo helper;
    private String tag="Warning_Visceral_min";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warning_serious_content);
        AppContext.getInstance().reset();
        try
        {
            helper = new PhoneInfo(this);
            // cid is filled from getLac() and lac from getCid().
            cid = helper.getLac();
            lac = helper.getCid();
            saveButton = (Button) findViewById(R.id.save);
            editText = (EditText) findViewById(R.id.warning_serious_input);
            // getExtras() returns null when the intent carries no extras; the exception that
            // follows lands in the catch and closes the screen.
            minPass = getIntent().getExtras().getString("visceral_minPass");
            editText.setText(minPass);
            saveButton.setOnClickListener(new VisceralMinSaveListener(this));
            ((TextView) this.findViewById(R.id.headline_text)).setOnClickListener(new VisceralMinCloseListener(this));
        } catch (Exception e)
        {
            ToastUtil.init();
            // Finishing here means a screen that fails setup never stays open without its
            // listeners.
            this.finish();
        }
    }
}
