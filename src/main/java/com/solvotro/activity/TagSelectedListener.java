/*
 * Selection listener for the choose screen that stores the chosen position, maps it to one of five
 * tags and refreshes the tabs.
 */
package com.solvotro.activity;

import android.view.View;
import android.widget.AdapterView;

final class TagSelectedListener implements AdapterView.OnItemSelectedListener {
    final GameChooseActivity chooseActivity;

    TagSelectedListener(GameChooseActivity chooseActivity) {
        this.chooseActivity = chooseActivity;
    }

    @Override
    public final void onItemSelected(AdapterView arg0, View view, int position, long id) {
        // Positions wrap every five, so position 7 gives tag2; the adapter is told the position
        // last, after the tabs refresh.
        chooseActivity.selectedIndex = position;
        chooseActivity.tag = "tag" + (position % 5);
        chooseActivity.refreshTabs();

        chooseActivity.adapter.setSelectedIndex(position);

    }

    @Override
    public final void onNothingSelected(AdapterView arg0) {
    }
}
