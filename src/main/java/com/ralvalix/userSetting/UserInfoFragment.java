/*
 * Profile tab that shows the avatar, name, sex, height and age from AppState fields, and opens an
 * editing screen when a row is tapped. Each row's listener uses its own request code: 0 for name,
 * 1 sex, 2 height, 3 age and 4 avatar. onActivityResult uses that code to refresh only the
 * matching label from AppState. The avatar is read from a file named with AppState.refreshToken
 * and passed through android.support.v4.c.a_2.a twice before display.
 */
package com.ralvalix.userSetting;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalix.app.AppState;

import java.io.File;

public final class UserInfoFragment extends android.support.v4.app.Fragment {

    private ImageView avatarView;
	private TextView nameView;
	private TextView sexView;
	private TextView heightView;
	private TextView ageView;
	/**
	 * Set in onCreateView and read again in onActivityResult case 4, so both use the same file.
	 */
	private String avatarPath;

    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
    	
        View v = inflater.inflate(R.layout.layout_user_center_fragment_user_info, container, false);
        avatarView = (ImageView)v.findViewById(R.id.user_center_userinfo_avatar_view);
		nameView = (TextView)v.findViewById(R.id.user_center_userinfo_name_label);
		sexView = (TextView)v.findViewById(R.id.user_center_userinfo_sex_label);
		heightView = (TextView)v.findViewById(R.id.user_center_userinfo_height_label);
		ageView = (TextView)v.findViewById(R.id.user_center_userinfo_age_label);
		// Without mounted external storage, the path falls back to one under /data/data, with the
		// token appended directly to fmd.
		if (!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			avatarPath = "/data/data/fmd" + AppState.refreshToken +"head.png";
		} else {
			avatarPath = Environment.getExternalStorageDirectory() + "/fmd/" + AppState.refreshToken + "head.png";
		}
		// Measuring with UNSPECIFIED specs fills getMeasuredHeight and getMeasuredWidth before
		// layout; for example, a measured width of 120 passes 60.0f to the second call.
		avatarView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// With no file, the image view is left unchanged.
		if (new File(avatarPath).exists()) {
			Bitmap roundBitmap = android.support.v4.c.a_2.a(BitmapFactory.decodeFile(avatarPath),avatarView.getMeasuredHeight());
		    roundBitmap = android.support.v4.c.a_2.a(roundBitmap, avatarView.getMeasuredWidth()*0.5f);
		    avatarView.setImageBitmap(roundBitmap);
		}
		nameView.setText(AppState.deviceName);
		// A null or "1" value shows 男 and anything else shows 女, matching the "1" and "0" that
		// SexSaveClickListener writes.
		if (AppState.deviceModel == null) {
			sexView.setText("男");
		}
		else if (AppState.deviceModel.equals("1")) {
			sexView.setText("男");
		} else {
			sexView.setText("女");
		}
		// Height comes from AppState.deviceSerial and age from AppState.deviceMac.
		heightView.setText(AppState.deviceSerial);
		ageView.setText(AppState.deviceMac);
		avatarView.setOnClickListener(new AvatarClickListener(this));
		RelativeLayout name = (RelativeLayout) v.findViewById(R.id.user_center_userinfo_name_layout);
		name.setOnClickListener(new NameClickListener(this));
		RelativeLayout sex = (RelativeLayout) v.findViewById(R.id.user_center_userinfo_sex_layout);
		sex.setOnClickListener(new SexClickListener(this));
		RelativeLayout height = (RelativeLayout) v.findViewById(R.id.user_center_userinfo_height_layout);
		height.setOnClickListener(new HeightClickListener(this));
		RelativeLayout age = (RelativeLayout) v.findViewById(R.id.user_center_userinfo_age_layout);
		age.setOnClickListener(new AgeClickListener(this));
        return v;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppState.debugEnabled) {
            MobclickAgent.onPageStart("Userinfo");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AppState.debugEnabled) {
            MobclickAgent.onPageEnd("Userinfo");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	super.onActivityResult(requestCode, resultCode, intent);
		// resultCode is not checked, so the label is reloaded from AppState even when the editing
		// screen was cancelled.
		switch (requestCode) {
		case 0:
			nameView.setText(AppState.deviceName);
			break;
		case 1:
			if (AppState.deviceModel == null || AppState.deviceModel.equals("1")) {
				sexView.setText("男");
			} else {
				sexView.setText("女");
			}
			break;
		case 2:
			heightView.setText(AppState.deviceSerial);
			break;
		case 3:
			ageView.setText(AppState.deviceMac);
			break;
		case 4:
			// Uses the same file check and processing as onCreateView, so the new avatar shows
			// once UserHeadimg has saved it.
			if (new File(avatarPath).exists()) {
				Bitmap roundBitmap = android.support.v4.c.a_2.a(BitmapFactory.decodeFile(avatarPath),avatarView.getMeasuredHeight());
			    roundBitmap = android.support.v4.c.a_2.a(roundBitmap, avatarView.getMeasuredWidth()*0.5f);
			    avatarView.setImageBitmap(roundBitmap);
			}
			break;
		default:
			break;
		}
	}
}
