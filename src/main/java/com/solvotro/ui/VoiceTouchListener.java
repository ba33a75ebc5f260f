/*
 * Press-to-talk handler: a press records to a file on external storage named by the start time,
 * and the release either discards it, treats it as too short, or adds it to the chat list and
 * sends it. It shares state with ChatFragment through recordState, isLoading, pendingSend and the
 * start and end times, and posts ShowCancelHintTask and ResetRecordingTask to the fragment's
 * uiHandler for delayed layout changes. Events only act while expressionShown is true; otherwise
 * they are consumed with no effect.
 */
package com.solvotro.ui;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.solvotro.base.ChatMessage;

import java.io.File;

/**
 * Touch语音监听
 */
final class VoiceTouchListener implements View.OnTouchListener {

	VoiceTouchListener(ChatFragment chatFragment) {
		super();
		this.fragment = chatFragment;
	}

	/**
	 * Drives press-to-talk: down starts recording, move above the button arms cancel, up either
	 * discards or sends the clip. recordState 1 means idle and 2 means recording, so down and up act
	 * only in turn.
	 */
	public final boolean onTouch(View view, MotionEvent event) {
		// Checked on every event; without external storage this listener leaves the event
		// unhandled.
		if (!Environment.getExternalStorageDirectory().exists()) {
			Toast.makeText(fragment.context,
					"No SDCard", Toast.LENGTH_LONG).show();
			return false;
		} else {

			// 表情是否显示
			if (fragment.expressionShown) {
				int location[] = new int[2];
				fragment.pressToTalk.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
				int menuLocation[] = new int[2];
				fragment.menuLayout.getLocationInWindow(menuLocation); // 获取在当前窗口内的绝对坐标
				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& fragment.recordState == 1) { // 按下事件
					if (!Environment.getExternalStorageDirectory().exists()) {
						Toast.makeText(fragment.context, "No SDCard", Toast.LENGTH_LONG).show();
						return false;
					}
					fragment.pressToTalk.setBackgroundResource(R.drawable.talk_btn_pressed);
					fragment.footerView.setVisibility(View.VISIBLE);
					fragment.typeLayout.setVisibility(View.VISIBLE);
					fragment.shareLayout.setVisibility(View.GONE);
					fragment.cameraLayout.setVisibility(View.GONE);
					// After 300 ms the cancel hint appears unless the press was already released
					// as too short.
					fragment.uiHandler.postDelayed(
							new ShowCancelHintTask(this), 300);
					fragment.pictureIcon.setVisibility(View.VISIBLE);
					fragment.menuLayout.setVisibility(View.GONE);
					fragment.startTime = System.currentTimeMillis();// 记录开始录音的时间
					// The start time doubles as the file name, e.g. 12345 gives "12345.amr", which
					// both the discard and the send paths rebuild from the external storage root.
					fragment.voiceFileName = fragment.startTime + ".amr";

					ChatFragment.startVoice(fragment, fragment.voiceFileName); // 开始录音
					// Set after startVoice so the next down is ignored until an up or cancel ends
					// this recording.
					fragment.recordState = 2;
				} else if ((event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL)
						&& fragment.recordState == 2) { // 弹起事件
					// isLoading stays as the last move left it, so moving back onto the button
					// before release still sends the clip.
					fragment.pressToTalk.setBackgroundResource(R.drawable.talk_btn_normal);
					// 手指曾滑出按钮上方，或手势被系统取消，取消本次录音
					if (fragment.isLoading
							|| event.getAction() == MotionEvent.ACTION_CANCEL) {
						// 隐藏
						fragment.footerView.setVisibility(View.GONE);
						fragment.pictureIcon.setVisibility(View.VISIBLE);
						fragment.menuLayout.setVisibility(View.GONE);
						// 释放录音
						ChatFragment.stopVoice(fragment);
						fragment.recordState = 1;
						// 如果录音文件存在，则删除
						File file = new File(
								Environment.getExternalStorageDirectory() + "/"
										+ fragment.voiceFileName);
						if (file.exists())
							file.delete();
						return true;
					}
					// 隐藏取消提示层
					fragment.shareLayout.setVisibility(View.GONE);
					// 释放录音
					ChatFragment.stopVoice(fragment);

					fragment.endTime = System.currentTimeMillis();
					fragment.recordState = 1;
					// 录音时长(秒)
					int recordTime = (int) ((fragment.endTime - fragment.startTime) / 1000);
					// Whole seconds, truncated: 1999 ms gives 1 and is sent, while 999 ms gives 0
					// and takes this too-short branch.
					if (recordTime <= 0) {
						// pendingSend suppresses the pending cancel hint; ResetRecordingTask
						// clears it and hides the camera layout 500 ms later. The clip file is
						// left in place here.
						fragment.pendingSend = true;
						fragment.typeLayout.setVisibility(View.GONE);
						fragment.shareLayout.setVisibility(View.GONE);
						fragment.cameraLayout.setVisibility(View.VISIBLE);
						fragment.uiHandler.postDelayed(
								new ResetRecordingTask(this), 500);
						return false;
					}
					// 封装消息添加的列表当中
					ChatMessage msg = new ChatMessage();
					msg.setDate(fragment.formatNow());
					msg.setUid(fragment.userInfo.getUserId());
					msg.setName(fragment.userInfo.getUserName());
					long uniqueId = System.currentTimeMillis();
					msg.setMsgId(String.valueOf(uniqueId));
					msg.setIncoming(false);
					msg.setFigure(fragment.userInfo.getFigureKey());
					// Duration text is the seconds plus a double quote, e.g. 3 becomes 3".
					msg.setDuration(recordTime + "\"");
					msg.setVoiceFileName(fragment.voiceFileName);
					msg.setImageUrl(fragment.userInfo
							.getImageName());

					// 添加到消息列表当中
					if (fragment.mqttClient == null
							|| !fragment.mqttClient
									.isConnected()) {
						// Without a connected mqttClient the clip is neither listed nor sent.
						Toast.makeText(
								fragment.getActivity(),
								"网络异常,无法发送", Toast.LENGTH_SHORT).show();
					} else {
						fragment.dataManager.addMessage(msg);
						fragment.messageAdapter.notifyDataSetChanged();
						fragment.messageList
								.setSelection(fragment.messageList
										.getCount() - 1);
						// 隐藏文件加载状态条
						fragment.footerView.setVisibility(View.GONE);
						// 上传文件
						File file = new File(
								Environment.getExternalStorageDirectory()
										+ "/" + fragment.voiceFileName);
						// The list shows the message before sendVoice uploads the file with its
						// length in seconds.
						ChatFragment.sendVoice(fragment, file, recordTime);
					}
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// y is relative to the button's top, so a negative value means the finger is
					// above it; that arms cancel through isLoading.
					float y = event.getY();
					if (y < 0) {
						Animation slideIn = AnimationUtils.loadAnimation(
								fragment.context, R.anim.cancel_rc);
						Animation slideOut = AnimationUtils.loadAnimation(
								fragment.context, R.anim.cancel_rc2);
						fragment.pictureIcon.setVisibility(View.GONE);
						fragment.menuLayout.setVisibility(View.VISIBLE);
						// Of each background and animation pair, the second call is the one left
						// in effect.
						fragment.menuLayout.setBackgroundResource(R.drawable.menu_bar_bg);
						fragment.menuLayout.setBackgroundResource(R.drawable.menu_bar_bg2);
						fragment.voiceIcon.startAnimation(slideIn);
						fragment.voiceIcon.startAnimation(slideOut);
						fragment.isLoading = true;
					} else {
						fragment.isLoading = false;
					}
				} else { // 恢复到声音事件之前
					// Any other event, such as a down while recording or an up while idle,
					// restores the picture icon and hides the menu layout.
					fragment.pictureIcon.setVisibility(View.VISIBLE);
					fragment.menuLayout.setVisibility(View.GONE);
					fragment.menuLayout.setBackgroundResource(0);
				}
			}
		}
		// Returning true consumes the event so the button keeps receiving the gesture.
		return true;
	}

	final ChatFragment fragment;
}
