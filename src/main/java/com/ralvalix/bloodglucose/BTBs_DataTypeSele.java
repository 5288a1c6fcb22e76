/*
 * Shows a screen of five tappable rows, each wired in onCreate to its own click listener class
 * that is handed this activity. All lookups and wiring sit in one try block; if any step throws,
 * ToastUtil.init() is called and the activity finishes rather than staying half-built. Umeng page
 * timing is reported in onResume and onPause, but only while AppState.debugEnabled is true.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.app2.AppContext;

public class BTBs_DataTypeSele extends Activity
{
  private RelativeLayout layoutOne;
  private RelativeLayout layoutTwo;
  private RelativeLayout layoutThree;
  private RelativeLayout layoutFour;
  private RelativeLayout layoutFive;
  private String logTag = "BTBs_DataTypeSele";
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.btbs_datatypesele);
    AppContext.getInstance();
    AppContext.add();
    // The layout must be set before this block, otherwise findViewById returns null and the first
    // setOnClickListener throws into the catch below.
    try
    {
      this.layoutOne = ((RelativeLayout)findViewById(R.id.layoutOne));
      this.layoutTwo = ((RelativeLayout)findViewById(R.id.layoutTwo));
      this.layoutThree = ((RelativeLayout)findViewById(R.id.layoutThree));
      this.layoutFour = ((RelativeLayout)findViewById(R.id.layoutFour));
      this.layoutFive = ((RelativeLayout)findViewById(R.id.layoutFive));
      // Rows one to five are bound to option listeners 0 to 4 in order, so this order decides
      // which option each row stands for.
      this.layoutOne.setOnClickListener(new DataTypeOption0ClickListener(this));
      this.layoutTwo.setOnClickListener(new DataTypeOption1ClickListener(this));
      this.layoutThree.setOnClickListener(new DataTypeOption2ClickListener(this));
      this.layoutFour.setOnClickListener(new DataTypeOption3ClickListener(this));
      this.layoutFive.setOnClickListener(new DataTypeOption4ClickListener(this));
      return;
    }
    catch (Exception exception)
    {
      ToastUtil.init();
      finish();
    }
  }
  
  public void onPause()
  {
    super.onPause();
    // The page-end call pairs with the page-start in onResume under the same flag and page name,
    // so both must change together.
    if (AppState.debugEnabled)
    {
      MobclickAgent.onPageEnd("BTBs_DataTypeSele");
      MobclickAgent.onPause(this);
    }
  }
  
  public void onResume()
  {
    super.onResume();
    if (AppState.debugEnabled)
    {
      MobclickAgent.onPageStart("BTBs_DataTypeSele");
      MobclickAgent.onResume(this);
    }
  }
}
