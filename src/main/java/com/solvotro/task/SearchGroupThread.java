/*
 * Searches groups by keyword through the SearchGroup SOAP method and hands the matches to the
 * caller's Handler as a list of StockHolding objects. Each child of the reply that carries a grpid
 * becomes one StockHolding, and other children such as the result code are skipped. The handler
 * gets what = 0 with the list, 4 for a non-zero result, or 5 when there is no reply.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.StockHolding;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;
import com.solvotro.service.Tool;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索股吧
 * 
 * 
 */
public final class SearchGroupThread extends Thread {
    private Handler handler;
    private UserInfo userSession;
    private String key;

    public SearchGroupThread(Context context, Handler handler, String key) {
        this.handler = handler;
        this.userSession = UserInfo.getInstance(context);
        this.key = key;
    }

    @Override
    public final void run() {
        super.run();

        RequestParams params = new RequestParams();
        params.put("userid", this.userSession.getUserId());
        params.put("token", this.userSession.getToken());
        params.put("key", this.key);

        SoapObject result = ApiClient.request(ServerConfig.baseUrl, "SearchGroup", params, ServerConfig.debugMode);
        Message message = this.handler.obtainMessage();
        if (result != null) {
            String r = result.getProperty("result").toString();

            if ("0".equals(r)) {
                // getPropertyCount counts every child of the reply, the result field included, so
                // the loop walks all of them and filters.
                int size = result.getPropertyCount();
                List<StockHolding> list = new ArrayList<StockHolding>();
                for (int i = 0; i < size; i++) {
                    Object result_t = result.getProperty(i);
                    // The filter checks the child's printed text for "grpid", so any child whose
                    // toString contains it is treated as a group entry and cast to SoapObject.
                    if (result_t.toString().indexOf("grpid") != -1) {
                        StockHolding stock = new StockHolding();
                        int id_t = Integer.valueOf(((SoapObject) result_t).getProperty("grpid").toString()).intValue();

                        stock.setGroupId(id_t);
                        stock.setGroupName(((SoapObject) result_t).getProperty("grpname").toString());// 股吧名称
                        stock.setMaxMembers(Integer.valueOf(((SoapObject) result_t).getProperty("grpmax").toString()).intValue());// 股吧最大成员数量
                        stock.setMemberCount(Integer.valueOf(((SoapObject) result_t).getProperty("usercnt").toString()).intValue());// 股吧当前成员
                        // Weekly profit is parsed as a Double and stored as the Tool.formatDou2
                        // text with "%" appended.
                        Double weekProfit = Double.valueOf(((SoapObject) result_t).getProperty("weekprofit").toString());
                        stock.setWeekProfit(Tool.formatDou2(weekProfit) + "%");// 股吧周收益
                        // A non-numeric mouthbonus, like any of the integer fields, makes
                        // Integer.valueOf throw and ends the thread without posting a message.
                        stock.setMonthBonus(Integer.valueOf(((SoapObject) result_t).getProperty("mouthbonus").toString()).intValue());
                        list.add(stock);
                    }
                }

                // A successful search with no matches still posts what = 0, carrying an empty
                // list.
                message.what = 0;
                message.obj = list;
            } else {
                message.what = 4;
            }
        } else {
            message.what = 5;
        }

        this.handler.sendMessage(message);
    }
}
