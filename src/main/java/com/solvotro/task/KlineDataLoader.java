/*
 * Downloads K-line records for a comma-separated list of stock ids and stores each one through
 * KlineDao, on a background thread. run asks GetKlinesData1 for as many records as there are ids,
 * then walks every property of the reply. Each nested object carrying a non-zero klineID becomes a
 * CommunityData row. When finished it posts 24 if the server's result was 0 and 5 otherwise, or
 * posts nothing when no handler was given.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.database.KlineDao;
import com.solvotro.database.model.CommunityData;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

/**
 * 
 * 功能：k线数据获取并存入数据库
 */
public final class KlineDataLoader extends Thread{
	private Context context;
	private Handler handler;
	private UserInfo userSession;
	private String stockIds;
	private int klineType;
	private int packageId;
	KlineDao klineStore;
	public KlineDataLoader(Context context,String stockIds,int klineType,int packageId,Handler handler){
		this.context=context;
		this.stockIds=stockIds;
		this.klineType=klineType;
		this.packageId=packageId;
		this.handler=handler;
		userSession=UserInfo.getInstance(context);
	}
	@Override
	public void run() {
		super.run();
		// The requested count is the number of comma-separated ids; for example, "a,b,c" gives 3.
		int len = stockIds.split(",").length;
		RequestParams params=new RequestParams();
		params.put("userid",userSession.getUserId());
		params.put("token",userSession.getToken());
		params.put("needcount",len);
		params.put("type",klineType);
		params.put("packageid",packageId);
		params.put("idlist",stockIds);
		
		SoapObject response= ApiClient.call(ServerConfig.baseUrl, "GetKlinesData1", params, ServerConfig.debugMode);
		// Stays 5 for a missing reply or a non-zero result. It is set to 24 as soon as the result
		// is 0, before any row is stored.
		int msgCode=5;
		if(response!=null)
		{
			String result=response.getProperty("result").toString();
			if(result.equals("0")){
				msgCode=24;
				// The DAO is created only when there is data to store.
				klineStore = new KlineDao(context);
				CommunityData klineBean;
				int i = response.getPropertyCount();
				for (int j = 0; j < i; j++) 
				{
					System.out.println("len" + i);
					Object s = response.getProperty(j);
					// The reply mixes plain properties with nested records. Only properties whose
					// text contains klineID are cast to SoapObject and read as records.
					if (s.toString().indexOf("klineID") != -1) {
						if (Integer.parseInt(((SoapObject) s).getProperty(
								"klineID").toString()) != 0) {
							klineBean = new CommunityData();
							klineBean.setKlineType(Integer
									.parseInt(((SoapObject) s).getProperty(
											"klineType")
											.toString()));
							klineBean
									.setKlineId(Integer
											.parseInt(((SoapObject) s).getProperty(
													"klineID")
													.toString()));
							// The stored code joins the stock id and market name with an
							// underscore; for example, stock 123 in market X becomes "123_X".
							klineBean.setStockCode(((SoapObject) s).getProperty(
									"stockID")
									.toString()
									+ "_"
									+ ((SoapObject) s).getProperty(
											"marketName")
											.toString());
							klineBean.setStockName(((SoapObject) s).getProperty(
									"stockName")
									.toString());
							klineBean.setDayList(((SoapObject) s).getProperty(
									"dayList")
									.toString());
							klineBean.setPackageId(Integer
									.parseInt(((SoapObject) s).getProperty(
											"packageID")
											.toString()));
							// Every new row starts in state 0.
							klineBean.setState(0);
							System.out.println("klineid"
									+ Integer.parseInt(((SoapObject) s).getProperty(
											"klineID")
											.toString())
									+ "klinepackageid"
									+ Integer.parseInt(((SoapObject) s).getProperty(
											"packageID")
											.toString()));
							System.out.println("((SoapObject)s"
									+ ((SoapObject) s).getProperty(
											"stockName")
									.toString());
							// Each record is inserted as soon as it is parsed. If a later record
							// fails to parse, the earlier rows stay stored and no message is
							// posted.
							klineStore.insertKline(klineBean);
						}
					}
				}
			}
		}
		if(handler!=null){
			Message message=handler.obtainMessage();
			message.what=msgCode;
			handler.sendMessage(message);
		}
	}
	
}
