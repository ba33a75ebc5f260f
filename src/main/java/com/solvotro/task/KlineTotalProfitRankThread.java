/*
 * Loads the total-profit leaderboard on a background thread: the current user's own entry plus a
 * ranked list of rows. run() calls GetKlineTotalProfitRank with the user's id and token. It fills
 * a DetailData from the top-level nick, figure, totalprofit and totalrank fields and adds one
 * PhotoItem per row whose text contains totalrank1. The handler gets what 0 with the DetailData, 4
 * on a non-zero result and 5 on no response.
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

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

public final class KlineTotalProfitRankThread extends Thread {

	private Handler handler;
	private UserInfo userInfo;

	public KlineTotalProfitRankThread(Context context, Handler handler) {
		this.handler = handler;
		this.userInfo = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();


		RequestParams params = new RequestParams();
		params.put("userid", this.userInfo.getUserId());
		params.put("token", this.userInfo.getToken());

		SoapObject data = ApiClient.request(ServerConfig.baseUrl, "GetKlineTotalProfitRank", params,
				ServerConfig.debugMode);

		Message message = handler.obtainMessage();

		if (data!=null) {
			
			// Built before the result check but only attached to the message when the result is
			// "0"; otherwise it is dropped.
			DetailData detailData = new DetailData();
			
			Object entity = data.getProperty("result");
			String result = entity.toString();
			if ("0".equals(result)) {

				detailData.setNick((data.getProperty("nick").toString()));
				detailData.setFigure(Integer.valueOf((data.getProperty("figure")).toString()));
				detailData.setValue((data.getProperty("totalprofit")).toString());
				detailData.setTotalRank(Integer.valueOf((data.getProperty("totalrank")).toString()));

				int count = data.getPropertyCount();
				List<PhotoItem> itemList = new ArrayList<PhotoItem>();

				Object temp = null;
				for (int i=0; i<count; i++) {

					temp = data.getProperty(i);

					// Rows are recognised by the suffixed name totalrank1, and all their fields
					// are read with the 1 suffix, which keeps them apart from the user's own
					// top-level fields of the same base names.
					if (temp.toString().indexOf("totalrank1") != -1) {

						PhotoItem photoItem = new PhotoItem();

						photoItem.setTotalRank(Integer.valueOf( (((SoapObject)temp).getProperty("totalrank1")).toString()));
						photoItem.setFigure(Integer.valueOf( (((SoapObject)temp).getProperty("figure1")).toString()));
						photoItem.setNick( (((SoapObject)temp).getProperty("nick1")).toString());
						photoItem.setValue(((SoapObject)temp).getProperty("totalprofit1").toString());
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
