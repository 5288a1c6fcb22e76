/*
 * Opens the editor that matches a tapped row of the manual-entry list: the date dialog, the time
 * dialog or the value picker, all owned by the UaInput screen.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;
import android.widget.AdapterView;

import com.ralvalix.jkezt.health.warning.InputListData;

final class UaItemClickListener implements AdapterView.OnItemClickListener {
    final UaInput input;

    UaItemClickListener(final UaInput input) {
        this.input = input;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.
     * AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemClick(final AdapterView< ? > parent, final View view, final int position, final long id) {
        // The flag is read from the adapter's item, so clicks use the same row list the adapter
        // draws; any flag other than date or hour opens the value picker.
        final InputListData data = (InputListData) input.listAdapter.getItem(position);
        if (data.getFlag() == InputListData.INPUTFLAG.FLAG_DATE) {
            input.dateDialog.show();
        } else if (data.getFlag() == InputListData.INPUTFLAG.FLAG_HOUR) {

            input.timeDialog.show();
        } else {

            input.showValuePicker();
        }

    }

}
