/*
 * Handles the OK button of UserInfo's birth-date dialog. It stops with a toast when there is no
 * network or when the picked date is after today. Otherwise it writes the date into the selected
 * list row, refreshes the list and uploads the date as FLAG_BIRTH through the activity's shared
 * UserInfoUploader, which it creates on first use.
 */
package com.ralvalix.jkezt.leftmenu.usercenter;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.Toast;

import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.user.UserInfoUpdateCallback;
import com.ralvalix.jkezt.user.UserInfoUploader;
import com.ralvalix.jkezt.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

final class BirthDatePositiveListener implements android.content.DialogInterface.OnClickListener
{
	final UserInfo userInfo;

	BirthDatePositiveListener(UserInfo userinfo)
	{
		userInfo = userinfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (!NetworkUtils.isNetworkAvailable(userInfo))
		{
			Toast.makeText(userInfo, "请连接网络进行操作", Toast.LENGTH_SHORT).show();
			return;
		}

		DatePicker picker = userInfo.datePicker;

		Calendar calendar = Calendar.getInstance();

		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

		int i;

		// Compares the date field by field. A later year counts as future. So does the same year
		// with a later month, or the same year and month with a later day. Example: today is month
		// 2 day 10 and the pick is month 3 day 1 of the same year, so the month test sets i to 1.
		i = (currentYear < picker.getYear()) ? 1 : 0;

		if ((currentYear == picker.getYear()) && (currentMonth < picker.getMonth()))
		{
			i = 1;
		}
		else if ((currentYear == picker.getYear()) && (currentMonth == picker.getMonth()) && (currentDay < picker.getDayOfMonth()))
		{
			i = 1;
		}
		if (i != 0)
		{
			Toast.makeText(userInfo, "超过当前时间", Toast.LENGTH_SHORT).show();
			return;
		}
		// DatePicker months start at 0, so one is added. Month index 0 and day 5 become "Y-1-5",
		// with no zero padding.
		String str = userInfo.datePicker.getYear()+"-" +(1 + userInfo.datePicker.getMonth())+"-"+ userInfo.datePicker.getDayOfMonth();
		((UserInfoListModel) userInfo.adapter.getItem(userInfo.selectedIndex)).setContent(str);
		userInfo.adapter.notifyDataSetChanged();
		try
		{
			if (userInfo.userInfoUpdater == null)
			{
				userInfo.userInfoUpdater = new UserInfoUploader();
			}
			userInfo.userInfoUpdater.upload(userInfo, str, UserInfoListModel.USERINFOFLAG.FLAG_BIRTH, new UserInfoUpdateCallback(userInfo));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
