/*
 * Payment screen: onCreateView shows the title, description and price given to setPayInfo in
 * read-only rows and offers three options, with the first one preselected. The pay button starts
 * WeChatPayThread or UnionPayThread, and both threads report to a PayHandler, which acts on the
 * reply. The static payInProgress flag is shared with WeChatPayThread, which clears it, so only
 * one request is made until an option click or onCreateView sets it again. parseXml turns the
 * server's XML reply into the map that PayHandler reads.
 */
package com.solvotro.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solvotro.base.UserInfo;
import com.solvotro.pay.UnionPayHelper;
import com.solvotro.view.ItemView;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 订单支付的UI
 *
 */
public final class PayFragment extends Fragment implements
		OnClickListener {
	/**
	 * Boxed and static. It is set true by onCreateView and by the pay_weixin click, and reset to
	 * false by WeChatPayThread when it runs.
	 */
	public static Boolean payInProgress;
	UserInfo userManager;
	Handler handler;
	UnionPayHelper unionPayHelper;
	PayReq payReq;
	IWXAPI wxApi;
	/**
	 * Filled by WeChatPayThread from parseXml and read by PayHandler for code 102.
	 */
	Map payParams;
	private View rootView;
	private ItemView headerItem, nameItem, amountItem, wechatOption,
			alipayOption, unionOption;
	private Button payButton;
	private int payType, selectedBackground, unselectedBackground;
	private Context context;
	private String title = "", description = "", price = "";
	String orderCode = "";

	/**
	 * Flattens one level of XML into tag-to-text pairs and skips the root tag named xml. For
	 * example, <xml><appid>a</appid><sign>s</sign></xml> gives {appid=a, sign=s}. A repeated tag
	 * keeps its last text. Any parse error, including an element with child elements that nextText
	 * cannot read, is logged and returns null.
	 */
	public static Map parseXml(String xml) {
		Map map;

		try {
			map = new HashMap();

			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				String key;
				switch (event) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					key = parser.getName();
					if (key.equals("xml"))
						break;
					// nextText moves the parser to the element's end tag, so the following next()
					// continues with the next sibling.
					map.put(key, parser.nextText());
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				event = parser.next();
			}

			return map;
		} catch (Exception e) {
			Log.e("orion", e.toString());
		}
		return null;
	}

	/**
	 * Clears all three indicators before marking the chosen one, so exactly one option shows as
	 * selected.
	 */
	private void selectOption(ItemView option) {
		wechatOption.setIndicator(unselectedBackground);
		alipayOption.setIndicator(unselectedBackground);
		unionOption.setIndicator(unselectedBackground);
		option.setIndicator(selectedBackground);
	}

	/**
	 * Must run before onCreateView, which copies these values into the rows. Both payment threads
	 * also read orderCode later.
	 */
	public final void setPayInfo(String title, String description,
			String price, String code) {
		this.title = title;
		this.description = description;
		this.price = price;
		this.orderCode = code;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_weixin:
			selectOption(wechatOption);
			// Choosing this option re-arms the flag, so the next pay tap sends a new request.
			payInProgress = true;
			payType = 1;
			break;
		case R.id.pay_zhifu:
			selectOption(alipayOption);
			payType = 2;
			break;
		case R.id.pay_ylink:
			selectOption(unionOption);
			payType = 3;
			break;
		case R.id.btn_ok:
			if (this.payType == 1) {
				// The thread reads and clears payInProgress on its own thread, so whether this
				// toast shows depends on the flag's value at this read.
				new WeChatPayThread(this).start();
				if (payInProgress ) {
					Toast.makeText(getActivity(), "正在启动微信支付...", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (this.payType == 3) {
				String code = orderCode;
				// The order code is copied into the thread when it is constructed.
				new UnionPayThread(this, code).start();
			}
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_pay, container, false);
		// PayHandler reuses the API object and payReq for code 102.
		wxApi = WXAPIFactory.createWXAPI(getActivity(),
				"YOUR_WECHAT_APP_ID");
		payReq = new PayReq();
		handler = new PayHandler(this);
		headerItem = (ItemView) rootView
				.findViewById(R.id.pay_uid);
		nameItem = (ItemView) rootView.findViewById(R.id.pay_goolds_name);
		amountItem = (ItemView) rootView
				.findViewById(R.id.pay_money);
		wechatOption = (ItemView) rootView
				.findViewById(R.id.pay_weixin);
		alipayOption = (ItemView) rootView
				.findViewById(R.id.pay_zhifu);
		unionOption = (ItemView) rootView
				.findViewById(R.id.pay_ylink);
		headerItem = (ItemView) rootView
				.findViewById(R.id.pay_uid);
		payButton = (Button) rootView
				.findViewById(R.id.btn_ok);
		selectedBackground = R.drawable.pay_selected;
		unselectedBackground = R.drawable.pay_unselected;
		userManager = UserInfo.getInstance(context);

		this.wechatOption.setOnClickListener(this);
		this.alipayOption.setOnClickListener(this);
		this.unionOption.setOnClickListener(this);
		this.payButton.setOnClickListener(this);

		this.headerItem.setLabel(R.string.pay_uid);
		this.nameItem.setLabel(R.string.pay_goods_name);
		this.amountItem.setLabel(R.string.pay_money);
		this.wechatOption.setLabel(R.string.pay_weixin);
		this.alipayOption.setLabel(R.string.pay_zhifu);
		this.unionOption.setLabel(R.string.pay_ylink);

		this.headerItem.setReadOnly();
		this.nameItem.setReadOnly();
		this.amountItem.setReadOnly();
		this.headerItem.setIndicator(1);
		this.nameItem.setIndicator(1);
		this.amountItem.setIndicator(1);
		this.headerItem.showValue();
		this.nameItem.showValue();
		this.amountItem.showValue();
		this.headerItem.setValue(this.title);
		this.nameItem.setValue(this.description);
		// The price is shown with a ￥ prefix, so "12.00" displays as "￥12.00".
		this.amountItem.setValue("￥" + this.price);
		// Default choice: the first option is selected, the flag is armed and payType is 1, the
		// same state a pay_weixin click produces.
		selectOption(wechatOption);
		payInProgress = true;
		
		this.payType = 1;

		return rootView;
	}
}
