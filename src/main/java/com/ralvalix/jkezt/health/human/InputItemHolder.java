/*
 * Holds the title and content text of one manual input row, plus its page.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.TextView;

final class InputItemHolder {
    final HumanInput humaninput;
    TextView title;
    TextView content;

    InputItemHolder(HumanInput humaninput) {
        this.humaninput = humaninput;
    }
}
