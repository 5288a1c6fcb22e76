/*
 * Shows the three guardian phone numbers from the session as list rows and lets the user edit each
 * one in the WarningSetNumber activity. openNumberSetting packs the row's data and its index into
 * the intent and starts the editor with request code 1. onActivityResult then reads the result
 * code as the row index, stores the returned string as that row's first value and refreshes the
 * list.
 */
package com.ralvalix.jkezt.hwarning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.warning.WarningSetNumber;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： Tab2 监护人号码设置界面
 */
public class SgNumberFragment extends Fragment {

	private ListView listView;

	private WarningNumberAdapter adapter;

	List monitorNumbers;

	// 打开监护人号码设置界面
	static void openNumberSetting(SgNumberFragment fragment,
			WarningSetListData data, int index) {
		Intent intent = new Intent(fragment.getActivity(), WarningSetNumber.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(WarningSetNumber.dataKey, data);
		bundle.putInt(WarningSetNumber.requestCodeKey, index);
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent, 1);
		ActivityUtils.applyEnterAnimation(fragment.getActivity());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Without returned data nothing is changed, whatever the result code.
		if (data == null) {
			return;
		}
		Bundle bundle = data.getExtras();
		// The result code, not the request code, selects the row: 0, 1 and 2 map to guardians 1 to
		// 3, and other codes are ignored. Each matching row's first value is replaced, and
		// notifyDataSetChanged redraws it.
		switch (resultCode) {
		case 0:
			String min = bundle.getString(WarningSetNumber.dataKey);
			((WarningSetListData) monitorNumbers.get(0)).setFirstValue(min);
			adapter.notifyDataSetChanged();
			break;
		case 1:
			String max = bundle.getString(WarningSetNumber.dataKey);
			((WarningSetListData) monitorNumbers.get(1)).setFirstValue(max);
			adapter.notifyDataSetChanged();
			break;
		case 2:
			String numb = bundle.getString(WarningSetNumber.dataKey);
			((WarningSetListData) monitorNumbers.get(2)).setFirstValue(numb);
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View resView = inflater.inflate(R.layout.ls_jkez_sg_number_fragment,
				container, false);

		listView = (ListView) resView.findViewById(R.id.listview);

		// Rebuilt on each onCreateView, so the rows start from the current session values each
		// time the view is created. List positions 0 to 2 match the result codes handled in
		// onActivityResult.
		monitorNumbers = new ArrayList();

		monitorNumbers.add(new WarningSetListData("监护人1:",
				GlobalConfig.userSession.guardianSetting.getNumber1(),
				WarningSetListData.WARNINGSETTYPE.TYPE_BPNUM1));

		monitorNumbers.add(new WarningSetListData("监护人2:",
				GlobalConfig.userSession.guardianSetting.getNumber2(),
				WarningSetListData.WARNINGSETTYPE.TYPE_BPNUM2));

		monitorNumbers.add(new WarningSetListData("监护人3:",
				GlobalConfig.userSession.guardianSetting.getNumber3(),
				WarningSetListData.WARNINGSETTYPE.TYPE_BPNUM3));

		adapter = new WarningNumberAdapter(this,
				getActivity());

		listView.setAdapter(adapter);

		// 监护人点击事件
		listView.setOnItemClickListener(new NumberItemClickListener(this));

		return resView;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd("SgNumberFragment");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart("SgNumberFragment");
		}
	}
}
