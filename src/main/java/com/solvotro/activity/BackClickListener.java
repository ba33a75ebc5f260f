/*
 * Click listener that forwards every click to GameActivity.toggleInputPanel for the activity it
 * was built with.
 */
package com.solvotro.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final GameActivity activity;

    BackClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.toggleInputPanel(activity);
    }
}
