/*
 * Main-thread dispatcher for game events keyed by msg.what. It ends the game, refreshes buttons
 * and stats, shows toasts, restarts rounds, and starts the threads that report trades and results.
 * Code 0 is the exit path. An operator reports its profit and sets result 100. A player in a
 * running game whose type is not REVISE or EXER reports game over. Every code-0 case then stops
 * the keep-alive and finishes the activity. Unknown codes are ignored.
 */
package com.solvotro.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.GameType;
import com.solvotro.base.Role;
import com.solvotro.task.CompeteGameOverThread;
import com.solvotro.task.SendTradingShareEndThread;
import com.solvotro.task.SendTradingShareInfoThread;

final class GameMessageHandler extends Handler {
    final GameActivity activity;

    GameMessageHandler(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.gameSession.getRole() == Role.OPERATOR) {
                    SendTradingShareEndThread sendTradingShareEndThread =
                            new SendTradingShareEndThread(
                                    activity,
                                    (int) activity.gameSession.getProfit());
                    sendTradingShareEndThread.start();
                    Intent intent = new Intent();
                    // Result code 100 is set before finish so the caller receives it with the
                    // empty intent.
                    activity.setResult(100, intent);
                } else if (activity.gameSession.isRunning()
                        && activity.gameSession.getRole() == Role.PLAYER) {
                    GameType type = activity.gameSession.getGameType();
                    // REVISE and EXER games send no game-over report.
                    if (type != GameType.REVISE
                            && type != GameType.EXER) {
                        CompeteGameOverThread competeGameOverThread =
                                new CompeteGameOverThread(
                                        activity,
                                        1,
                                        activity.gameSession,
                                        activity.competitionId,
                                        null);
                        competeGameOverThread.start();
                    }
                }
                // This runs on every code-0 path, whatever the role or running state.
                GameActivity.stopKeepAlive(activity);
                activity.finish();
                break;
            case 1:
                GameActivity.updateButtonsAfterTrade(activity);
                break;
            case 3:
                activity.refreshStats();
                GameActivity.resetStatsPending(activity);
                break;
            case 5:
                Toast.makeText(activity, "获取数据失败！",
                        Toast.LENGTH_SHORT).show();
                break;
            // Codes 7 and 8 both restart the game.
            case 7:
                activity.restartGame();
                break;
            case 8:
                activity.restartGame();
                break;
            case 10:
                // Code 10 arrives from StatusPollThread every 3 seconds while keepAlive is set.
                // Each arrival starts a fresh share thread with the session and the value 58.
                Thread sendStatusShareThread = new SendTradingShareInfoThread(
                        activity,
                        58,
                        activity.gameSession);
                sendStatusShareThread.start();
                break;
            case 11:
                // The text in msg.obj is shown in the input title as it is.
                String jsonArraySet = (String) msg.obj;
                activity.inputTitle.setText(jsonArraySet);
                break;
            case 13:
                String noticeString = (String) msg.obj;
                Toast.makeText(activity, noticeString, Toast.LENGTH_SHORT).show();
                break;
            // Code 20 updates the buttons as code 1 does, then shows the game result.
            case 20:
                GameActivity.updateButtonsAfterTrade(activity);
                GameActivity.showGameResult(activity);
                break;
            case 95:
                if (activity.progressDialog != null
                        && activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                // Only the second comma-separated field is used, and it becomes competitionId
                // before the restart. For example "1,42" sets competitionId to 42. A missing or
                // non-numeric field throws.
                String message = (String) msg.obj;
                String[] messages = message.split(",");
                int render = Integer.valueOf(messages[1]);
                activity.competitionId = render;
                activity.restartGame();
                break;
            // Unlike code 96 on the choose screen, this failure finishes the activity after the
            // toast.
            case 96:
                if (activity.progressDialog != null
                        && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                Toast.makeText(activity, "\u7f51\u7edc\u5f02\u5e38,\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25!",
                        Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
