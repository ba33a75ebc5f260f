/*
 * Fetches stock entries (code, name and pinyin) changed since the last recorded update and passes
 * them to a Handler, on a background thread. The timestamp stored in the session is sent as
 * lastupdatetime and replaced by the one in the reply.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.StockInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 功能：股票信息更新
 */
public final class StockInfoUpdater extends Thread{
	private Handler handler;
	private UserInfo userSession;
	 
	public StockInfoUpdater(Context context, Handler handler){
		this.handler=handler;
		userSession=UserInfo.getInstance(context);
	}
	
	@Override
	public void run() {
		super.run();
		RequestParams params=new RequestParams();
		params.put("userid",userSession.getUserId());
		
		params.put("token",userSession.getToken());
		// When no update time is stored, nothing is requested and no message is sent.
		if(!"".equals(userSession.getStockUpdateTime()))
		{
			// The stored time must parse as a long, or parsing throws before any request is made.
			params.put("lastupdatetime",Long.parseLong(userSession.getStockUpdateTime()));
			Message message=this.handler.obtainMessage();
			SoapObject response= ApiClient.call(ServerUrls.baseUrl, "GetUpdateStockInfoForIos", params, ServerUrls.debugMode);
			if(response != null)
			{
					String result=response.getProperty("result").toString();
					// The new time is saved before the result is checked, so it advances even when
					// the result is non-zero.
					userSession.setStockUpdateTime(response.getProperty("lastupdatetime").toString());
					userSession.saveToPrefs();
				
					if ("0".equals(result)) {
						int len=response.getPropertyCount();
						StockInfo stockInfo=null;
						List<StockInfo> stockInfolist = new ArrayList<StockInfo>();
						for (int i= 0; i< len; i++) {
							Object s = response.getProperty(i);
							// Only nested entries whose text contains code are read as stock
							// records.
							if (s.toString().indexOf("code") == -1)continue;
							stockInfo = new StockInfo();
							stockInfo.setCode(((SoapObject) s).getProperty("code").toString());
							stockInfo.setName(((SoapObject) s).getProperty("name").toString());
							stockInfo.setPinyin(((SoapObject) s).getProperty("pinyin").toString());
							stockInfolist.add(stockInfo);
						}
						message.what =3;
						// what 3 carries the list. what 1 is used for result 1 with no obj, for
						// any other result with a failure text, and for a missing reply with a
						// network-error text.
						message.obj = stockInfolist;

					}
					else if("1".equals(result))
					{
						message.what=1;
					}
					else {
						message.what=1;
						message.obj="获取数据失败";
					}
				}
			else{
				message.what=1;
				message.obj="网络连接失败";
				}
			handler.sendMessage(message);
		}
	}
	
}
