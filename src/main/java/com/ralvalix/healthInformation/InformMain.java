/*
 * Activity that shows four article-list fragments behind a radio-group tab bar. onCreate inflates
 * the layout and resets the shared AppState lists to empty. It then installs a new
 * HealthInfoManager as AppState.currentUser before building the fragments, so that manager exists
 * when they are created. The starting tab comes from the "num" intent extra. The analytics pause
 * and resume calls are made only when AppState.debugEnabled is set.
 */
package com.ralvalix.healthInformation;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvalix.app.AppState;
import com.ralvalix.app2.AppContext;
import com.ralvalix.control.TabSwitcher;

import java.util.ArrayList;
import java.util.List;

public class InformMain extends FragmentActivity
{

    public InformMain()
    {
        tabs = new ArrayList();
        selectedTab = 0;
    }

    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.old_inform_main);
        AppContext.getInstance();
        // AppContext is fetched and then reset before any view is bound.
        AppContext.reset();
        titleLabel = (TextView)findViewById(R.id.old_info_title);
        // The value defaults to 0 when the extra is absent and is handed to TabSwitcher as the
        // starting tab.
        selectedTab = getIntent().getIntExtra("num", 0);
        ((Button)findViewById(R.id.old_info_collect)).setOnClickListener(new StartCollectTaskListener(this));
        // This is the same view as titleLabel; this reference is the one given a click listener.
        titleView = (TextView)findViewById(R.id.old_info_title);
        titleView.setOnClickListener(new InformFinishClickListener(this));
        // Each list is replaced, which discards whatever an earlier screen left in AppState.
        AppState.symptomList = new ArrayList();
        AppState.noteList = new ArrayList();
        AppState.planList = new ArrayList();
        AppState.taskList = new ArrayList();
        AppState.reminderList = new ArrayList();
        AppState.dietList = new ArrayList();
        AppState.exerciseList = new ArrayList();
        AppState.medicationList = new ArrayList();
        AppState.currentUser = new HealthInfoManager(this);
        // The order of these adds fixes each fragment's index in tabs.
        tabs.add(new BaseListFragment(this));
        tabs.add(new TypeTwoListFragment(this));
        tabs.add(new TypeThreeListFragment(this));
        tabs.add(new TypeFourListFragment(this));
        tabGroup = (RadioGroup)findViewById(R.id.old_info_tabs);
        (new TabSwitcher(this, tabs, R.id.old_info_content, tabGroup, selectedTab)).setOnCheckedListener(new TabSelectListener(this));
    }

    public void onPause()
    {
        super.onPause();
        if (AppState.debugEnabled)
        {
            MobclickAgent.onPause(this);
        }
    }

    public void onResume()
    {
        super.onResume();
        if (AppState.debugEnabled)
        {
            MobclickAgent.onResume(this);
        }
    }

    private List tabs;
    TextView titleLabel;
    private TextView titleView;
    private RadioGroup tabGroup;
    private int selectedTab;
}
