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

/**
 * Handles the plan list load result. arg1 of 0 means the request failed. Any other value means a
 * response is in plan.loadRequest.
 */
final class PlanDataHandler extends Handler
{
  private User_BsPlan plan;

  PlanDataHandler(User_BsPlan paramUser_BsPlan)
  {
    this.plan = paramUser_BsPlan;
  }

  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.arg1 == 0)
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
          // The shared list is replaced rather than appended to, so it holds only this response's
          // plans, in response order.
          AppState.pendingBpList = new ArrayList();
          List localList = this.plan.loadRequest.getItems();
          for (int i = 0; i < localList.size(); i++)
          {
            PlanItem localPlanItem = new PlanItem();
            KeyValueStore localKeyValueStore = (KeyValueStore)localList.get(i);
            localPlanItem.setKeyId(localKeyValueStore.getValue("id"));
            localPlanItem.setUserType(localKeyValueStore.getValue("userType"));
            localPlanItem.setHealthType(localKeyValueStore.getValue("healthType"));
            localPlanItem.setPlanName(localKeyValueStore.getValue("planName"));
            localPlanItem.setCurFlag(localKeyValueStore.getValue("curFlag"));
            localPlanItem.setWeeks(localKeyValueStore.getValue("weeks"));
            localPlanItem.setNowWeeks(localKeyValueStore.getValue("nowWeeks"));
            localPlanItem.setPlanType(localKeyValueStore.getValue("planType"));
            localPlanItem.setFlag(localKeyValueStore.getValue("flag"));
            localPlanItem.setTimes(localKeyValueStore.getValue("times"));
            AppState.pendingBpList.add(localPlanItem);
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
      catch (Exception localException)
      {
        ToastUtil.showToast(this.plan.getActivity(), "获取数据失败，请重试");
      }
    }
    // This runs for every message, success or failure, so the database is closed after each load.
    DatabaseManager manager = ScaleApplication.manager;

    DatabaseManager.closeDatabase();
  }
}
