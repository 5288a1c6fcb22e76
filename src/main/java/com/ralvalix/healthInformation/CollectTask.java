/*
 * Activity that hosts the collection tabs. It creates one CollectMain and three subclasses, giving
 * types 1 to 4, and hands them, with the radio group and content container, to TabSwitcher. The
 * back button finishes through CollectFinishClickListener. Analytics pause and resume calls run
 * only when AppState.debugEnabled is set.
 */
package com.ralvalix.healthInformation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app2.AppContext;
import com.ralvalix.app.AppState;
import com.ralvalix.control.TabSwitcher;
import com.ralvalix.account.R;

import java.util.ArrayList;
import java.util.List;

public class CollectTask extends android.support.v4.app.FragmentActivity {
  private TextView backButton;
  private RadioGroup tabGroup;
  /**
   * Filled in onCreate in tab order, types 1, 2, 3, 4.
   */
  private List tabs;

  public CollectTask() {
    tabs = new ArrayList();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_main_collect);
    AppContext.getInstance();
    AppContext.reset();
    backButton = (TextView) findViewById(R.id.myBtnReturnRadio);
    backButton.setOnClickListener(new CollectFinishClickListener(this));
    // Each fragment gets this activity as its context through the constructor.
    tabs.add(new CollectMain(this));
    tabs.add(new CollectBp(this));
    tabs.add(new CollectBs(this));
    tabs.add(new CollectHealth(this));
    tabGroup = (RadioGroup) findViewById(R.id.rg_main_collect_nav_tabs);
    new TabSwitcher(this, tabs, R.id.rl_main_collect_content, tabGroup, 0).setOnCheckedListener(new CheckedItemListener(this));
  }

  @Override
  public void onPause() {
    super.onPause();
    if (AppState.debugEnabled)
      MobclickAgent.onPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (AppState.debugEnabled)
      MobclickAgent.onResume(this);
  }
}
