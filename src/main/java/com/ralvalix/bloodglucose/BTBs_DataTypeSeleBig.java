/*
 * Presents the larger variant of the five-option selection screen, using its own layout and
 * binding each of five rows to a matching Big listener class that holds this activity. All view
 * wiring happens inside one try block in onCreate, and any exception leads to ToastUtil.init() and
 * finish(). The lifecycle methods report Umeng page timing under this class's name, only when
 * AppState.debugEnabled is set.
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

public class BTBs_DataTypeSeleBig extends Activity
{
  private RelativeLayout layoutOne;
  private RelativeLayout layoutTwo;
  private RelativeLayout layoutThree;
  private RelativeLayout layoutFour;
  private RelativeLayout layoutFive;
  private String logTag = "BTBs_DataTypeSeleBig";
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.btbs_datatypeselebig);
    AppContext.getInstance();
    AppContext.add();
    // If a row id is missing from this layout, the null reference throws at the first listener
    // call and the screen closes through the catch instead of crashing.
    try
    {
      this.layoutOne = ((RelativeLayout)findViewById(R.id.layoutOne));
      this.layoutTwo = ((RelativeLayout)findViewById(R.id.layoutTwo));
      this.layoutThree = ((RelativeLayout)findViewById(R.id.layoutThree));
      this.layoutFour = ((RelativeLayout)findViewById(R.id.layoutFour));
      this.layoutFive = ((RelativeLayout)findViewById(R.id.layoutFive));
      // Rows one to five map to BigDataTypeOption0 to BigDataTypeOption4 listeners in that order.
      this.layoutOne.setOnClickListener(new BigDataTypeOption0ClickListener(this));
      this.layoutTwo.setOnClickListener(new BigDataTypeOption1ClickListener(this));
      this.layoutThree.setOnClickListener(new BigDataTypeOption2ClickListener(this));
      this.layoutFour.setOnClickListener(new BigDataTypeOption3ClickListener(this));
      this.layoutFive.setOnClickListener(new BigDataTypeOption4ClickListener(this));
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
    if (AppState.debugEnabled)
    {
      // The page name here must match the one in onResume so Umeng can pair the start and end of
      // the visit.
      MobclickAgent.onPageEnd("BTBs_DataTypeSeleBig");
      MobclickAgent.onPause(this);
    }
  }
  
  public void onResume()
  {
    super.onResume();
    if (AppState.debugEnabled)
    {
      MobclickAgent.onPageStart("BTBs_DataTypeSeleBig");
      MobclickAgent.onResume(this);
    }
  }
}
