/*
 * Toggles a BMIParamsView between collapsed and expanded on each click, reading and writing the
 * view's fields directly. On expand it turns the stored level into a pointer offset, replays the
 * stored bmi on the number view and passes the flag and offset to updatePointer. On collapse it
 * passes offset 0.
 */
package com.ralvalix.jkezt.health.fat.view;

import android.view.View;

final class BmiParamsClickListener implements View.OnClickListener {
    final BMIParamsView paramsView;

    BmiParamsClickListener(BMIParamsView view) {
        paramsView = view;
    }

    /**
     * 展开或收起参数说明，展开时把箭头移到当前等级的位置
     */
    @Override
    public final void onClick(View v) {
        if (paramsView.selected) {
            paramsView.selected = false;
            paramsView.updatePointer(paramsView.selected, 0);
        } else if (!paramsView.selected) {
            paramsView.selected = true;
            // Level 0 sits at the start and level 1 one highLimit in, and each later level adds
            // one midLimit. With highLimit 100 and midLimit 60, level 3 gives 100 + 2*60 = 220. A
            // level outside 0 to 5 keeps the previous pointerOffset.
            switch (paramsView.level) {
                case 0:
                    paramsView.pointerOffset = 0;
                    break;
                case 1:
                    paramsView.pointerOffset = paramsView.highLimit;
                    break;
                case 2:
                    paramsView.pointerOffset = (paramsView.highLimit + paramsView.midLimit);
                    break;
                case 3:
                    paramsView.pointerOffset = (paramsView.highLimit + 2 * paramsView.midLimit);
                    break;
                case 4:
                    paramsView.pointerOffset = (paramsView.highLimit + 3 * paramsView.midLimit);
                    break;
                case 5:
                    paramsView.pointerOffset = (paramsView.highLimit + 4 * paramsView.midLimit);
                    break;
            }

            paramsView.weightView.setNumberWithAnim(paramsView.bmi);
            paramsView.updatePointer(paramsView.selected, paramsView.pointerOffset);
        }
    }
}
