/*
 * Loads the group ranking screen in one call: the user's own group plus three ranking boards.
 * run() sends the user's id and token to GetGroupRankList and writes the top-level group fields
 * into the shared RankDataSource instance. It then sorts each returned row into a day-gold, profit
 * or mouthbonus list according to which field its text contains. That same instance, now holding
 * the three lists, is posted with what 0. Result "3" maps to what 11, any other non-zero result to
 * 4, and a missing response to 5.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.FriendInfo;
import com.solvotro.base.RankDataSource;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

public final class GroupRankThread extends Thread {

	private Handler handler;
	private UserInfo userInfo;

	public GroupRankThread(Context context, Handler handler) {
		this.handler = handler;
		this.userInfo = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userInfo.getUserId());
		params.put("token", this.userInfo.getToken());

		Message message = this.handler.obtainMessage();

		SoapObject data = ApiClient.request(ServerUrls.baseUrl, "GetGroupRankList", params,
				ServerUrls.debugMode);

		if (data!=null) {
			Object entity = data.getProperty("result");
			String result = entity.toString();

			if ("0".equals(result)) {

				// RankDataSource is obtained through getInstance, so this run overwrites the
				// fields of that shared object, and the object posted to the handler is that same
				// instance.
				RankDataSource dataSource = RankDataSource.getInstance();

				// The group's own fields are read from the top level of the reply, not from a row.
				// A non-numeric grpid, figure, grpmax or usercnt throws before any message is
				// sent.
				dataSource.setGroupId(Integer.valueOf((data.getProperty("grpid")).toString()));
				dataSource.setGroupName((data.getProperty("grpname")).toString());
				dataSource.setFigure(Integer.valueOf((data.getProperty("figure")).toString()));
				dataSource.setGroupMax(Integer.valueOf((data.getProperty("grpmax")).toString()));
				dataSource.setUserCount(Integer.valueOf((data.getProperty("usercnt")).toString()));
				dataSource.setImageUrl((data.getProperty("imageurl")).toString());
				
				List<FriendInfo> list1 = new ArrayList<FriendInfo>();
				List<FriendInfo> list2 = new ArrayList<FriendInfo>();
				List<FriendInfo> list3 = new ArrayList<FriendInfo>();

				FriendInfo friendInfo = null;
				Object temp = null;
				for (int i = 0; i < data.getPropertyCount(); i++) {
					temp = data.getProperty(i);
					// The tests run in order, so a row whose text contains daygold lands in the
					// day list even if it also mentions profit or mouthbonus. Rows matching none
					// of the three are skipped.
					if (temp.toString().indexOf("daygold") != -1) {
						friendInfo = new FriendInfo();
						friendInfo.setGroupId(Integer.valueOf((((SoapObject)temp).getProperty("grpid")).toString()));
						friendInfo.setGroupName((((SoapObject)temp).getProperty("grpname")).toString());
						friendInfo.setFigure(Integer.valueOf((((SoapObject)temp).getProperty("figure")).toString()));
						friendInfo.setGroupMax(Integer.valueOf((((SoapObject)temp).getProperty("grpmax")).toString()));
						friendInfo.setUseCount(Integer.valueOf((((SoapObject)temp).getProperty("usecnt")).toString()));
						friendInfo.setValue(((SoapObject)temp).getProperty("daygold").toString());
						friendInfo.setImageUrl((((SoapObject)temp).getProperty("imageurl")).toString());

						list1.add(friendInfo);

					} else if (temp.toString().indexOf("profit") != -1) {

						friendInfo = new FriendInfo();
						friendInfo.setGroupId(Integer.valueOf((((SoapObject)temp).getProperty("grpid")).toString()));
						friendInfo.setGroupName((((SoapObject)temp).getProperty("grpname")).toString());
						friendInfo.setFigure(Integer.valueOf((((SoapObject)temp).getProperty("figure")).toString()));
						friendInfo.setGroupMax(Integer.valueOf((((SoapObject)temp).getProperty("grpmax")).toString()));
						friendInfo.setUseCount(Integer.valueOf((((SoapObject)temp).getProperty("usecnt")).toString()));
						friendInfo.setImageUrl((((SoapObject)temp).getProperty("imageurl")).toString());
						// Unlike the per-type board in GroupMaxRankThread, the profit value is
						// stored as received here, without dividing by 1000 or adding a percent
						// sign.
						friendInfo.setValue(((SoapObject)temp).getProperty("profit").toString());

						list2.add(friendInfo);
					} else if (temp.toString().indexOf("mouthbonus") != -1) {

						friendInfo = new FriendInfo();
						friendInfo.setGroupId(Integer.valueOf((((SoapObject)temp).getProperty("grpid")).toString()));
						friendInfo.setGroupName((((SoapObject)temp).getProperty("grpname")).toString());
						friendInfo.setFigure(Integer.valueOf((((SoapObject)temp).getProperty("figure")).toString()));
						friendInfo.setGroupMax(Integer.valueOf((((SoapObject)temp).getProperty("grpmax")).toString()));
						friendInfo.setUseCount(Integer.valueOf((((SoapObject)temp).getProperty("usecnt")).toString()));
						friendInfo.setImageUrl((((SoapObject)temp).getProperty("imageurl")).toString());
						friendInfo.setValue(((SoapObject)temp).getProperty("mouthbonus").toString());

						list3.add(friendInfo);
					} else {
						continue;
					}
				}

				// Empty boards still report the user's own circle.
				dataSource.setDayList(list1);
				dataSource.setProfitList(list2);
				dataSource.setBonusList(list3);
				message.what = 0;
				message.obj = dataSource;

			} else if ("3".equals(result)) {

				// Result "3" is the only server code given its own what value, kept apart from the
				// generic failure code 4.
				message.what = 11;

			} else {
				// 失败，则推送消息提示
				message.what = 4;
			}

			handler.sendMessage(message);

		} else {
			// 网络数据获取失败，则推送消息提示
			message.what = 5;
			handler.sendMessage(message);
		}
	}
}
