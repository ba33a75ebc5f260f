/*
 * Loads the signed-in user's account from GetStockUserInfoV1, then both returns it and updates the
 * shared UserInfo. On result "0" the top-level fields fill an AccountInfo as text, several are
 * also parsed into UserInfo, and each holding entry becomes a HoldingDetail. The handler gets what
 * 0 with the AccountInfo, what 3 or 4 for other results, or what 5 with a failure count when the
 * request returns null.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.util.DateFormatter;
import com.solvotro.base.AccountInfo;
import com.solvotro.base.HoldingDetail;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取个人账户数据
 */
public final class UserInfoThread extends Thread {

	private UserInfo userData;
	private Handler handler;

	/**
	 * Starts from the count the caller passes in and is raised by one on a null response. A caller
	 * that passes msg.obj into its next thread therefore gets a running count, for example 2
	 * becoming 3.
	 */
	int failCount;

	public UserInfoThread(Context cmt, Handler handler, int failCount) {
		this.failCount = failCount;
		this.handler = handler;
		userData = UserInfo.getInstance(cmt);
	}

	@Override
	public void run() {
		super.run();

		RequestParams requestParams = new RequestParams();

		String token = userData.getToken();
		requestParams.put("userid", userData.getUserId());
		requestParams.put("token", token);
		SoapObject js = ApiClient.request(ServerUrls.baseUrl,
				"GetStockUserInfoV1", requestParams, ServerUrls.debugMode);

		Message msg = handler.obtainMessage();
		if (js != null) {
			String result = js.getProperty("result").toString();
			if ("0".equals(result)) {
				AccountInfo accountInfo = new AccountInfo();
				List<HoldingDetail> details = new ArrayList<HoldingDetail>();
				accountInfo.setTotalMoney(js.getProperty("totalmoney").toString());
				String enableMoney = js.getProperty("enablemoney")
						.toString();
				accountInfo.setEnableMoney(enableMoney);
				// This writes parsed values into the shared UserInfo, not only into the message.
				// A fractional enablemoney, such as "12.5", is truncated to its whole part.
				userData.setEnableMoney(Double.valueOf(enableMoney).intValue());
				String capitalMoney = js.getProperty("capitalmoney")
						.toString();
				accountInfo.setCapitalMoney(capitalMoney);
				// capitalmoney goes into UserInfo as unparsed text.
				userData.setCapitalMoney(capitalMoney);
				accountInfo.setGainMoney(js.getProperty("gainmoney").toString());
				accountInfo
						.setGainedMoney(js.getProperty("gainedmoney").toString());
				accountInfo.setTotalProfit(js.getProperty("totalprofit").toString());
				accountInfo.setRank(js.getProperty("rank").toString());
				String winMoney = js.getProperty("winmoney")
						.toString();
				accountInfo.setWinMoney(winMoney);
				accountInfo.setTodayProfit(
						js.getProperty("todayprofit").toString());
				accountInfo.setTodayGain(js.getProperty("todaygain").toString());
				accountInfo.setIndexRate(
						js.getProperty("index-rate").toString());

				// gainmoney is read a second time, rounded with DateFormatter.roundMoney and
				// stored as the UserInfo score. winmoney is likewise rounded and becomes the
				// balance.
				String gainMoney = js.getProperty("gainmoney").toString();
				userData.setScore(Double.valueOf(
						DateFormatter.roundMoney(Double.valueOf(gainMoney))));
				// The integer issell field is stored through setRank. Non-numeric text here or in
				// the money fields throws before the holdings are read, which leaves UserInfo
				// partly updated and sends nothing.
				userData.setRank(
						Integer.valueOf(js.getProperty("issell").toString()));
				userData.setBalance(
						DateFormatter.roundMoney(Double.valueOf(winMoney)));

				int cnt = js.getPropertyCount();
				for (int i = 0; i < cnt; i++) {
					Object js1 = js.getProperty(i);
					String str = js1.toString();
					// 校验数据
					if (str.indexOf("name") != -1) {
						HoldingDetail detail = new HoldingDetail();
						detail.setName(((SoapObject) js1).getProperty("name").toString());
						detail.setCode(((SoapObject) js1).getProperty("code").toString());
						detail.setCount(((SoapObject) js1).getProperty("count").toString());
						detail.setEnableCount(((SoapObject) js1).getProperty("enablecount")
								.toString());
						detail.setCurrentPrice(((SoapObject) js1).getProperty("cprice")
								.toString());
						detail.setCostPrice(((SoapObject) js1).getProperty("constprice")
								.toString());
						detail.setGainMoney(((SoapObject) js1).getProperty("gainmoney")
								.toString());
						detail.setProfit(((SoapObject) js1).getProperty("profit").toString());

						details.add(detail);
					}
				}
				accountInfo.setHoldings(details);
				msg.what = 0;
				msg.obj = accountInfo;

				//成功后失败次数归零
				failCount = 0;
			} else if ("3".equals(result)) {
				msg.what = 3;
			} else {
				msg.what = 4;
			}
		} else {
			// 请求服务器失败
			failCount++;
			// The incremented count is boxed into obj as an Integer, so the handler must read it
			// as a number, not as text.
			msg.obj = failCount;
			msg.what = 5;
		}
		handler.sendMessage(msg);
	}

}
