/*
 * Fills StockDetailFragment's views from a QuoteInfo sent as message 0, and shows toasts for
 * message 5 (network failure) and message 4 (data error). Every numeric getter is parsed with
 * Double.valueOf, so a null or non-numeric string throws before the remaining views are filled.
 * The quote is stored on the fragment first, and that is what enables its buy and sell buttons.
 */
package com.solvotro.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.common.util.DateFormatter;
import com.solvotro.base.QuoteInfo;
import com.solvotro.base.adapter.TradeDetailAdapter;

import java.util.List;

final class StockDetailHandler extends Handler {
	final StockDetailFragment owner;

	StockDetailHandler(StockDetailFragment stockdetailfragment) {
		super();
		this.owner = stockdetailfragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;

		case 0:
			// Stored before any parsing, so the buttons respond even if a later parse fails.
			owner.quote = (QuoteInfo) msg.obj;
			StringBuilder sb = new StringBuilder("");
			owner.nameText.setText(owner.quote.getName());
			owner.codeText.setText(owner.quote.getCode());
			String changeStr;
			// A positive rate gets a "+" prefix and the up color, so "0.0123" shows as "+", then
			// 1.23 before rounding, then "%". The exact string "1" is left out of this branch;
			// zero and that case keep the views' current colors.
			if (Double.valueOf(owner.quote.getChangeRate()).doubleValue() > 0.0D
					&& !"1".equals(owner.quote.getChangeRate())) {
				changeStr = "+";
				sb.append(changeStr);
				owner.priceText
						.setTextColor(owner.upColor);
				owner.changeText
						.setTextColor(owner.upColor);
			} else if (Double.valueOf(owner.quote.getChangeRate())
					.doubleValue() < 0.0D) {
				owner.priceText
						.setTextColor(owner.downColor);
				owner.changeText
						.setTextColor(owner.downColor);
			}
			owner.priceText.setText((new StringBuilder(String
					.valueOf(DateFormatter.round(Double.valueOf(
							owner.quote.getPrice())
							.doubleValue())))).toString());
			owner.changeText.setText((new StringBuilder(String.valueOf(sb)))
					.append(DateFormatter.round(Double.valueOf(
							owner.quote.getChangeRate()).doubleValue() * 100D))
					.append("%").toString());
			String s1 = "最新市值：";
			s1 = (new StringBuilder(String.valueOf(s1))).append(
					owner.quote.getMarketValue()).toString();
			owner.latestText.setText("最新市值："
					+ DateFormatter.round(Double.valueOf(
							owner.quote.getMarketValue()).doubleValue()));
			String s2 = "盈亏比例：";
			s2 = (new StringBuilder(String.valueOf(s2))).append(
					DateFormatter.round(Double.valueOf(
							owner.quote.getProfitRate()).doubleValue() * 100D))
					.append("%").toString();
			String s3 = "浮动盈亏：";
			s3 = (new StringBuilder(String.valueOf(s3))).append(
					DateFormatter.round(Double.valueOf(
							owner.quote.getFloatingProfit()).doubleValue())).toString();

			// The "+" on the profit ratio follows the sign of the floating profit, not the sign of
			// the rate itself.
			if (Double.valueOf(owner.quote.getFloatingProfit()) > 0.0D) {
				s2 = "盈亏比例：+";
				s2 = (new StringBuilder(String.valueOf(s2))).append(
						DateFormatter.round(Double
								.valueOf(
										owner.quote
												.getProfitRate())
								.doubleValue() * 100D))
						.append("%").toString();
			}

			SpannableStringBuilder spanssb = new SpannableStringBuilder(s2);
			SpannableStringBuilder spanssb2 = new SpannableStringBuilder(
					s3);

			if (Double.valueOf(owner.quote.getFloatingProfit()) > 0.0D) {
				// Offset 5 is the length of both labels, so only the number after each label is
				// colored; 34 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. A profit is red, a loss is
				// green, and zero gets no span.
				spanssb.setSpan(new ForegroundColorSpan(Color.RED), 5, s2
						.length(), 34);
				spanssb2.setSpan(new ForegroundColorSpan(Color.RED), 5, s3
						.length(), 34);

			} else if (Double.valueOf(owner.quote.getFloatingProfit()) < 0.0D) {
				spanssb.setSpan(new ForegroundColorSpan(Color.GREEN), 5, s2
						.length(), 34);
				spanssb2.setSpan(new ForegroundColorSpan(Color.GREEN), 5, s3
						.length(), 34);
			}

			owner.detailText.setText(spanssb);
			String s4 = "每股成本：";
			s4 = (new StringBuilder(String.valueOf(s4)))
					.append(DateFormatter.round(Double
							.valueOf(
									owner.quote
											.getCostPerShare())
							.doubleValue()))
					.toString();
			owner.costText.setText(s4);
			owner.profitText.setText(spanssb2);
			String s5 = "持仓数量：";
			s5 = (new StringBuilder(String.valueOf(s5))).append(
					owner.quote.getHoldQuantity()).toString();
			owner.holdingText.setText(s5);
			String s6 = "可卖数量：";
			s6 = (new StringBuilder(String.valueOf(s6))).append(
					owner.quote.getSellableQuantity()).toString();
			owner.sellableText.setText(s6);
			// The quote's trade list goes into the ListViewForScrollView through a
			// TradeDetailAdapter built on the fragment's context.
			List quoteInfoList = owner.quote.getTradeList();
			StockDetailFragment fragment = owner;
			TradeDetailAdapter tradeDetailAdapter = new TradeDetailAdapter(
					fragment.context,quoteInfoList);
			fragment.holdingList
					.setAdapter(tradeDetailAdapter);
			break;

		case 5:
			Toast.makeText(owner.context, "网络异常,连接服务器失败！",
					Toast.LENGTH_SHORT).show();
			break;

		case 4:
			Toast.makeText(owner.context, "数据异常", Toast.LENGTH_SHORT)
					.show();
			break;
		}
		// Handler's own handleMessage does nothing, so this call only completes the override.
		super.handleMessage(msg);
	}
}
