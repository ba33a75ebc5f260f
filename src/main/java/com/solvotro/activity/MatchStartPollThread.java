/*
 * Polls the MQTT match state every 10 ms for up to 5000 tries, about 50 seconds plus the time the
 * calls take. State 1 sends a ready request unless the match is already set as matched. Running
 * out of tries sends code 6, which reports a connection failure.
 */
package com.solvotro.activity;

import android.os.Message;

import com.solvotro.task.SendGameReadyThread;

final class MatchStartPollThread extends Thread
{
  final MatchGameActivity activity;

  MatchStartPollThread(MatchGameActivity paramMatchGameActivity)
  {
    this.activity = paramMatchGameActivity;
  }

  public final void run()
  {
    boolean start = false;
    for(int i=0;i<5000;i++){
		int bothMatch=activity.mqttConnection.getMatchState();
		if(bothMatch==1){
			start=true;
			break;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
    if(start){
    	if(!activity.matched)
    		new SendGameReadyThread(activity, activity.uiHandler,Integer.parseInt(activity.gameType),2,activity.klineInfo.getMatchId()).start();
    }else{
     Message localMessage = activity.uiHandler.obtainMessage();
     localMessage.what = 6;
     activity.uiHandler.sendMessage(localMessage);
    }
    super.run();
  }
}
