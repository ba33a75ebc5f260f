/*
 * Loads the win-rate leaderboard on a background thread, in the same shape as the total-profit
 * board. The user's own nick, figure, win rate, rank and play count go into a DetailData, and each
 * row containing winrate becomes a PhotoItem. run() calls GetKlineWinRateRank with the user's id
 * and token. It also stores the play count in the static DataApplication.playcnt, so that value is
 * shared beyond this message. The handler gets what 0 with the DetailData, 4 on a non-zero result
 * and 5 on no response.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.DetailData;
import com.solvotro.base.PhotoItem;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;
import com.solvotro.service.DataApplication;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

public final class KlineWinRateRankThread extends Thread {

	private Handler handler;
	private UserInfo userInfo;
	

	public KlineWinRateRankThread(Context context, Handler handler) {
		this.handler = handler;
		this.userInfo = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();

		RequestParams params = new RequestParams();
		params.put("userid", this.userInfo.getUserId());
		params.put("token", this.userInfo.getToken());

		SoapObject data = ApiClient.request(ServerConfig.baseUrl, "GetKlineWinRateRank", params,
				ServerConfig.debugMode);

		Message message = handler.obtainMessage();

		if (data!=null) {
			
			DetailData detailData = new DetailData();
			
			Object entity = data.getProperty("result");
			String result = entity.toString();
			if ("0".equals(result)) {

				detailData.setNick((data.getProperty("nick").toString()));
				detailData.setFigure(Integer.valueOf((data.getProperty("figure")).toString()));
				detailData.setValue((data.getProperty("winrate")).toString());
				detailData.setTotalRank(Integer.valueOf((data.getProperty("totalrank")).toString()));
				detailData.setPlayCnt(Integer.valueOf((data.getProperty("playcnt")).toString()));
				
				// This is written before the rows are parsed, so the static field is already
				// updated even if a later row fails to parse and no message is sent.
				DataApplication.playcnt = Integer.valueOf((data.getProperty("playcnt")).toString());
				int sum = data.getPropertyCount();
				List<PhotoItem> itemList = new ArrayList<PhotoItem>();

				Object temp = null;
				for (int i=0; i<sum; i++) {

					temp = data.getProperty(i);

					// The test matches on winrate, which each row's winrate1 field name contains
					// as a substring; the row's values are then read with the 1 suffix.
					if (temp.toString().indexOf("winrate") != -1) {

						PhotoItem photoItem = new PhotoItem();

						photoItem.setTotalRank(Integer.valueOf( (((SoapObject)temp).getProperty("totalrank1")).toString()));
						photoItem.setFigure(Integer.valueOf( (((SoapObject)temp).getProperty("figure1")).toString()));
						photoItem.setNick( (((SoapObject)temp).getProperty("nick1")).toString());
						photoItem.setValue(((SoapObject)temp).getProperty("winrate1").toString());
						photoItem.setImageUrl( (((SoapObject)temp).getProperty("imageurl1")).toString());

						itemList.add(photoItem);
					}
				}
				detailData.setItems(itemList);


				message.what = 0;
				message.obj = detailData;

			} else {
				// 失败，则推送消息提示
				message.what = 4;
			}
		} else {
			// 网络数据获取失败，则推送消息提示
			message.what = 5;
		}

		handler.sendMessage(message);

	}

}
