/*
 * Records which kind of task row was clicked, then rebuilds the list. The row's task_main text
 * chooses the adapter's clicked type: 1 for the diet label, 2 for the sport label and 3 for
 * anything else. Calling the fragment's onResume then regenerates every row.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralvalix.app.ToastUtil;

final class TodayTaskItemClickListener implements AdapterView.OnItemClickListener {
    private TodayTaskFragment fragment;

    TodayTaskItemClickListener(TodayTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        TextView typeText = (TextView) view
                .findViewById(R.id.task_main);
        // Rows with no task_main view, or with no text in it, are ignored.
        if (typeText != null) {
            Object typeName = typeText.getText();
            if (typeName != null) {
                boolean flag = typeName.equals("饮食");
                if (flag) {
                    fragment.todayTaskAdapter.setClickedType(1);
                } else if (typeName.equals("运动")) {
                    fragment.todayTaskAdapter.setClickedType(2);
                } else {
                    fragment.todayTaskAdapter.setClickedType(3);
                }
                fragment.onResume();
                StringBuilder s = new StringBuilder("arg3 ");
                s.append(id);
                ToastUtil.init();
            }
        }
    }
}
