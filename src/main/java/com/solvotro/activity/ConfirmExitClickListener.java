/*
 * Click listener for the exit dialog's confirm button: it closes the dialog, then sends message
 * code 0 to the activity's gameHandler.
 */
package com.solvotro.activity;

import android.os.Message;
import android.view.View;

final class ConfirmExitClickListener implements View.OnClickListener {
    final GameActivity activity;

    ConfirmExitClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        activity.exitDialog.dismiss();
        Message exitMessage = activity.gameHandler.obtainMessage();
        exitMessage.what = 0;
        activity.gameHandler.sendMessage(exitMessage);
    }
}
