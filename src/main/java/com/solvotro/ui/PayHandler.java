/*
 * Turns the payment threads' results into client launches for PayFragment. Code 101 parses
 * UnionPayThread's JSON reply, builds a request XML from its data block and hands it to
 * PluginHelper.LaunchPlugin. Code 102 copies the map from parseXml into the fragment's PayReq and
 * sends it through the fragment's IWXAPI. Code 103 only shows a toast.
 */
package com.solvotro.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.unionpay.upomp.lthj.util.PluginHelper;
import com.solvotro.pay.UnionPayHelper;
import com.solvotro.pay.UnionPayOrder;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class PayHandler extends Handler {
	final PayFragment owner;

	PayHandler(PayFragment ui) {
		this.owner = ui;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			UnionPayOrder order = null;
			// Concatenating with "" turns a null result into the text "null", which JSONObject
			// rejects. A failed request therefore ends with order null and nothing launched.
			String response = msg.obj + "";
			try {
				JSONObject json = new JSONObject(response);
				// Only a result of 1 creates an order, whose fields are read from the "data"
				// object; any other value leaves order null.
				if (1 == json.getInt("result")) {
					order = new UnionPayOrder();
					JSONObject data = json.getJSONObject("data");
					order.setMerchantId(data.getString("merchantId"));
					order.setMerchantOrderId(data.getString("merchantOrderId"));
					order.setMerchantOrderTime(data.getString("merchantOrderTime"));
					order.setSign(data.getString("sign"));

				} else {
					order = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (order != null)
				try {
					// Builds the request by inserting the four order fields into a fixed upomp
					// envelope.
					String temp = "<?xml version='1.0' encoding='UTF-8' ?><upomp  application='LanchPay.Req' version='1.0.0' ><merchantId>"
							+ order.getMerchantId()
							+ "</merchantId><merchantOrderId>"
							+ order.getMerchantOrderId()
							+ "</merchantOrderId><merchantOrderTime>"
							+ order.getMerchantOrderTime()
							+ "</merchantOrderTime><sign>"
							+ order.getSign()
							+ "</sign></upomp>";

					owner.unionPayHelper = new UnionPayHelper();

					UnionPayHelper helper = owner.unionPayHelper;
					FragmentActivity actroot = owner.getActivity();
					byte[] xml = temp.getBytes();
					boolean istest = false;
					Bundle bundle = new Bundle();
					bundle.putByteArray("xml", xml);
					bundle.putString(
							"action_cmd",
							UnionPayOrder.ACTION_CMD);
					bundle.putBoolean("test", istest);
					// The plugin receives the XML bytes, UnionPayOrder.ACTION_CMD and test=false
					// in the Bundle. Any exception in this block is swallowed.
					PluginHelper.LaunchPlugin(actroot, bundle);
				} catch (Exception e) {};
			break;
		case 102:
			// obj is the map from parseXml, or null when parsing failed; when it is null, nothing
			// is sent.
			owner.payParams = (Map) msg.obj;
			if (owner.payParams != null)
				try {
					owner.payReq.appId = ((String) owner.payParams
							.get("appid"));
					owner.payReq.partnerId = ((String) owner.payParams
							.get("partnerid"));
					owner.payReq.prepayId = ((String) owner.payParams
							.get("prepayid"));
					// package is the fixed text Sign=WXPay; every other value comes from the map.
					owner.payReq.packageValue = "Sign=WXPay";
					owner.payReq.nonceStr = ((String) owner.payParams
							.get("noncestr"));
					owner.payReq.timeStamp = ((String) owner.payParams
							.get("timestamp"));

					List signParams = new LinkedList();
					signParams.add(new BasicNameValuePair("appid",
							owner.payReq.appId));
					signParams.add(new BasicNameValuePair("noncestr",
							owner.payReq.nonceStr));
					signParams.add(new BasicNameValuePair("package",
							owner.payReq.packageValue));
					signParams.add(new BasicNameValuePair("partnerid",
							owner.payReq.partnerId));
					signParams.add(new BasicNameValuePair("prepayid",
							owner.payReq.prepayId));
					signParams.add(new BasicNameValuePair("timestamp",
							owner.payReq.timeStamp));
					// The sign is taken from the server's map, not computed on the device.
					owner.payReq.sign = ((String) owner.payParams.get("sign"));

					// registerApp runs before each sendReq, using the appid from the same map.
					owner.wxApi.registerApp((String) owner.payParams.get("appid"));
					owner.wxApi.sendReq(owner.payReq);
				} catch (Exception e) {
					e.printStackTrace();
				}
			break;
		case 103:
			// Sent by WeChatPayThread when payInProgress was already false, so no request was
			// made.
			Toast.makeText(this.owner.getActivity(), "正在启动微信支付...", Toast.LENGTH_SHORT)
					.show();
			break;
		}
		super.handleMessage(msg);
	}
}
