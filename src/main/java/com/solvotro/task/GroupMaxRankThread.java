/*
 * Loads a group ranking board chosen by type on a background thread and posts it to a Handler as a
 * list of FriendInfo. run() sends the user's id, token and type to GetGroupMaxRankListByType and
 * parses every row containing grpid. Each row's value comes from a different field depending on
 * type: daygold for 1, profit scaled and given a percent sign for 2, and mouthbonus for 3. The
 * handler gets what 0 with the list, 4 on a non-zero result and 5 on no response.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.FriendInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;
import com.solvotro.service.Tool;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

public final class GroupMaxRankThread extends Thread {

	private Handler handler;
	private UserInfo userInfo;
	/**
	 * Board selector sent as is. For values other than 1, 2 or 3 the request still goes out, but
	 * the parsed entries get no value set.
	 */
	private int type;
	
	public GroupMaxRankThread(Context context,Handler handler,int type){
		this.handler = handler;
		this.userInfo = UserInfo.getInstance(context);
		this.type = type;
	}
	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userInfo.getUserId());
		params.put("token", this.userInfo.getToken());
		params.put("type", this.type);
		Message message = this.handler.obtainMessage();
		SoapObject data = ApiClient.request(ServerUrls.baseUrl, "GetGroupMaxRankListByType", params,
				ServerUrls.debugMode);
		
		if (data!=null) {
			Object entity = data.getProperty("result");
			String result = entity.toString();
			if ("0".equals(result)) {
				List<FriendInfo> list = new ArrayList<FriendInfo>();
                FriendInfo friendInfo = null;
				Object temp = null;
				for (int i=0; i<data.getPropertyCount(); i++) {
					temp = data.getProperty(i);
					if (temp.toString().indexOf("grpid") != -1) {
						friendInfo = new FriendInfo();
						friendInfo.setGroupId(Integer.valueOf((((SoapObject)temp).getProperty("grpid")).toString()));
						friendInfo.setGroupName((((SoapObject)temp).getProperty("grpname")).toString());
						friendInfo.setFigure(Integer.valueOf((((SoapObject)temp).getProperty("figure")).toString()));
						friendInfo.setGroupMax(Integer.valueOf((((SoapObject)temp).getProperty("grpmax")).toString()));
						if(this.type==1){
							friendInfo.setValue(((SoapObject)temp).getProperty("daygold").toString());
						}else if(this.type==2){
							// profit divided by 1000, shown with a percent sign
							String str = ((SoapObject)temp).getProperty("profit").toString();
							// For example, a profit of 12345 becomes 12.345 before Tool.formatDou
							// formats it and the percent sign is appended.
							friendInfo.setValue(Tool.formatDou(Double.parseDouble(str)/1000)+"%");
						}else if(this.type==3){
							friendInfo.setValue(((SoapObject)temp).getProperty("mouthbonus").toString());
						}
						friendInfo.setUseCount(Integer.valueOf((((SoapObject)temp).getProperty("usecnt")).toString()));
						friendInfo.setImageUrl((((SoapObject)temp).getProperty("imageurl")).toString());
						
						list.add(friendInfo);
					}
				}
				// An empty board is an empty list.
				message.what = 0;
				message.obj = list;
			}else{
				//失败，则推送消息提示
				message.what = 4;
			}
		} else {
			message.what = 5;
		}
		this.handler.sendMessage(message);
	}

}
