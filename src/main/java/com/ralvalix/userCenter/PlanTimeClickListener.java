/*
 * Opens User_BsPlan_TimeEdit from the User_BsPlan fragment. FLAG_ACTIVITY_SINGLE_TOP reuses a copy
 * already on top instead of stacking another.
 */
package com.ralvalix.userCenter;

import android.content.Intent;
import android.view.View;

final class PlanTimeClickListener
  implements View.OnClickListener
{
  private User_BsPlan plan;

  PlanTimeClickListener(User_BsPlan plan)
  {
    this.plan = plan;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.plan.getActivity(), User_BsPlan_TimeEdit.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    this.plan.startActivity(intent);
  }
}
