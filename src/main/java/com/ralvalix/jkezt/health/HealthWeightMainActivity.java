/*
 * Shows one measurement screen at a time, weight or scale, in the fl_content container, and
 * switches between them when a tab is tapped. onCreate builds both fragments once, shows the
 * weight one, starts measuring for the weight type and registers a MeasureCallbackForwarder that
 * reads this activity's package-visible fields. A tab switch swaps the fragment, restyles the tabs
 * and title, releases and restarts the connector through the superclass, then posts a delayed
 * starter. onDestroy clears both fragment fields so that later callbacks and results are dropped.
 */
package com.ralvalix.jkezt.health;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.jkezt.health.api.HealthMeasureUIActivity;
import com.ralvalix.jkezt.health.fragment.ScaleFragment;
import com.ralvalix.jkezt.health.fragment.WeightFragment;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.FastClickChecker;

/**
 * Hosts the weight and scale fragments in one container. selectedType is the single record of
 * which one is active, and both onActivityResult and the forwarder route by it.
 */
public class HealthWeightMainActivity extends HealthMeasureUIActivity implements View.OnClickListener
{
    private LinearLayout switchLayout;
    private TextView titleView;
    private TextView weightTab;
    private TextView scaleTab;

    /**
     * Package-visible, like the two fragment fields, so MeasureCallbackForwarder can read them on
     * each callback; it starts as the weight type to match the fragment that onCreate shows first.
     */
    HealthMeasureType selectedType = HealthMeasureType.BTWEIGHTTYPE;
    WeightFragment weightFragment;
    ScaleFragment scaleFragment;
    /**
     * Created with the activity, so it posts to the looper of the thread that builds it; only the
     * delayed starters after a tab switch use it.
     */
    private Handler handler = new Handler();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // A result that arrives after onDestroy finds both fragments null and is dropped, and a
        // type other than the two handled ones is ignored too.
        if (this.selectedType == HealthMeasureType.BTWEIGHTTYPE) {
            if (weightFragment != null)
                weightFragment.handleActivityResult(requestCode, intent);
        } else if (this.selectedType == HealthMeasureType.BTSCALETYPE) {
            if (scaleFragment != null)
                scaleFragment.handleActivityResult(requestCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.health_weight_main);

        this.weightTab = (TextView) this.findViewById(R.id.tv_weight);
        this.weightTab.setOnClickListener(this);
        this.scaleTab = (TextView) this.findViewById(R.id.tv_scale);
        this.scaleTab.setOnClickListener(this);
        this.switchLayout = (LinearLayout) this.findViewById(R.id.ll_change);
        this.switchLayout.setBackgroundColor(Color.rgb(181, 226, 249));
        this.titleView = (TextView) this.findViewById(R.id.tv_back);
        this.titleView.setOnClickListener(new BackClickListener(this));
        // Both fragments are built once and reused on every switch, so each keeps its own state
        // when the user goes back and forth between tabs.
        weightFragment = new WeightFragment();
        scaleFragment = new ScaleFragment();

        FragmentManager fm = this.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_content, weightFragment);
        transaction.commit();

        this.titleView.setText("体重秤测量");
        // Resets both tabs to the same grey, and the next line then colors only the active tab
        // blue; each tab switch uses the same two steps.
        this.showConnectedState();
        this.weightTab.setTextColor(Color.rgb(49, 133, 255));
        // startMeasure runs once here with the initial weight type, and each tab switch calls it
        // again with the newly selected type.
        super.startMeasure(selectedType);
        // The forwarder reads selectedType and the fragment fields on each callback, so it follows
        // tab switches without being registered again.
        super.setDataListener(new MeasureCallbackForwarder(this));
    }

    private void showConnectedState() {
        this.weightTab.setTextColor(Color.rgb(68, 74, 89));
        this.scaleTab.setTextColor(Color.rgb(68, 74, 89));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_weight :
                // Tapping the tab that is already active falls through to the break and does
                // nothing, so the connector is not restarted.
                if (selectedType != HealthMeasureType.BTWEIGHTTYPE) {
                    try {
                        // A fast repeat click abandons the switch before any state changes, so
                        // selectedType, the shown fragment and the connector stay as they were.
                        if (FastClickChecker.isFastClick()) {
                            DialogUtils.showToastMessage(this, "操作太频繁啦！");
                            return;
                        }

                        FragmentManager fm = this.getFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        // selectedType is changed before the connector is released and restarted,
                        // so callbacks after the switch route to the new fragment.
                        selectedType = HealthMeasureType.BTWEIGHTTYPE;
                        transaction.replace(R.id.fl_content, weightFragment);
                        this.titleView.setText("体重秤测量");
                        this.showConnectedState();
                        this.weightTab.setTextColor(Color.rgb(49, 133, 255));
                        transaction.commit();

                        // On this path the steps are: release the old connection, start measuring
                        // for the weight type, tell the superclass the weight type was chosen,
                        // then run a WeightMeasureStarter built with this activity after 2000 ms.
                        super.releaseConnector();
                        super.startMeasure(selectedType);
                        super.onWeightTypeSelected();
                        handler.postDelayed(new WeightMeasureStarter(this), 2000);
                        return;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        DialogUtils.showToastMessage(this, "操作太频繁啦！");
                        this.finish();
                        return;
                    }
                }
                break;
            case R.id.tv_scale:
                if (selectedType != HealthMeasureType.BTSCALETYPE) {
                    try {
                        if (FastClickChecker.isFastClick()) {
                            DialogUtils.showToastMessage(this, "操作太频繁啦！");
                            return;
                        }
                        FragmentManager fm = this.getFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        selectedType = HealthMeasureType.BTSCALETYPE;
                        transaction.replace(R.id.fl_content, scaleFragment);
                        this.titleView.setText("体脂秤测量");
                        this.showConnectedState();
                        this.scaleTab.setTextColor(Color.rgb(49, 133, 255));
                        transaction.commit();

                        // Unlike the weight path, here the superclass is told of the scale
                        // selection before the connector is released and restarted.
                        super.onScaleTypeSelected();
                        super.releaseConnector();
                        super.startMeasure(selectedType);
                        handler.postDelayed(new ScaleMeasureStarter(this), 2000);
                        return;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        DialogUtils.showToastMessage(this, "操作太频繁啦！");
                        this.finish();
                        return;
                    }
                }
                break;
            default:
                return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling these makes the null checks in onActivityResult and the forwarder skip any
        // callback that arrives after destruction.
        weightFragment = null;
        scaleFragment = null;
    }
}
