/*
 * Fragment that shows the profile as a list of labeled rows (name, sex, height, age) under a head
 * image, all read from GlobalConfig.userProfile. Tapping a row opens the matching editor with
 * startActivityForResult and a request code for each field: 2 for name, 3 for sex, 5 for height
 * and 11 for age. onActivityResult writes the returned extra into the row at selectedIndex and
 * refreshes the adapter, while code 1 reloads the head image. Page timing goes to the analytics
 * agent only while GlobalConfig.autoUpload is set.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.model.UserInfoListModel;
import com.ralvalix.jkezt.model.UserInfoListModel.USERINFOFLAG;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.utils.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Userinfo extends Fragment {
    private ListView listView;
    /**
     * 用户头像
     */
    private ImageView headView;
    /**
     * Raw list of UserInfoListModel rows, filled in onCreateView.
     */
    List itemList = null;
    /**
     * Row that onActivityResult writes into; it starts at 0, the name row.
     */
    int selectedIndex = 0;
    UserInfoListAdapter adapter;

    /** Opens the editor that belongs to the tapped row. */
    static void onItemSelected(Userinfo userinfo, int position) {
        UserInfoListModel item = (UserInfoListModel) userinfo.adapter.getItem(position);
        if (USERINFOFLAG.FLAG_NAME == item.getFlag()) {
            Intent intent = new Intent(userinfo.getActivity(), UserName.class);
            Bundle bundle = new Bundle();
            bundle.putString(UserName.extraKey, item.getValue());
            intent.putExtras(bundle);
            // Called on the fragment, so the result comes back to this fragment's
            // onActivityResult.
            userinfo.startActivityForResult(intent, 2);
            ActivityUtils.openTransition(userinfo.getActivity());
            return;
        }
        if (USERINFOFLAG.FLAG_SEX == item.getFlag()) {
            // UserSex gets no extras because it has no prefilled value.
            userinfo.startActivityForResult(new Intent(userinfo.getActivity(), UserSex.class), 3);
            ActivityUtils.popupOpenTransition(userinfo.getActivity());
            return;
        }
        if (USERINFOFLAG.FLAG_BLOOD != item.getFlag()) {
            if (USERINFOFLAG.FLAG_HEIGHT == item.getFlag()) {
                Intent intent = new Intent(userinfo.getActivity(), UserHeight.class);
                Bundle bundle = new Bundle();
                bundle.putString(UserHeight.extraKey, item.getValue());
                intent.putExtras(bundle);
                userinfo.startActivityForResult(intent, 5);
                ActivityUtils.openTransition(userinfo.getActivity());
                return;
            }
            // Only a row flagged FLAG_AGE passes this condition, because the final clause requires
            // it.
            if (USERINFOFLAG.FLAG_BIRTH != item.getFlag()
                    && USERINFOFLAG.FLAG_BIRTHADDR != item.getFlag()
                    && USERINFOFLAG.FLAG_LIVEADDR != item.getFlag()
                    && USERINFOFLAG.FLAG_EMAIL != item.getFlag()
                    && USERINFOFLAG.FLAG_TEL != item.getFlag()
                    && USERINFOFLAG.FLAG_AGE == item.getFlag()) {
                Intent intent = new Intent(userinfo.getActivity(), UserAge.class);
                Bundle bundle = new Bundle();
                bundle.putString(UserAge.extraKey, item.getValue());
                intent.putExtras(bundle);
                // 11 matches the age case in onActivityResult.
                userinfo.startActivityForResult(intent, 11);
                ActivityUtils.openTransition(userinfo.getActivity());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.ls_jkez_userinfo, container, false);

        headView = (ImageView) root.findViewById(R.id.image_head);

        listView = (ListView) root.findViewById(R.id.listview);
        itemList = new ArrayList();
        // The name row's value is taken from getHeadImageUrl().
        itemList.add(new UserInfoListModel("姓名", GlobalConfig.userProfile.getHeadImageUrl(), USERINFOFLAG.FLAG_NAME));
        /* 男 */
        if (1 == GlobalConfig.userProfile.getHeight()) {
            itemList.add(new UserInfoListModel("性别", "男", USERINFOFLAG.FLAG_SEX));
        }
        /* 女 */
        else {
            itemList.add(new UserInfoListModel("性别", "女", USERINFOFLAG.FLAG_SEX));
        }
        // Concatenating with "" turns the numeric profile values into display strings.
        itemList.add(new UserInfoListModel("身高", GlobalConfig.userProfile.getSex() + "", USERINFOFLAG.FLAG_HEIGHT));
        itemList.add(new UserInfoListModel("年龄", GlobalConfig.userProfile.getAge() + "", USERINFOFLAG.FLAG_AGE));

        // The adapter receives this fragment and its host activity.
        adapter = new UserInfoListAdapter(this, getActivity());
        listView.setAdapter(adapter);

        // The head image is loaded from getMobile(); if loadImage returns false the default
        // drawable is used, and a null value leaves the layout's image as it is.
        if (null != GlobalConfig.userProfile.getMobile()) {
            if (!FileUtils.loadImage(headView, GlobalConfig.userProfile.getMobile())) {
                headView.setImageResource(R.drawable.ls_jkez_pic_personal_head);
            }
        }

        headView.setOnClickListener(new UserinfoHeadClickListener(this));
        listView.setOnItemClickListener(new UserinfoItemClickListener(this));
        return root;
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UserInfoListModel item = null;
        Bundle bundle = null;
        // Without data, item and bundle stay null, so every case below that uses them returns
        // before touching them; case 1 needs neither.
        if (data != null) {
            bundle = data.getExtras();
            // The row comes from selectedIndex, not from requestCode.
            item = (UserInfoListModel) adapter.getItem(selectedIndex);
        }
        switch (requestCode) {
            case 1:
                FileUtils.loadImage(headView, GlobalConfig.userProfile.getMobile());
                break;
            case 2:
                if (data == null)
                    return;
                item.setValue(bundle.getString(UserName.extraKey));
                adapter.notifyDataSetChanged();
                break;
            case 3:
                if (data == null)
                    return;
                // The returned int becomes the sex label, for example 1 gives 男 and 2 gives 女.
                item.setValue(
                        ((1 == bundle.getInt(UserSex.extraKey) ? "男" : "女")));
                adapter.notifyDataSetChanged();
                break;
            case 4:
                // Codes 4 and 6 to 10 accept a result but change no row.
                if (data == null)
                    return;
                break;
            case 5:
                if (data == null)
                    return;
                item.setValue(bundle.getString(UserHeight.extraKey));
                adapter.notifyDataSetChanged();
                break;
            case 6:
                if (data == null)
                    return;
                break;
            case 7:
                if (data == null)
                    return;
                break;
            case 8:
                if (data == null)
                    return;
                break;
            case 9:
                if (data == null)
                    return;
                break;
            case 10:
                if (data == null)
                    return;
                break;
            case 11:
                if (data == null)
                    return;
                item.setValue(bundle.getString(UserAge.extraKey));
                adapter.notifyDataSetChanged();
                break;
            default:
                // Unknown request codes are ignored.
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobalConfig.autoUpload) {
            // Only page start and end are reported here, while the editor activities also call
            // onResume and onPause on the agent.
            MobclickAgent.onPageStart("Userinfo");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (GlobalConfig.autoUpload) {
            MobclickAgent.onPageEnd("Userinfo");
        }
    }
}
