/*
 * Handles the hold-to-talk chat button. A press starts soundPlayer on a file named after the press
 * time. Dragging above the button shows a cancel target. A release either deletes the file or adds
 * it to the chat list and sends it. chatMode holds the state, 1 idle and 2 recording, and decides
 * which events act. It shares many views and fields with GameActivity and posts
 * DelayedHintRunnable and HideTipRunnable to change the panels later. Events are skipped unless
 * external storage exists and panelToggled is set, and every event returns false.
 */
package com.solvotro.activity;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solvotro.base.ChatMessage;

import java.io.File;

final class RecordTouchListener implements View.OnTouchListener {
    final GameActivity activity;

    RecordTouchListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (android.os.Environment.getExternalStorageDirectory()
                .exists() && activity.panelToggled) {
            // Window positions of inputTitle, the record button, and of emojiPanel, the cancel
            // target, are read again on every event and compared with the touch point below.
            int[] location = new int[2];
            activity.inputTitle.getLocationInWindow(location);
            int btn_rc_Y = location[1];
            int btn_rc_X = location[0];
            int[] del_location = new int[2];
            activity.emojiPanel.getLocationInWindow(del_location);
            int del_Y = del_location[1];
            int del_x = del_location[0];
            // recordState：1 空闲，2 录音中
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    && activity.chatMode == 1) {
                if (!android.os.Environment.getExternalStorageDirectory()
                        .exists()) {
                    return false;
                }
                // A press counts only below and to the right of the button's top-left corner. With
                // the button at (20, 600), a touch at y 590 does nothing and chatMode stays 1.
                if (event.getY() > btn_rc_Y && event.getX() > btn_rc_X) {
                    activity.inputTitle
                            .setBackgroundResource(R.drawable.chat_record_button_normal);
                    activity.dividerView.setVisibility(View.VISIBLE);
                    activity.audioPanel.setVisibility(View.VISIBLE);
                    activity.textPanel.setVisibility(View.GONE);
                    activity.imagePanel.setVisibility(View.GONE);
                    // After 300 ms, DelayedHintRunnable swaps back to the text panel unless
                    // stateFlag has been set by then.
                    activity.uiHandler.postDelayed(new DelayedHintRunnable(
                            RecordTouchListener.this), 300);
                    activity.levelIcon.setVisibility(View.VISIBLE);
                    activity.emojiPanel.setVisibility(View.GONE);
                    // The press time names the file and later gives the duration; a press at time
                    // 123456 gives 123456.amr.
                    activity.startTimeMillis = System.currentTimeMillis();
                    activity.pendingText = activity.startTimeMillis + ".amr";
                    activity.soundPlayer.start(activity.pendingText);
                    activity.chatMode = 2;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    && activity.chatMode == 2) {
                activity.inputTitle
                        .setBackgroundResource(R.drawable.chat_record_button);
                // A release inside the cancel target's bounds, which include all four edges, takes
                // this branch.
                if (event.getY() >= del_Y
                        && event.getY() <= del_Y + activity.emojiPanel.getHeight()
                        && event.getX() >= del_x
                        && event.getX() <= del_x + activity.emojiPanel.getWidth()) {
                    //取消录制
                    activity.dividerView.setVisibility(View.GONE);
                    activity.levelIcon.setVisibility(View.VISIBLE);
                    activity.emojiPanel.setVisibility(View.GONE);
                    // stopVoicePlayback runs before the file is deleted, and chatMode goes back to
                    // idle.
                    GameActivity.stopVoicePlayback(activity);
                    activity.chatMode = 1;
                    // The file is looked up at the storage root by the pending name and is deleted
                    // only if it exists.
                    File file = new File(Environment
                            .getExternalStorageDirectory()
                            + "/"
                            + activity.pendingText);
                    if (file.exists()) {
                        file.delete();
                    }
                } else {
                    activity.textPanel.setVisibility(View.GONE);
                    GameActivity.stopVoicePlayback(activity);
                    activity.endTimeMillis = System.currentTimeMillis();
                    activity.chatMode = 1;
                    // The duration is whole seconds, rounded down: a 1999 ms hold gives 1 and a
                    // 999 ms hold gives 0.
                    int time = (int) ((activity.endTimeMillis - activity.startTimeMillis) / 1000);
                    // A hold under one second sends nothing. Instead it sets stateFlag and shows
                    // the tip image, and HideTipRunnable hides the image and clears the flag 500
                    // ms later.
                    if (time <= 0) {
                        activity.stateFlag = true;
                        activity.audioPanel.setVisibility(View.GONE);
                        activity.textPanel.setVisibility(View.GONE);
                        activity.imagePanel.setVisibility(View.VISIBLE);
                        activity.uiHandler.postDelayed(new HideTipRunnable(
                                RecordTouchListener.this), 500);
                        return false;
                    }
                    // The outgoing message goes into the local list first. It is marked as sent by
                    // this user, and its duration is the seconds followed by a double quote, so 3
                    // seconds shows as 3".
                    ChatMessage message = new ChatMessage();
                    message.setUserId(activity.userInfo.getUserId());
                    message.setName(activity.userInfo.getUserName());
                    long timestamp = System.currentTimeMillis();
                    message.setTime("" + timestamp);
                    message.setIncoming(false);
                    message.setFigure(activity.userInfo.getFigureKey());
                    message.setDuration(time + "\"");
                    message.setFilePath(activity.pendingText);
                    activity.accountManager.addMessage(message);
                    activity.chatAdapter.notifyDataSetChanged();
                    // The list scrolls to its last item, which is the new message.
                    activity.messageList.setSelection(activity.accountManager
                            .getMessages().size() - 1);
                    activity.dividerView.setVisibility(View.GONE);
                    File file = new File(Environment
                            .getExternalStorageDirectory()
                            + "/"
                            + activity.pendingText);
                    // The file is then sent, with its duration in seconds, through
                    // GameActivity.sendChatFile.
                    GameActivity.sendChatFile(activity, file, time);
                }
            }
            // This part runs for every event that passes the outer check, moves included. A touch
            // above the button swaps the level icon for the cancel target, and any other touch
            // restores the icon and clears the target's background.
            if (event.getY() < btn_rc_Y) {
                Animation mLitteTop = AnimationUtils.loadAnimation(
                        activity, R.anim.cancel_rc);
                Animation mLitteBottom = AnimationUtils.loadAnimation(
                        activity, R.anim.cancel_rc2);
                activity.levelIcon.setVisibility(View.GONE);
                activity.emojiPanel.setVisibility(View.VISIBLE);
                activity.emojiPanel.setBackgroundResource(R.drawable.chat_delete_btn);
                // Over the cancel target, the highlighted background is set and both cancel
                // animations are started on imageIcon.
                if (event.getY() >= del_Y
                        && event.getY() <= del_Y + activity.emojiPanel.getHeight()
                        && event.getX() >= del_x
                        && event.getX() <= del_x + activity.emojiPanel.getWidth()) {
                    activity.emojiPanel.setBackgroundResource(R.drawable.chat_delete_btn_after);
                    activity.imageIcon.startAnimation(mLitteTop);
                    activity.imageIcon.startAnimation(mLitteBottom);
                }
            } else {
                activity.levelIcon.setVisibility(View.VISIBLE);
                activity.emojiPanel.setVisibility(View.GONE);
                activity.emojiPanel.setBackgroundResource(0);
            }
        }
        // The listener never consumes events, on every path.
        return false;
    }
}
