/*
 * Lists trade records, one record_item row each, colouring the row by trade direction and showing
 * date, price, stock name, and volume with amount. The arrow drawables and colour lists are loaded
 * once in the constructor and shared by every row.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.util.DateFormatter;
import com.solvotro.R;
import com.solvotro.base.TradeRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class RecordAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private Drawable upArrow;
	private Drawable downArrow;
	private ColorStateList downColors;
	private ColorStateList upColors;

	public RecordAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		upArrow = context.getResources().getDrawable(R.drawable.bee);
		downArrow = context.getResources().getDrawable(R.drawable.arrow_down_enable);
		
		Resources res = context.getResources();
		upColors = res.getColorStateList(R.color.rate_up);
		downColors = res.getColorStateList(R.color.rate_down);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder;
		if (convertView == null) {
			holder = new RecordViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.record_item, null);
			holder.dateView = (TextView) convertView.findViewById(R.id.date_view);
			holder.priceView = (TextView) convertView.findViewById(R.id.price_view);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_view);
			holder.detailView = (TextView) convertView.findViewById(R.id.detail_view);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}

		TradeRecord item = (TradeRecord) items.get(position);
		int direction = item.getDirection();

		// Only directions 1 and 2 set the arrow and colours. setBounds is needed because
		// setCompoundDrawables draws each drawable within its own bounds, unlike the
		// WithIntrinsicBounds variant.
		if (direction == 1) { // 买入
			upArrow.setBounds(0, 0, upArrow.getMinimumWidth(), upArrow.getMinimumHeight());
			holder.dateView.setCompoundDrawables(upArrow, null, null, null);
			holder.dateView.setTextColor(upColors);
			holder.priceView.setTextColor(upColors);
			holder.nameView.setTextColor(upColors);
			holder.detailView.setTextColor(upColors);
		} else if (direction == 2) {
			downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
			holder.dateView.setCompoundDrawables(downArrow, null, null, null);
			holder.dateView.setTextColor(downColors);
			holder.priceView.setTextColor(downColors);
			holder.nameView.setTextColor(downColors);
			holder.detailView.setTextColor(downColors);
		}

		// The timestamp is in seconds: its text is parsed as a long and multiplied by 1000 for
		// Date, so 60 becomes 60000 ms. Text that is not a whole number throws
		// NumberFormatException. The date is formatted in the default time zone, with a new
		// formatter for each row.
		final String format = "yyyyMMdd";
		String updateTime = item.getTimestamp() + "";
		long milliSeconds = Long.parseLong(updateTime) * 1000;
		holder.dateView.setText(new SimpleDateFormat(format).format(new Date(milliSeconds)).toString());
		// The price is turned into a Double before DateFormatter.format, so it must parse as a
		// number.
		holder.priceView.setText(String.valueOf(DateFormatter.format(Double.valueOf(item.getPrice()))));
		holder.nameView.setText(item.getStockName());
		// Shows the volume with the amount in parentheses, so 100 and 2500 give "100(2500)".
		holder.detailView.setText(item.getVolume() + "(" + item.getAmount() + ")");

		return convertView;
	}
}
