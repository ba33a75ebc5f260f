/*
 * Confirms an exit after closing the dialogs. A running match (gameState 1) only gets a toast. A
 * session whose time has run out finishes at once. A joined match in state 0 shows progress and
 * sends a quit request, by game id for DARE games and by match id otherwise. Any other case does
 * nothing more.
 */
package com.solvotro.activity;

import android.view.View;
import android.widget.Toast;

import com.solvotro.task.GameQuitSender;
import com.solvotro.task.SendGameQuitThread;

final class MatchExitClickListener implements View.OnClickListener
{
  final MatchGameActivity activity;

  MatchExitClickListener(MatchGameActivity paramMatchGameActivity)
  {
    this.activity = paramMatchGameActivity;
  }

  public final void onClick(View paramView)
  {
	activity.exitDialog.dismiss();
	if(activity.prepareDialog!=null&&activity.prepareDialog.isShowing())
		activity.prepareDialog.dismiss();
	if(activity.gameState==1)
		Toast.makeText(activity, "比赛已经开始，请不要退出比赛", Toast.LENGTH_SHORT).show();
	else if(activity.session!=null&&activity.session.getRemainingSeconds()<0){
		activity.finish();
	}else if(activity.gameState==0&&activity.klineInfo!=null){
		activity.showProgressDialog("正在退出比赛....");
		if("DARE".equals(activity.gameType))
    		new GameQuitSender(activity, activity.gameId, activity.uiHandler).start();
    	else
		new SendGameQuitThread(activity, activity.klineInfo.getMatchId(), activity.uiHandler).start();
	}
  }
}
