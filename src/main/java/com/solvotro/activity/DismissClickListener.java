/*
 * Click listener that only dismisses the activity's exitDialog, without sending any message to the
 * game handler.
 */
package com.solvotro.activity;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
    final GameActivity activity;

    DismissClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
