/*
 * Builds the warning-value tab. onCreateView turns the limits held in GlobalConfig.userSession
 * into list rows: a blood pressure heading with high and low rows, a blood sugar heading with four
 * meal-time rows, and a weight row. It also sets the upload and SMS switches from the guardian
 * settings. The ListView sits inside a ScrollView, and fixListHeight stretches it to the height of
 * all its rows. The static helpers take the fragment as an argument: showSettingDialog picks a
 * picker dialog from a row's type, and the two submit helpers check the network and send values
 * through one lazily created WarningSetManager.
 */
package com.ralvalix.jkezt.hwarning;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.ValueParser;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：Tab1 预警值设置界面
 */
public class SgFragment extends Fragment {

	private ListView listView;

	List warningItems;

	private CheckBox uploadSwitch;
	private CheckBox smsSwitch;

	ImageView uploadFailIcon;
	ImageView smsFailIcon;

	/**
	 * Created on the first submit by either helper and reused by later ones.
	 */
	WarningSetManager requester;

	/**
	 * Measures every row the adapter yields with an unspecified spec (0 passed to measure). It
	 * sums the row heights and adds one divider between each pair, e.g. nine rows of 60 px with 1
	 * px dividers give 540 + 8 = 548. It must run after setAdapter; without an adapter it leaves
	 * the layout untouched.
	 */
	private static void fixListHeight(ListView list) {

		ListAdapter listAdapter = list.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, list);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = list.getLayoutParams();
		params.height = totalHeight
				+ (list.getDividerHeight() * (listAdapter.getCount() - 1));
		list.setLayoutParams(params);
	}

	// 提交单个预警设置值
	static void submitWarningValue(SgFragment fragment, int value,
			WarningSetListData.WARNINGSETTYPE type) {
		// With no network, a toast asks the user to retry and nothing is sent.
		if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
			Toast.makeText(fragment.getActivity(), "网络没有打开,请重新操作",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (fragment.requester == null) {
			fragment.requester = new WarningSetManager();
		}
		// Sends the single value as a string with a null second value; WarningConnectStateListener
		// receives the fragment and the type for the reply.
		fragment.requester.saveToServer(fragment.getActivity(), "" + value, null,
				type, new WarningConnectStateListener(fragment, type));
	}

	// 根据预警类型弹出对应的设置对话框
	static void showSettingDialog(SgFragment fragment, WarningSetListData data) {
		// The row's first and second values become the dialog's two starting limits. They are
		// parsed as integers for blood pressure, weight and heart rate, and as decimals for the
		// four blood sugar types. Any other type, such as a heading row, opens nothing.
		if (WarningSetListData.WARNINGSETTYPE.TYPE_MAXBP == data.getType()
				|| WarningSetListData.WARNINGSETTYPE.TYPE_MINBP == data.getType()) {
			BloodPressureDialog bpDialog = new BloodPressureDialog(
					fragment.getActivity(),
					ValueParser.parseInteger(data.getFirstValue()),
					ValueParser.parseInteger(data.getSecondValue()),
					data.getType());
			bpDialog.show();
			// The listener is attached after show(). The blood pressure and heart rate dialogs
			// only read it when confirm is tapped, so it is in place by then.
			bpDialog.setValueListener(new WarningSetIntListener(fragment, data));
		} else if (WarningSetListData.WARNINGSETTYPE.TYPE_BSEM == data.getType()
				|| WarningSetListData.WARNINGSETTYPE.TYPE_BSBM == data.getType()
				|| WarningSetListData.WARNINGSETTYPE.TYPE_BSAM == data.getType()
				|| WarningSetListData.WARNINGSETTYPE.TYPE_BSBS == data.getType()) {
			BloodSugarWheelDialog bsDialog = new BloodSugarWheelDialog(
					fragment.getActivity(),
					ValueParser.parseDecimal(data.getFirstValue()),
					ValueParser.parseDecimal(data.getSecondValue()),
					data.getType());
			bsDialog.show();
			bsDialog.setResultListener(new WarningSetFloatListener(fragment, data));
		} else if (WarningSetListData.WARNINGSETTYPE.TYPE_WEIGHT == data.getType()) {
			HealthRangeDialog weightDialog = new HealthRangeDialog(
					fragment.getActivity(),
					ValueParser.parseInteger(data.getFirstValue()),
					ValueParser.parseInteger(data.getSecondValue()));
			weightDialog.show();
			weightDialog.setCallback(new HealthIntListener(fragment, data));
		} else if (WarningSetListData.WARNINGSETTYPE.TYPE_HEART == data.getType()) {
			HeartRateDialog heartDialog = new HeartRateDialog(
					fragment.getActivity(),
					ValueParser.parseInteger(data.getFirstValue()),
					ValueParser.parseInteger(data.getSecondValue()));
			heartDialog.show();
			heartDialog.setValueListener(new WarningIntListener(fragment, data));
		}
	}

	// 标题项字体加粗
	static void applyTitleStyle(SgFragment fragment, WarningItemHolder holder,
			WarningSetListData data) {
		// Bold is set only when boldFlag is 1 and cleared otherwise, so a reused row view never
		// keeps the previous row's style.
		TextPaint paint = holder.titleView.getPaint();
		if (1 == data.getBoldFlag()) {
			paint.setFakeBoldText(true);
			return;
		}
		paint.setFakeBoldText(false);
	}

	// 提交预警值范围
	static void submitWarningRange(SgFragment fragment, String firstValue,
			String secondValue, WarningSetListData.WARNINGSETTYPE type) {
		if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
			Toast.makeText(fragment.getActivity(), "网络没有打开,请重新操作",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (fragment.requester == null) {
			fragment.requester = new WarningSetManager();
		}
		// Unlike submitWarningValue, this sends both limits, and the reply goes to
		// RangeSubmitCallback, which gets only the fragment.
		fragment.requester.saveToServer(fragment.getActivity(), firstValue,
				secondValue, type, new RangeSubmitCallback(fragment));
	}

	WarningSetListAdapter adapter;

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
		View resView = inflater.inflate(R.layout.ls_jkez_sg_fragment,
				container, false);

		listView = (ListView) resView.findViewById(R.id.listview);
		uploadSwitch = (CheckBox) resView.findViewById(R.id.cb_upload_onoff);
		smsSwitch = (CheckBox) resView.findViewById(R.id.cb_sms_onoff);
		uploadFailIcon = (ImageView) resView
				.findViewById(R.id.iv_upload_unsuccess);
		smsFailIcon = (ImageView) resView.findViewById(R.id.iv_sms_unsuccess);

		TextView textView01 = (TextView) resView.findViewById(R.id.tv_upload);
		TextView textView02 = (TextView) resView.findViewById(R.id.tv_sms);
		textView01.getPaint().setFakeBoldText(true);// 字体加粗
		textView02.getPaint().setFakeBoldText(true); // 字体加粗
		warningItems = new ArrayList();

		// Rows appear in the order they are added here. Each data row takes its first value from
		// the session's upper limit and its second from the lower limit, the pair
		// showSettingDialog later feeds to the dialogs.
		warningItems
				.add(new WarningSetListData(
						"血压预警值",
						null,
						null,
						null,
						0,
						1,
						WarningSetListData.WARNINGSETTYPE.TYPE_TITLE,
						1, true));
		warningItems
				.add(new WarningSetListData(
						"高压",
						GlobalConfig.userSession.bpWarning.getHighUpper()
								+ "",
						GlobalConfig.userSession.bpWarning.getHighLower()
								+ "",
						"mmHg",
						1,
						0,
						WarningSetListData.WARNINGSETTYPE.TYPE_MAXBP,
						0, true));
		warningItems
				.add(new WarningSetListData(
						"低压",
						GlobalConfig.userSession.bpWarning.getLowUpper()
								+ "",
						GlobalConfig.userSession.bpWarning.getLowLower()
								+ "",
						"mmHg",
						1,
						0,
						WarningSetListData.WARNINGSETTYPE.TYPE_MINBP,
						0, false));

		warningItems
				.add(new WarningSetListData(
						"血糖预警值",
						null,
						null,
						null,
						0,
						1,
						WarningSetListData.WARNINGSETTYPE.TYPE_TITLE,
						1, true));
		warningItems
				.add(new WarningSetListData(
						"凌晨",
						GlobalConfig.userSession.bsWarning.getDawnUpper()
								+ "",
						GlobalConfig.userSession.bsWarning.getDawnLower()
								+ "",
						"mmol/L",
						1,
						0,
						WarningSetListData.WARNINGSETTYPE.TYPE_BSEM,
						0, true));
		warningItems
				.add(new WarningSetListData(
						"餐前",
						GlobalConfig.userSession.bsWarning.getBeforeMealUpper()
								+ "",
						GlobalConfig.userSession.bsWarning.getBeforeMealLower()
								+ "",
						"mmol/L",
						1,
						0,
						WarningSetListData.WARNINGSETTYPE.TYPE_BSBM,
						0, true));
		warningItems
				.add(new WarningSetListData(
						"餐后",
						GlobalConfig.userSession.bsWarning.getAfterMealUpper()
								+ "",
						GlobalConfig.userSession.bsWarning.getAfterMealLower()
								+ "",
						"mmol/L",
						1,
						0,
						WarningSetListData.WARNINGSETTYPE.TYPE_BSAM,
						0, true));
		warningItems
				.add(new WarningSetListData(
						"睡前",
						GlobalConfig.userSession.bsWarning.getBedtimeUpper()
								+ "",
						GlobalConfig.userSession.bsWarning.getBedtimeLower()
								+ "",
						"mmol/L",
						1,
						0,
						WarningSetListData.WARNINGSETTYPE.TYPE_BSBS,
						0, false));

		warningItems
				.add(new WarningSetListData(
						"体重预警值",
						GlobalConfig.userSession.weightWarning.getUpper()
								+ "",
						GlobalConfig.userSession.weightWarning.getLower()
								+ "",
						"kg",
						1,
						1,
						WarningSetListData.WARNINGSETTYPE.TYPE_WEIGHT,
						1, false));

		// 上传开关的开关状态
		if (1 == GlobalConfig.userSession.guardianSetting.getUploadSwitch()) {
			uploadSwitch.setChecked(true);
		} else {
			uploadSwitch.setChecked(false);
		}

		// 短信开关的开关状态
		BsModel session = GlobalConfig.userSession;
		smsSwitch.setChecked(1 == session.guardianSetting.getSmsSwitch());

		adapter = new WarningSetListAdapter(this,getActivity());

		listView.setAdapter(adapter);

		// Runs after setAdapter because it measures rows through the list's adapter.
		fixListHeight(listView);

		ScrollView scrollView = (ScrollView) resView
				.findViewById(R.id.scrollview);
		// Scrolls back to the top after the list has been resized.
		scrollView.smoothScrollTo(0, 0);

		// Change listeners are attached only after setChecked above, so restoring the saved states
		// does not trigger them.
		uploadSwitch.setOnCheckedChangeListener(new UploadSwitchListener(this));
		smsSwitch.setOnCheckedChangeListener(new SmsSwitchListener(this));

		// 预警值列表的点击事件
		listView.setOnItemClickListener(new WarningItemClickListener(this));

		return resView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page start and end reports share the autoUpload check, so they stay paired.
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageEnd("SgFragment");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (GlobalConfig.autoUpload) {
			MobclickAgent.onPageStart("SgFragment");
		}
	}
}
