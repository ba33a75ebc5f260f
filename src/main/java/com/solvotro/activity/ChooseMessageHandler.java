/*
 * Handler on the game-choose screen that acts on three message codes. Code 24 ends the download
 * wait and starts a ready request, 95 parses a server reply and starts the matching game, and 96
 * reports a connection failure; other codes are ignored.
 */
package com.solvotro.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.GameType;
import com.solvotro.task.SendGameReadyThread;

final class ChooseMessageHandler extends Handler {
    final GameChooseActivity chooseActivity;

    ChooseMessageHandler(GameChooseActivity chooseActivity) {
        super();
        this.chooseActivity = chooseActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 24:
                // Code 24 (the K-lines are downloaded) clears the progress dialog, allows the next start
                // and sends a ready request.
                GameChooseActivity.clearProgressDialog(chooseActivity);
                chooseActivity.allowStart();
                SendGameReadyThread sendGameReadyThread = new SendGameReadyThread(
                        chooseActivity, chooseActivity.handler, 3, 1, 0);
                sendGameReadyThread.start();
                break;
            case 95:
                // The dialog is dismissed only if it exists and is still showing, so a reply that
                // arrives after it closed skips this step.
                if (chooseActivity.progressDialog != null
                        && chooseActivity.progressDialog.isShowing())
                    chooseActivity.progressDialog.dismiss();
                // msg.obj is a comma-separated string: the first field picks the game type and the
                // second is passed as render. For example "2,7" starts GameType.SSALE with render
                // 7. A missing field or a non-number throws.
                String message = (String) msg.obj;
                String[] messages = message.split(",");
                int gameType = Integer.valueOf(messages[0]);
                int render = Integer.valueOf(messages[1]);
                // Types other than 1, 2 and 3 start no game.
                if (1 == gameType) {
                    chooseActivity.startGame(GameType.STAN, "", render);
                } else if (2 == gameType) {
                    chooseActivity.startGame(GameType.SSALE, "", render);
                } else if (3 == gameType) {
                    chooseActivity.startGame(GameType.SPACE, "", render);
                }
                break;
            case 96:
                if (chooseActivity.progressDialog != null
                        && chooseActivity.progressDialog.isShowing())
                    chooseActivity.progressDialog.dismiss();
                // A short toast says the network failed and the server could not be reached; the
                // activity stays open.
                Toast.makeText(chooseActivity, "网络异常,连接服务器失败!", Toast.LENGTH_SHORT)
                        .show();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
