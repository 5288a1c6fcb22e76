/*
 * Activity for entering one drug: a name field, a category field picked from four fixed types, and
 * save and cancel buttons whose work is done by listeners that receive this activity. The category
 * popup and the list of type names are built before the listeners are attached. Analytics page
 * tracking runs only while AppState.debugEnabled is true.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalix.app.AppState;
import com.ralvalix.app2.AppContext;

import java.util.Arrays;
import java.util.List;

public class UserAddOneDrug extends Activity {
	/**
	 * Category labels in display order; typeList wraps this array as a fixed-size list.
	 */
	String[] typeNames = new String[] { "内服", "外用", "注射", "其他" };
	// 药品信息输入框
	EditText nameInput;
	// 药品分类
	TextView typeView;
	// 分类信息
	List typeList;
	// 药品分类信息页面提示框
	DrugPopupMenu drugStore;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_add_one_drug);
		AppContext.getInstance();
		AppContext.reset();
		// The popup and typeList are created before the listeners below, which receive this
		// activity.
		this.drugStore = new DrugPopupMenu();
		this.typeList = Arrays.asList(typeNames);

		this.nameInput = (EditText) findViewById(R.id.add_drug_name);
		this.typeView = (TextView) findViewById(R.id.add_drug_type);
		this.typeView.setOnClickListener(new PickerClickListener(this));

		((Button) findViewById(R.id.add_drug_save))
				.setOnClickListener(new SaveDrugClickListener(this));
		((Button) findViewById(R.id.add_drug_cancel))
				.setOnClickListener(new CancelClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page start and end calls are paired across onResume and onPause under the same flag and
		// page name.
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("user_addOneDrug");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("user_addOneDrug");
			MobclickAgent.onResume(this);
		}
	}
}
