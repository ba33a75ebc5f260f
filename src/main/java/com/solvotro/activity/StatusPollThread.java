package com.solvotro.activity;

import android.os.Message;

/**
 * Sends the operator's status to the handler as code 10 every 3 seconds while keepAlive is set. An
 * interrupt only cuts the sleep short and the loop continues.
 */
final class StatusPollThread extends Thread {
    final GameActivity activity;

    StatusPollThread(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        while (activity.keepAlive) {
            try {
                Message message = activity.gameHandler.obtainMessage();
                message.what = 10;
                message.obj = activity.gameSession.getOperatorMessage();
                activity.gameHandler.sendMessage(message);

                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        super.run();
    }
}
