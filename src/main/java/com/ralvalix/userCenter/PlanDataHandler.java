/*
 * Applies the reply held in the User_BsPlan fragment's loadRequest on the handler's thread and
 * passes the outcome back to that fragment. An arg1 of 0 means the request failed, so a retry
 * toast is shown and loadPlan(0) is called. Otherwise the result code decides. On "200" each
 * returned KeyValueStore becomes a PlanItem in the shared AppState.pendingBpList, then the
 * fragment gets loadPlan(1) and the list through copyPlans. On "600" a no-data toast is shown and
 * loadPlan(0) is called. After either branch the database is closed.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.PlanItem;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.xmlparse.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

final class PlanDataHandler extends Handler
{
  private User_BsPlan plan;

  PlanDataHandler(User_BsPlan plan)
  {
    this.plan = plan;
  }

  public final void handleMessage(Message msg)
  {
    if (msg.arg1 == 0)
    {
      ToastUtil.showToast(this.plan.getActivity(), "获取数据失败，请重试");
      this.plan.loadPlan(0);
    }
    else
    {
      // Codes other than "200" and "600" do nothing. Exceptions are only reported, so
      // AppState.pendingBpList may hold only part of the response.
      try
      {
        if (this.plan.loadRequest.getResultMessage().equals("200"))
        {
          // A new list replaces the shared one, in response order, and PlanPickListener later
          // indexes into it by picker position, so readers of pendingBpList see only this
          // response's plans.
          AppState.pendingBpList = new ArrayList();
          List items = this.plan.loadRequest.getItems();
          for (int i = 0; i < items.size(); i++)
          {
            PlanItem planItem = new PlanItem();
            KeyValueStore values = (KeyValueStore)items.get(i);
            planItem.setKeyId(values.getValue("id"));
            planItem.setUserType(values.getValue("userType"));
            planItem.setHealthType(values.getValue("healthType"));
            planItem.setPlanName(values.getValue("planName"));
            planItem.setCurFlag(values.getValue("curFlag"));
            planItem.setWeeks(values.getValue("weeks"));
            planItem.setNowWeeks(values.getValue("nowWeeks"));
            planItem.setPlanType(values.getValue("planType"));
            planItem.setFlag(values.getValue("flag"));
            planItem.setTimes(values.getValue("times"));
            AppState.pendingBpList.add(planItem);
          }
          this.plan.loadPlan(1);
          this.plan.copyPlans(AppState.pendingBpList, AppState.pendingBpList.size());
        }
        else if (this.plan.loadRequest.getResultMessage().equals("600"))
        {
          ToastUtil.showToast(this.plan.getActivity(), "无数据");
          this.plan.loadPlan(0);
        }
      }
      catch (Exception e)
      {
        ToastUtil.showToast(this.plan.getActivity(), "获取数据失败，请重试");
      }
    }
    DatabaseManager manager = ScaleApplication.manager;

    DatabaseManager.closeDatabase();
  }
}
