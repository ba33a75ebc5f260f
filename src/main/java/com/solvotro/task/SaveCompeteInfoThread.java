/*
 * Reports a finished competition to the SaveUserCompeteInfo SOAP method. The constructor maps the
 * session's game type to a room level and fixes the status at 13. run() then fills the request
 * from the GameSession, or with zero and empty values when the session is null, and turns the
 * reply into a state code. The state is posted only if a handler is set, and status 14 also copies
 * total gold and profit from the reply into the user info.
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

/**
 * 发送比赛信息
 * 
 * 
 */
public final class SaveCompeteInfoThread extends Thread {

    private int type = 2;// 全是2

    private int gameStatus;
    private int competitionId;

    private GameSession gameSession;

    private UserInfo userSession;

    private int roomLevel;

    private Handler handler;// 发送信息后通知状态

    public SaveCompeteInfoThread(Context context, GameSession gameSession, int competitionId) {
        super();
        this.gameSession = gameSession;
        this.gameStatus = 13;// 汇报结果无条件13
        this.competitionId = competitionId;
        this.handler = null;
        // Room level mapping: STAN gives 1, SSALE 2, SPACE 3 and any other type 0; with a null
        // session the field keeps its default of 0.
        if (gameSession != null) {
            if (gameSession.getGameType() == GameType.STAN) {
                this.roomLevel = 1;
            } else if (gameSession.getGameType() == GameType.SSALE) {
                this.roomLevel = 2;
            } else if (gameSession.getGameType() == GameType.SPACE) {
                this.roomLevel = 3;
            } else {
                this.roomLevel = 0;
            }
        }
        this.userSession = UserInfo.getInstance(context);
    }

    @Override
    public final void run() {
        super.run();

        RequestParams params = new RequestParams();
        params.put("userid", this.userSession.getUserId());
        params.put("token", this.userSession.getToken());
        params.put("type", this.type);
        params.put("competitionid", this.competitionId);
        params.put("gamestatus", this.gameStatus);
        params.put("score", 0);
        params.put("roomlevel", roomLevel);
        if (gameSession != null) {
            // Integer.parseInt throws NumberFormatException when getSellType is not a plain
            // decimal integer, which stops the thread before the request is sent; the same parse
            // is repeated for selltype.
            System.out.println("+++++" + Integer.parseInt(gameSession.getSellType()));
        }
        if (gameSession != null) {

            params.put("packageid", gameSession.getPackageId());
            params.put("packageklineidx", gameSession.getKlineId());
            // If getProfit returns a fractional value, the int cast truncates toward zero, e.g.
            // 12.9 is sent as 12 and -3.7 as -3.
            params.put("profit", (int) gameSession.getProfit());

            // 当前价格（平仓价），类型，股数
            params.put("selllist", "" + gameSession.getClosePriceNow() + "," + gameSession.getStockCount() + "," + gameSession.getSellRecords().toString());
            params.put("win", gameSession.isWin() ? 1 : 0);

            params.put("selltype", Integer.parseInt(gameSession.getSellType()));
            params.put("closepricenow", gameSession.getClosePriceNow() + "");
            params.put("closepriceend", gameSession.getClosePriceEnd() + "");
            params.put("stockcount", gameSession.getStockCount());

        } else {
            // With no session, numeric fields go out as 0, selllist as "0" and both prices as
            // empty strings, so the request still carries every parameter.
            params.put("packageid", 0);
            params.put("packageklineidx", 0);
            params.put("profit", 0);

            params.put("selllist", "0");
            params.put("win", 0);

            params.put("selltype", 0);
            params.put("closepricenow", "");
            params.put("closepriceend", "");
            params.put("stockcount", 0);
        }

        SoapObject result = ApiClient.request(ServerConfig.baseUrl, "SaveUserCompeteInfo", params, ServerConfig.debugMode);

        // State is gameStatus on success and 5 for any failure, a null reply included.
        int state;
        if (result != null) {
            String r = result.getProperty("result").toString();

            if ("0".equals(r)) {

                // For status 14 only, totalgold and totalprofit are read from the reply; totalgold
                // must parse as an integer or Integer.valueOf throws before anything is saved.
                if (14 == this.gameStatus) {
                    Object totalgold = result.getProperty("totalgold");
                    Object totalprofit = result.getProperty("totalprofit");
                    this.userSession.setGold(Integer.valueOf(totalgold.toString()).intValue());
                    this.userSession.setTotalProfit(totalprofit.toString());
                    this.userSession.saveToPrefs();
                }

                state = this.gameStatus;
            } else {
                state = 5;
            }
        } else {
            state = 5;
        }

        // The state is posted only when a handler is present.
        if (this.handler != null) {
            Message message = this.handler.obtainMessage();
            message.what = state;
            this.handler.sendMessage(message);
        }
    }
}
