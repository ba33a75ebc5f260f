/*
 * Reports the end of a competition game to the UserCompeteGameOver service and, on success,
 * refreshes the user's gold and total profit. The constructor derives a room level from the game
 * type. run() builds the request from the GameSession when one is given, or from zero values
 * otherwise, then posts 14 on success or 5 otherwise.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.GameSession;
import com.solvotro.base.GameType;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

public final class CompeteGameOverThread extends Thread {
	private Handler handler;
	private int type;
	private GameSession gameSession;
	private int gameStatus;
	private int competitionId;
	private UserInfo userSession;
	private int roomLevel;

	public CompeteGameOverThread(Context context, int type,
			GameSession gameSession, int competitionId,
			Handler handler) {
		super();
		this.type = type;
		this.gameSession = gameSession;
		this.gameStatus = 14;
		this.competitionId = competitionId;
		this.handler = handler;
		// Room level maps STAN to 1, SSALE to 2, SPACE to 3 and any other type to 0; with a null
		// session the field keeps its default 0.
		if (gameSession != null) {
			if (gameSession.getGameType() == GameType.STAN) {
				roomLevel = 1;
			} else if (gameSession.getGameType() == GameType.SSALE) {
				roomLevel = 2;
			} else if (gameSession.getGameType() == GameType.SPACE) {
				roomLevel = 3;
			} else {
				roomLevel = 0;
			}
		}
		userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams rp = new RequestParams();
		rp.put("userid", userSession.getUserId());
		rp.put("token", userSession.getToken());
		rp.put("type", Integer.valueOf(type));
		rp.put("competitionid", Integer.valueOf(competitionId));
		rp.put("gamestatus", Integer.valueOf(gameStatus));
		// Score is always sent as 0, whatever the session holds.
		rp.put("score", Integer.valueOf(0));
		rp.put("roomlevel", Integer.valueOf(roomLevel));
		if (gameSession != null) {
			rp.put("packageid",
					Integer.valueOf(gameSession.getPackageId()));
			rp.put(
					"packageklineidx",
					Integer.valueOf(gameSession.getKlineId()));
			// The profit is cast to int before sending; for a floating value such as 12.7 this
			// sends 12.
			rp.put("profit", Integer.valueOf((int) gameSession.getProfit()));
			// Joins the total count, the current index and the sell records' string form with
			// commas, so total 30 and index 12 give "30,12," followed by the records.
			rp.put(
					"selllist",
					String.valueOf(gameSession.getTotalCount()) + ","
							+ gameSession.getCurrentIndex() + ","
							+ gameSession.getSellRecords().toString());
			rp.put("win", Integer.valueOf(gameSession.isWin() ? 1 : 0));
		} else {
			rp.put("packageid", Integer.valueOf(0));
			rp.put("packageklineidx", Integer.valueOf(0));
			rp.put("profit", Integer.valueOf(0));
			rp.put("selllist", "0");
			rp.put("win", Integer.valueOf(0));
		}
		SoapObject response = ApiClient.callService(ServerConfig.baseUrl,
				"UserCompeteGameOver", rp, ServerConfig.debugMode);
		// Starts at 5, so a missing response or any non-zero result reports 5; only result 0
		// changes it to 14.
		int msgId = 5;
		if (response != null) {
			String status = response.getProperty("result").toString();
			if ("0".equals(status)) {
				msgId = 14;
				Object gold = response.getProperty("totalgold");
				Object profit = response.getProperty("totalprofit");
				userSession.setGold(Integer.valueOf(gold.toString())
						.intValue());
				userSession.setTotalProfit(profit.toString());
				userSession.saveToPrefs();
			}
		}
		// The handler may be null here; the server call and the saved gold and profit still
		// happen, but no message is posted.
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = msgId;
			handler.sendMessage(msg);
		}
	}
}
