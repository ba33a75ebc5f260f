/*
 * Routes messages sent to the community screen by their what code: 1 loads a URL string into the
 * auxiliary fragment, which must be a WebFragment; 100 hands MQTT text to the activity; 2 starts a
 * round from a CommunityData; 4 and 5 show error toasts. Other codes reach only the base handler.
 */
package com.solvotro.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solvotro.database.model.CommunityData;
import com.solvotro.task.GroupSendGameReadyThread;
import com.solvotro.ui.WebFragment;

final class CommunityMessageHandler extends Handler {

	final ComminityMainActivity activity;

	CommunityMessageHandler(final ComminityMainActivity cActivity) {

		this.activity = cActivity;
	}

	@Override
	public final void handleMessage(final Message message) {
		switch (message.what) {
		case 1:
			String url = (String) message.obj;
			WebFragment ff = (WebFragment) activity.auxFragment;
			ff.setUrl(url);
			break;

		case 100:
			activity.handleMqttMessage((String) message.obj);
			break;
		// Starting a round closes any prepare dialog, shows the wait dialog and the challenge
		// area, stores the session and resets pendingChallenges to 10, then starts the countdown
		// thread and the ready notice for activity.gameId.
		case 2:// 开始游戏
			if (activity.prepareDialog != null)
				activity.prepareDialog.dismiss();
			activity.showWaitDialog("等待开始......");
			activity.challengeLayout.setVisibility(View.VISIBLE);
			activity.gameSession = (CommunityData) message.obj;
			// 可挑战人数改变
			activity.pendingChallenges = 10;
			// 更新人数
			activity.refreshMemberCount();
			// 倒计时
			new CommunityCountdownThread(activity).start();
			// 发送准备完毕
			GroupSendGameReadyThread thread = new GroupSendGameReadyThread(
					activity, activity.gameId);
			thread.start();
			break;
		case 4:
			Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
			break;
		case 5:
			Toast.makeText(activity, "网络异常,连接服务器失败！",
					Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(message);
	}
}
