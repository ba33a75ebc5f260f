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

import org.b.a.h;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取个人账户数据
 */
public final class UserInfoThread extends Thread {

	private UserInfo userData;
	private Handler handler;

	int failCount;

	/**
	 * failCount is passed in by the caller so repeated attempts can accumulate. On a null response
	 * it is incremented and returned as obj with what 5.
	 */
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
		h js = ApiClient.request(ServerUrls.baseUrl,
				"GetStockUserInfoV1", requestParams, ServerUrls.debugMode);

		// Posts what 0 with an AccountInfo on success, 3 for result "3", 4 for other codes, and 5
		// on no response.
		Message msg = handler.obtainMessage();
		if (js != null) {
			String result = js.a("result").toString();
			if ("0".equals(result)) {
				AccountInfo accountInfo = new AccountInfo();
				List<HoldingDetail> details = new ArrayList<HoldingDetail>();
				accountInfo.setTotalMoney(js.a("totalmoney").toString());
				String enableMoney = js.a("enablemoney")
						.toString();
				accountInfo.setEnableMoney(enableMoney);
				// This writes parsed values into the shared UserInfo, not only into the message.
				// A fractional enablemoney, such as "12.5", is truncated to its whole part.
				userData.setGroupLevel(Double.valueOf(enableMoney).intValue());
				String capitalMoney = js.a("capitalmoney")
						.toString();
				accountInfo.setCapitalMoney(capitalMoney);
				userData.setRegion(capitalMoney);
				accountInfo.setGainMoney(js.a("gainmoney").toString());
				accountInfo
						.setGainedMoney(js.a("gainedmoney").toString());
				accountInfo.setTotalProfit(js.a("totalprofit").toString());
				accountInfo.setRank(js.a("rank").toString());
				String winMoney = js.a("winmoney")
						.toString();
				accountInfo.setWinMoney(winMoney);
				accountInfo.setTodayProfit(
						js.a("todayprofit").toString());
				accountInfo.setTodayGain(js.a("todaygain").toString());
				accountInfo.setIndexRate(
						js.a("index-rate").toString());

				String gainMoney = js.a("gainmoney").toString();
				// The score is gainmoney rounded and then boxed back to Double. The rank stored in
				// UserInfo comes from the "issell" field.
				userData.setScore(Double.valueOf(
						DateFormatter.roundMoney(Double.valueOf(gainMoney))));
				userData.setRank(
						Integer.valueOf(js.a("issell").toString()));
				userData.setBalance(
						DateFormatter.roundMoney(Double.valueOf(winMoney)));

				int cnt = js.a();
				for (int i = 0; i < cnt; i++) {
					Object js1 = js.a(i);
					String str = js1.toString();
					// 校验数据
					if (str.indexOf("name") != -1) {
						HoldingDetail detail = new HoldingDetail();
						detail.setName(((h) js1).a("name").toString());
						detail.setCode(((h) js1).a("code").toString());
						detail.setCount(((h) js1).a("count").toString());
						detail.setEnableCount(((h) js1).a("enablecount")
								.toString());
						detail.setCurrentPrice(((h) js1).a("cprice")
								.toString());
						detail.setCostPrice(((h) js1).a("constprice")
								.toString());
						detail.setGainMoney(((h) js1).a("gainmoney")
								.toString());
						detail.setProfit(((h) js1).a("profit").toString());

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
			msg.obj = failCount;
			msg.what = 5;
		}
		handler.sendMessage(msg);
	}

}
