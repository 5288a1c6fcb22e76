package com.ralvalix.jkezt.health.ua;

import android.view.View;

final class UaSubmitClickListener implements View.OnClickListener {
    final UaInput input;

    UaSubmitClickListener(final UaInput input) {
        this.input = input;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        // Submission goes ahead only when the chosen date and time pass checkDateTime; otherwise
        // the click does nothing here.
        if (!input.checkDateTime(input.uaRecord.getDate(), input.uaRecord.getTime())) {
            return;
        }
        input.upload();

    }

}
