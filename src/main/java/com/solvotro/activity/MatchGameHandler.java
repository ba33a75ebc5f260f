/*
 * Runs a K-line match's events on the main thread, keyed by message code. The events come from the
 * game timer (21, 22), the countdown (111), the start poll (6) and network tasks. Codes 20 and 22
 * close out the match unless resultPending is set. Each sends the game-over request by game id for
 * DARE games or by match id otherwise. Several codes close prepareDialog and then finish the
 * activity.
 */
package com.solvotro.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.GameJoinInfo;
import com.solvotro.base.order.MatchResultPopup;
import com.solvotro.task.CompeteGameOverThread;
import com.solvotro.task.GroupGameRunSender;
import com.solvotro.task.SaveCompeteInfoThread;

/**
 * K线图比赛UI主线程消息处理
 * 
 */
final class MatchGameHandler extends Handler {
	final MatchGameActivity activity;

	MatchGameHandler(MatchGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:// 网络异常
				// This path, like 66, also checks isFinishing before dismissing. The other dismiss
				// paths only check that the dialog is showing.
				if (activity.prepareDialog != null && activity.prepareDialog.isShowing() && !activity.isFinishing())
					activity.prepareDialog.dismiss();
				Toast.makeText(
										 activity,
										 "网络异常1，无法连接服务器！",
										 Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			case 1:
				activity.refreshProfit();
				break;
			case 2:// 比赛时已经开始，请不要退出比赛
				if (activity.prepareDialog != null && activity.prepareDialog.isShowing())
					activity.prepareDialog.dismiss();
				Toast.makeText(
										 activity,
										 "比赛已经开始，请不要退出比赛",
										 Toast.LENGTH_SHORT).show();
				break;
			case 3:
				activity.updateButtons();
				activity.refreshProfit();
				break;
			case 5:
				if (activity.prepareDialog != null && activity.prepareDialog.isShowing())
					activity.prepareDialog.dismiss();
				break;
			case 6:// 尝试连接策略平台失败，返回
				activity.handleConnectionFailure();
				break;
			case 7:// 重新开始比赛
				activity.restartGame();
				break;
			case 11:
				// Code 11 stores the join info whose match id codes 20, 22 and 111 read for
				// non-DARE games.
				activity.klineInfo = (GameJoinInfo) msg.obj;
				activity.onGameJoined();
				break;
			case 14:
				// An empty resultData means no result has arrived yet: the result is marked pending,
				// so that its MQTT message opens the result screen.
				if ("".equals(activity.resultData)) {
					activity.resultPending = true;
					return;
				}
				// The check keeps a repeated 14 from opening the result screen twice. Setting
				// resultPending also ends MatchCountdownThread's loop.
				if (!activity.resultPending) {
					activity.resultPending = true;
					activity.countdownThread = null;
					Intent intent = new Intent(activity,GameResultActivity.class);
					intent.putExtra("result", activity.resultData);
					intent.putExtra("type", activity.gameType);
					activity.startActivityForResult(intent, 20);
				}
				break;
			case 15:
				if (activity.prepareDialog != null && activity.prepareDialog.isShowing())
					activity.prepareDialog.dismiss();
				// Code 15 cancels the timers before finishing.
				activity.cancelTimers();
				activity.finish();
				break;
			case 20://开始平仓等待结算
				if (!activity.resultPending) {
					System.out.println("游戏结束-KVIEW强制清仓");
					if ("DARE".equals(activity.gameType))
						new GroupGameRunSender(activity, activity.session,14, activity.gameId, activity.uiHandler).start();
					else
					new CompeteGameOverThread(activity, 2, activity.session, activity.klineInfo.getMatchId(), activity.uiHandler).start();
				}
				break;
			case 21:// 更新K线图倒计时
				// The time is read from the shared session, so it shows the value GameTimerThread
				// last decreased.
				activity.showTime(activity.session.getRemainingSeconds());
				break;
			case 22:// 游戏进行时间到时,发送平仓请求并等待资金结算
				// The trade buttons are locked before the pending check, so every time-out message
				// locks them.
				MatchGameActivity.setButtonImage(activity.longButton, R.drawable.btn_short_wait);
				MatchGameActivity.setButtonImage(activity.shortButton, R.drawable.btn_done);
				if (!activity.resultPending) {
					if("DARE".equals(activity.gameType))
						new GroupGameRunSender(activity, activity.session, 14,activity.gameId, activity.uiHandler).start();
					else{
						System.out.println("时间到时-KVIEW强制清仓");
						// With MQTT disconnected and no result stored, a result popup is shown.
						// The game-over request below is sent in both cases.
						if(!activity.mqttConnection.isConnected()){
							if ("".equals(activity.resultData)) {
								new MatchResultPopup(activity, activity.gameType).showAtCenter();
							}
						}
						new CompeteGameOverThread(activity, 2, activity.session, activity.klineInfo.getMatchId(),activity.uiHandler).start();
					}
			     }
				break;
			case 24:
				activity.startKlineFetch();
				break;
			case 66:
				if (activity.prepareDialog != null && activity.prepareDialog.isShowing() && !activity.isFinishing())
					activity.prepareDialog.dismiss();
				Toast.makeText(
										 activity,
										 "您的上一场比赛服务器正在拖管中，请等待比赛结果通知",
										 Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			case 96:// 尝试连接策略平台失败，返回
				if (activity.prepareDialog != null && activity.prepareDialog.isShowing())
					activity.prepareDialog.dismiss();
				// The toast is skipped once matched is set, but the activity finishes either way.
				if (!activity.matched)
					Toast.makeText(
											 activity,
											 "网络异常3,无法连接服务器！",
											 Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			case 100:
				String text = (String) msg.obj;
				activity.handleGameMessage(text);
				break;
			case 111:
				// Code 111 comes from MatchCountdownThread each time its countdown reaches zero. A DARE
				// game has no joined match: it reports its run by its game id, as its trades do.
				if ("DARE".equals(activity.gameType))
					new GroupGameRunSender(activity, activity.session, 13, activity.gameId, null).start();
				else
				new SaveCompeteInfoThread(activity, activity.session,activity.klineInfo.getMatchId()).start();
				break;
		}
		super.handleMessage(msg);
	}
}
