/*
 * Loads announcements for the user from GetAnnouncement on a worker thread and records the
 * server's announcement timestamp. The request asks with timestamp 0 and datatotal 10 and passes
 * true as the last ApiClient argument instead of the configured flag. On result 0 the
 * ts-announcement value is saved under announcementtimestamp in the time preferences, and children
 * containing content become MessageItem entries. The handler then gets what 6 with the list; other
 * results give 4 and no response gives 5.
 */
package com.solvotro.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.MessageItem;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取个人信息通知线程
 * 
 */
public final class PersonalInfoLoadTask extends Thread {

	private Handler handler;

	private UserInfo userSession;
	/**
	 * The preferences file named time is opened in the constructor, so run() needs no Context.
	 */
	SharedPreferences prefs;
	public PersonalInfoLoadTask(Context context, Handler handler) {
		this.handler = handler;
		this.userSession = UserInfo.getInstance(context);
		this.prefs = context.getSharedPreferences("time", Context.MODE_PRIVATE);
	}

	@Override
	public final void run() {
		super.run();
		Message msg = this.handler.obtainMessage();
		RequestParams params = new RequestParams();
		params.put("userid", this.userSession.getUserId());
		params.put("token", this.userSession.getToken());
		params.put("timestamp", 0);
		params.put("datatotal", 10);
		SoapObject response = ApiClient.request(ServerConfig.baseUrl,
				"GetAnnouncement", params, true);
		if (response != null) {
			// msg.what holds the parsed result code only to choose the branch, and both branches
			// overwrite it. A non-numeric result throws NumberFormatException and no message is
			// sent.
			msg.what = Integer.parseInt(response.getProperty("result").toString());
			if (msg.what == 0){
				//服务器时间戳
				SharedPreferences.Editor editor=prefs.edit();
				//获取到服务端的时间加载到本地
				editor.putLong("announcementtimestamp", 
						Long.parseLong(response.getProperty("ts-announcement").toString()));
				editor.commit();
				int length = response.getPropertyCount();
				List<MessageItem> list = new ArrayList<MessageItem>();
				for (int i = 0; i < length; i++) {
					Object obj = response.getProperty(i);
					if (obj.toString().indexOf("content") != -1) {
						MessageItem info = new MessageItem();
						info.setTitle(((SoapObject) obj).getProperty("title").toString());
						info.setContent(((SoapObject) obj).getProperty("content").toString());
						info.setIssueTime(((SoapObject) obj).getProperty("issuetime").toString());
						info.setNoticeId(Integer.parseInt(((SoapObject) obj).getProperty("noticeid").toString()));
						info.setIsNew(Integer.parseInt(((SoapObject) obj).getProperty("isnew").toString()));
						list.add(info);
					}
				}
				msg.what = 6;
				msg.obj = list;
				
			}
						
			else {
				msg.what = 4;
			}
		} else {
			msg.what = 5;
		}
		this.handler.sendMessage(msg);
	}

}
