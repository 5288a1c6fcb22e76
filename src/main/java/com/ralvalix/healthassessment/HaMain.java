/*
 * Activity hosting three assessment fragments behind a radio-group tab bar. onCreate opens the
 * database, builds the fragment list and passes it to TabSwitcher with the container id and the
 * tab group. It also wires the title, back and share listeners to this activity. A public static
 * instance field exposes the live activity, and onDestroy clears it.
 */
package com.ralvalix.healthassessment;

import com.ralvalix.account.R;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.control.TabSwitcher;

import java.util.ArrayList;
import java.util.List;

public class HaMain extends android.support.v4.app.FragmentActivity {
    /**
     * Fragment list in the order passed to TabSwitcher: BpAssessFragment, HaBs_Ass, then
     * ScaleAssFragment.
     */
    private List fragments = new ArrayList();
    private RadioGroup tabGroup;
    FrameLayout fragmentContainer;
    RelativeLayout rootLayout;
    TextView titleView;
    public static HaMain instance = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthassessment);
        // The database is opened before any fragment is created.
        com.ralvalix.db.DatabaseManager.open(this);
        this.titleView = (TextView)findViewById(R.id.assessmentTitleView);
        this.fragments.add(new BpAssessFragment());
        this.fragments.add(new HaBs_Ass());
        this.fragments.add(new ScaleAssFragment());
        this.tabGroup = (RadioGroup)findViewById(R.id.tabContainer);
        TabSwitcher tabSwitcher = new TabSwitcher(this, this.fragments, R.id.fragmentAssessmentMain, this.tabGroup, 0);
        // TitleCheckedListener is given this activity and receives TabSwitcher's check events.
        tabSwitcher.setOnCheckedListener(new TitleCheckedListener(this));
        ((TextView)findViewById(R.id.assessmentTitleView)).setOnClickListener(new BackClickListener(this));
        instance = HaMain.this;
        this.fragmentContainer = (FrameLayout)findViewById(R.id.fragmentAssessmentMain);
        this.rootLayout = (RelativeLayout)findViewById(R.id.layoutHABPAssessment);
        ((Button)findViewById(R.id.btHealthassessmentShare)).setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Session analytics are reported only when AppState.debugEnabled, and onResume uses the
        // same flag.
        if (AppState.debugEnabled) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppState.debugEnabled) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points here. Destroying an older
        // instance after a newer one has set it leaves the newer reference in place.
        if (instance == this) {
            instance = null;
        }
    }
}
