/*
 * Click listener that dismisses the one dialog passed to its constructor, whichever view was
 * clicked.
 */
package com.solvotro.activity;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final GameActivity activity;
    private final Dialog dialog;

    DialogDismissListener(GameActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
