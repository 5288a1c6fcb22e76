/*
 * Personal-information screen. onCreate builds a fixed list of nine rows from the global user
 * profile, each tagged with a USERINFOFLAG, and prepares a birth-date dialog. Item clicks go to
 * UserInfoItemClickListener. showItemEditor opens a per-field editor activity with a request code,
 * or the date dialog, and onActivityResult writes the returned value into the row at
 * selectedIndex. onResume reloads the head image and asks LoginInfoAdapter to refresh; its string
 * result reaches handler as message 1 through UserInfoMessenger.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.model.UserInfoListModel.USERINFOFLAG;
import com.ralvalix.jkezt.net.LoginInfoAdapter;
import com.ralvalix.jkezt.user.UserBirth;
import com.ralvalix.jkezt.user.UserBirthAddr;
import com.ralvalix.jkezt.user.UserBlood;
import com.ralvalix.jkezt.user.UserEmail;
import com.ralvalix.jkezt.user.UserHeight;
import com.ralvalix.jkezt.user.UserIdentity;
import com.ralvalix.jkezt.user.UserInfoUploader;
import com.ralvalix.jkezt.user.UserName;
import com.ralvalix.jkezt.user.UserSex;
import com.ralvalix.jkezt.user.UserTel;
import com.ralvalix.jkezt.utils.FileUtils;
import com.ralvalix.jkezt.utils.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class UserInfo extends Activity
{

	private ListView listView;
	/**
	 * Backing list for UserInfoAdapter. Its order fixes the row positions that selectedIndex
	 * refers to.
	 */
	ArrayList items;
	UserInfoAdapter adapter;
	private ImageView headImage;
	private static String pageName = "UserInfo";
	@SuppressLint("HandlerLeak")
	Handler handler;
	DatePicker datePicker;
	private View dateView;
	AlertDialog dateDialog;
	UserInfoUploader userInfoUpdater;

	/**
	 * Position of the row being edited. It starts at 0, the account row, and is read by
	 * onActivityResult and BirthDatePositiveListener.
	 */
	int selectedIndex;

	public UserInfo()
	{
		super();
		selectedIndex = 0;
		handler = new UserInfoHandler(this);
	}

	/**
	 * Dispatches on the row's flag. Each editor gets its own request code that onActivityResult
	 * matches. FLAG_ACCOUNT and any other flag not listed do nothing.
	 */
	static void showItemEditor(UserInfo userInfo, int position)
	{
		UserInfoListModel userinfolistmodel = (UserInfoListModel) userInfo.adapter.getItem(position);
		if (USERINFOFLAG.FLAG_NAME == userinfolistmodel.getFlag())
		{
			UserName.start(userInfo, userinfolistmodel.getContent(), 2);
			return;
		}
		else if (USERINFOFLAG.FLAG_SEX == userinfolistmodel.getFlag())
		{
			UserSex.start(userInfo, 3);
			return;
		}
		else if (USERINFOFLAG.FLAG_BLOOD == userinfolistmodel.getFlag())
		{
			UserBlood.start(userInfo, 4);
			return;
		}
		else if (USERINFOFLAG.FLAG_HEIGHT == userinfolistmodel.getFlag())
		{
			UserHeight.start(userInfo, userinfolistmodel.getContent(), 5);
			return;
		}
		else if (USERINFOFLAG.FLAG_BIRTH == userinfolistmodel.getFlag())
		{
			String str;
			// Content of at least 8 characters is split on "-" to preset the picker, with 1 taken
			// off the month because DatePicker months start at 0: "Y-5-3" becomes month index 4,
			// day 3. Shorter or null content leaves the picker as it was.
			if ((str = userinfolistmodel.getContent()) != null && str.length() >= 8)
			{
				String arr[] = NumberUtils.split(str, "-");

				userInfo.datePicker.init(NumberUtils.parseInt(arr[0]), NumberUtils.parseInt(arr[1])-1, NumberUtils.parseInt(arr[2]), null);
			}
			userInfo.dateDialog.show();
			return;
		}
		else if (USERINFOFLAG.FLAG_LIVEADDR == userinfolistmodel.getFlag())
		{
			// The living-address editor gets request code 8 and the profile's raw address, not the
			// row's display text.
			UserBirthAddr.start(userInfo, GlobalConfig.userProfile.getBirthAddress(), 8, userinfolistmodel.getFlag());
			return;
		}
		else if (USERINFOFLAG.FLAG_TEL == userinfolistmodel.getFlag())
		{
			UserTel.start(userInfo, userinfolistmodel.getContent(), 10);
			return;
		}
		else if (USERINFOFLAG.FLAG_IDENTITY == userinfolistmodel.getFlag())
		{
			UserIdentity.start(userInfo, userinfolistmodel.getContent(), 11);
			return;
		}
		else
		{
			return;
		}
	}

	/**
	 * Editors return their value in the intent extras. With a null intent, code 1 still refreshes
	 * and every other code returns. showItemEditor issues only codes 2, 3, 4, 5, 8, 10 and 11.
	 */
	protected void onActivityResult(int requestcode, int resultcode, Intent intent)
	{

		super.onActivityResult(requestcode, resultcode, intent);
		UserInfoListModel userinfolistmodel = null;
		Bundle bundle = null;
		if (intent != null)
		{
			bundle = intent.getExtras();
			// The target row is taken from selectedIndex at the moment the result arrives.
			userinfolistmodel = (UserInfoListModel) adapter.getItem(selectedIndex);
		}
		String str = null;
		switch (requestcode)
		{
		case 1:
			break;
		case 2:
			if (intent == null)
				return;
			str = UserName.extraKey;
			str = bundle.getString(str);
			userinfolistmodel.setContent(str);
			break;
		case 3:
			if (intent == null)
				return;
			// Sex comes back as an int: 1 shows as male, any other value as female.
			if (1 == bundle.getInt(UserSex.extraKey))
			{
				str = "男";
			}
			else
			{
				str = "女";
			}
			userinfolistmodel.setContent(str);
			break;
		case 4:
			if (intent == null)
				return;
			str = UserBlood.extraKey;
			// Adds the same blood-type suffix that onCreate uses. A missing extra shows as "null"
			// plus the suffix.
			str = bundle.getString(str) + "型";
			userinfolistmodel.setContent(str);
			break;
		case 5:
			if (intent == null)
				return;
			str = UserHeight.extraKey;
			str = bundle.getString(str);
			userinfolistmodel.setContent(str);
			break;
		case 6:
			if (intent == null)
				return;
			str = UserBirth.extraKey;
			str = bundle.getString(str);
			userinfolistmodel.setContent(str);
			break;
		case 7:
			if (intent == null)
				return;
			str = UserBirthAddr.extraKey;
			str = bundle.getString(str);
			// Any '#' in the returned address is shown as a space, matching how onCreate builds
			// the row.
			str = NumberUtils.replace(str, "#", " ");
			userinfolistmodel.setContent(str);
			break;
		case 8:
			if (intent == null)
				return;
			str = UserBirthAddr.extraKey;
			str = bundle.getString(str);
			str = NumberUtils.replace(str, "#", " ");
			userinfolistmodel.setContent(str);
			break;
		case 9:
			if (intent == null)
				return;
			str = UserEmail.extraKey;
			str = bundle.getString(str);
			userinfolistmodel.setContent(str);
			break;
		case 10:
			if (intent == null)
				return;
			str = UserTel.extraKey;
			str = bundle.getString(str);
			userinfolistmodel.setContent(str);
			break;
		case 11:
			if (intent == null)
				return;
			str = UserIdentity.extraKey;
			str = bundle.getString(str);
			userinfolistmodel.setContent(str);
			// Refreshes and returns directly, which has the same effect as breaking to the shared
			// refresh below.
			adapter.notifyDataSetChanged();
			return;
		default:
			return;
		}
		adapter.notifyDataSetChanged();
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ls_jkez_userinfomain);
		listView = (ListView) findViewById(R.id.listview);
		items = new ArrayList();

		items.add(new UserInfoListModel("账号", GlobalConfig.userProfile.getMobile(), USERINFOFLAG.FLAG_ACCOUNT));
		items.add(new UserInfoListModel("姓名", GlobalConfig.userProfile.getHeadImageUrl(), USERINFOFLAG.FLAG_NAME));

		// The sex row depends on getHeight: 1 shows male and any other value female. The height
		// row below takes its text from getSex.
		if (1 == GlobalConfig.userProfile.getHeight())
		{
			items.add(new UserInfoListModel("性别", "男", USERINFOFLAG.FLAG_SEX));
		}
		else
		{
			items.add(new UserInfoListModel("性别", "女", USERINFOFLAG.FLAG_SEX));
		}

		items.add(new UserInfoListModel("身高", "" + GlobalConfig.userProfile.getSex(), USERINFOFLAG.FLAG_HEIGHT));
		items.add(new UserInfoListModel("血型", GlobalConfig.userProfile.getName() + "型", USERINFOFLAG.FLAG_BLOOD));
		items.add(new UserInfoListModel("出生日期", GlobalConfig.userProfile.getBloodType(), USERINFOFLAG.FLAG_BIRTH));
		items.add(new UserInfoListModel("居住地址", NumberUtils.replace(GlobalConfig.userProfile.getBirthAddress(), "#", " "),
				USERINFOFLAG.FLAG_LIVEADDR));
		items.add(new UserInfoListModel("家庭电话", GlobalConfig.userProfile.getEmail(), USERINFOFLAG.FLAG_TEL));
		items.add(new UserInfoListModel("身份证号码", GlobalConfig.userProfile.getEcgUserId(),
				USERINFOFLAG.FLAG_IDENTITY));

		// The date view and dialog are built once and reused by showItemEditor.
		// BirthDatePositiveListener reads datePicker when OK is pressed.
		dateView = LayoutInflater.from(this).inflate(R.layout.ls_jkez_date_main_layout, null);
		datePicker = (DatePicker) dateView.findViewById(R.id.datePicker);

		dateDialog = new AlertDialog.Builder(this).setTitle("选择日期").setView(dateView)
				.setPositiveButton("确定", new BirthDatePositiveListener(this))
				.setNegativeButton("取消", new UserInfoDateCancelListener(this)).create();

		// Created after items is filled, because the adapter reads that list for its count and
		// rows.
		adapter = new UserInfoAdapter(this, this);
		listView.setAdapter(adapter);
		LayoutAnimationController layoutanimationcontroller = new LayoutAnimationController(AnimationUtils.loadAnimation(
				this, R.anim.ls_jkez_text_anim));

		// Order 0 is LayoutAnimationController.ORDER_NORMAL, which animates the rows from top to
		// bottom.
		layoutanimationcontroller.setOrder(0);
		listView.setLayoutAnimation(layoutanimationcontroller);
		listView.startLayoutAnimation();

		listView.setOnItemClickListener(new UserInfoItemClickListener(this));

		TextView tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setOnClickListener(new UserInfoBackListener(this));
		headImage = (ImageView) findViewById(R.id.iv_head_center);
		headImage.setOnClickListener(new UserInfoHeadListener(this));
	}

	protected void onDestroy()
	{
		super.onDestroy();
	}

	protected void onPause()
	{
		super.onPause();

		if (GlobalConfig.autoUpload)
		{

			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(this);
		}
	}

	protected void onResume()
	{
		super.onResume();

		if (GlobalConfig.autoUpload)
		{
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(this);
		}
		// The head image is loaded by mobile number only when both the mobile and the getPassword
		// values are set. If that load fails, the default picture is shown.
		if (GlobalConfig.userProfile.getMobile() != null && GlobalConfig.userProfile.getPassword() != null && !FileUtils.loadHeadImage(headImage, GlobalConfig.userProfile.getMobile()))
		{
			headImage.setImageResource(R.drawable.ls_jkez_pic_personal_head);
		}

		// Each resume builds a new LoginInfoAdapter and requests a refresh. The result comes back
		// as a handler message through UserInfoMessenger.
		LoginInfoAdapter loginInfoAdapter = new LoginInfoAdapter(this);
		loginInfoAdapter.refreshInfo(new UserInfoMessenger(this));

	}
}
