/*
 * Activity that edits one guardian phone number. onCreate reads the WarningSetListData and request
 * code from the intent extras, fills the edit box, sets the title from the slot type and wires the
 * cancel and confirm listeners. SureClickListener works directly on contentEdit, warningData,
 * sender and requestCode. onResume and onPause report page analytics only while
 * GlobalConfig.autoUpload is set.
 */
package com.ralvalix.jkezt.health.warning;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;
import com.ralvalix.jkezt.hwarning.WarningSetManager;
import com.umeng.analytics.MobclickAgent;

public class WarningSetNumber extends Activity {

	/**
	 * The same key carries the incoming WarningSetListData and the outgoing result string.
	 */
	public static String dataKey = "WarningSetNumber";
	public static String requestCodeKey = "reqCode";
	EditText contentEdit;
	WarningSetManager sender;
	WarningSetListData warningData;
	/**
	 * Static, so it is shared by all instances; each onCreate overwrites it.
	 */
	static int requestCode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_jkez_warning_number);
		contentEdit = (EditText) findViewById(R.id.et_content);
		// The starting intent must carry extras holding the data under dataKey; getExtras returns
		// null otherwise.
		Bundle bundle = getIntent().getExtras();
		warningData = (WarningSetListData) bundle.getSerializable(dataKey);
		// Bundle.getInt yields 0 when the key is absent.
		requestCode = bundle.getInt(requestCodeKey);
		String contentText = warningData.getContent();
		// A stored "null" is the server form of an empty number (see SureClickListener), so it is
		// shown as an empty box.
		if (contentText != null && contentText.equals("null"))
			contentText = "";
		contentEdit.setText(contentText);
		// Puts the cursor after the existing text.
		if (contentText != null)
			contentEdit.setSelection(contentText.length());
		TextView titleText = (TextView) findViewById(R.id.tv_title);
		TextView cancelView = (TextView) findViewById(R.id.tv_cancel);
		cancelView.setOnClickListener(new CancelClickListener(this));
		TextView sureView = (TextView) findViewById(R.id.tv_sure);
		sureView.setOnClickListener(new SureClickListener(this));
		// Types outside the six number slots keep the layout's own title.
		if (WARNINGSETTYPE.TYPE_BPNUM1 == warningData.getType() || WARNINGSETTYPE.TYPE_SGNUM1 == warningData.getType()) {
			titleText.setText("修改监护人1");
		} else if (WARNINGSETTYPE.TYPE_BPNUM2 == warningData.getType() || WARNINGSETTYPE.TYPE_SGNUM2 == warningData.getType()) {
			titleText.setText("修改监护人2");
		} else if (WARNINGSETTYPE.TYPE_BPNUM3 == warningData.getType() || WARNINGSETTYPE.TYPE_SGNUM3 == warningData.getType()) {
			titleText.setText("修改监护人3");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (GlobalConfig.autoUpload) {
			// The page name must match the one passed to onPageStart for the analytics session to
			// pair up.
			MobclickAgent.onPageEnd("WarningSetNumber");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart("WarningSetNumber"); // 统计页面
			MobclickAgent.onResume(this);
		}
	}

}
