/*
 * Closes the activity that hosts TodayTaskFragment when the view it is attached to is clicked.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener {
    private TodayTaskFragment fragment;

    CloseActivityClickListener(TodayTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }
}
