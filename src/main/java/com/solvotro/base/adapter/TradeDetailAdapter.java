/*
 * Lists TradeRecord entries, one row per executed trade. Each row shows time, buy or sell type,
 * price, volume, amount and fee, each labeled in Chinese.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvotro.base.R;
import com.solvotro.base.TradeRecord;

import java.util.List;

public final class TradeDetailAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public TradeDetailAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;

	}

	@Override
	public final int getCount() {

		return items.size();
	}

	@Override
	public final Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TradeDetailViewHolder holder;
		if (convertView == null) {
			// inflate layout from XML
			holder = new TradeDetailViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tradedetail_item, null);
			// bind view in layout to holder
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tradeTimeTextView);
			holder.typeText = (TextView) convertView
					.findViewById(R.id.tradeTypeTextView);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tradePriceTextView);
			holder.volumeText = (TextView) convertView
					.findViewById(R.id.tradeVolumeTextView);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.tradeAmountTextView);
			holder.feeText = (TextView) convertView
					.findViewById(R.id.tradeFeeTextView);
			

			convertView.setTag(holder);
		} else {
			holder = (TradeDetailViewHolder) convertView.getTag();
		}

		TradeRecord item = (TradeRecord) items.get(position);

		// The time is turned into a string before DateFormatter.formatTime converts it for
		// display.
		holder.timeText.setText(com.common.util.DateFormatter.formatTime(item.getTime() + ""));

		// Type 1 is a buy (买入) and 2 a sell (卖出); other values set no text.
		if(item.getType()==1){
			holder.typeText.setText("买入");
		}else if(item.getType()==2){
			holder.typeText.setText("卖出");
		}
		
		// The price arrives as a string and is parsed and rounded once, then reused for both the
		// price and the amount lines.
		Double priceValue=com.common.util.DateFormatter.round(Double.valueOf(item.getPrice()));
		holder.priceText.setText("成交价格："+priceValue);
		holder.volumeText.setText("成交数量："+item.getVolume());
		// The amount uses the rounded price, so it is the rounded price times the volume rather
		// than the raw price times the volume.
		holder.amountText.setText("成交金额："+(priceValue*Double.valueOf(item.getVolume())));
		// The fee is rounded half up to one decimal: 3.14 becomes 31.4, rounds to 31, then 3.1;
		// 2.25 gives 22.5, then 23, then 2.3.
		holder.feeText.setText("交易费用："+Math.round((Double.valueOf(item.getFee())*10))/10.0);
		return convertView;
	}
}
