/*
 * Renders held stocks as rows and lets the one row whose code equals selectedCode expand to show
 * detail, buy and sell links. Each tap is turned into a Message by a small listener class and sent
 * to the handler given in the constructor. setSelectedCode only stores the code. The list redraws
 * with the new selection once refresh calls notifyDataSetChanged.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.util.DateFormatter;
import com.solvotro.base.HoldingDetail;
import com.solvotro.base.R;

import java.util.List;

public final class StockAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Package-visible so the click listeners can read the HoldingDetail at their captured
	 * position.
	 */
	List items;
	private int selectedMode = 0;
	// store quote color state list
	private ColorStateList upColor;
	private ColorStateList downColor;
	private ColorStateList flatColor;
	// indicate selected item
	private String selectedCode;
	
	// receives click messages
	Handler handler;

	public StockAdapter(Context context, List items, Handler handler,
			String code) {
		super();
		this.context = context;
		this.items = items;
		this.handler = handler;
		this.selectedCode = code;

		Resources resource = context.getResources();
		upColor = resource.getColorStateList(R.color.up_stock_color_state_list);
		downColor = resource
				.getColorStateList(R.color.down_stock_color_state_list);
		flatColor = resource
				.getColorStateList(R.color.flat_stock_color_state_list);
	}

	/**
	 * Only the change, rate and current price fields take the up, down or flat color; name, volume
	 * and the rest keep the layout's color.
	 */
	private static void applyTextColor(StockViewHolder holder, ColorStateList c) {
		holder.priceChangeText.setTextColor(c);
		holder.rateText.setTextColor(c);
		holder.lastText.setTextColor(c);
	}

	// refresh list
	public final void refresh() {
		notifyDataSetChanged();
	}

	// select item to show action buttons
	public final void setSelectedCode(String code) {
		// Stores the code without redrawing; call refresh so getView compares rows with the new
		// value.
		this.selectedCode = code;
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
		StockViewHolder holder;
		if (convertView == null) {
			// inflate layout from XML
			holder = new StockViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.stock_item,
					null);
			// bind view in layout to holder
			holder.rowView = (LinearLayout) convertView.findViewById(R.id.rowLayout);
			holder.nameText = (TextView) convertView.findViewById(R.id.stockNameTextView);

			holder.amountText = (TextView) convertView.findViewById(R.id.amountTextView);
			holder.priceChangeText = (TextView) convertView
					.findViewById(R.id.priceChangeTextView);
			holder.rateText = (TextView) convertView.findViewById(R.id.rateTextView);
			holder.priceText = (TextView) convertView.findViewById(R.id.priceTextView);
			holder.summaryText = (TextView) convertView.findViewById(R.id.summaryTextView);
			holder.highText = (TextView) convertView.findViewById(R.id.highTextView);
			holder.lastText = (TextView) convertView.findViewById(R.id.lastTextView);

			holder.selectedIcon = (ImageButton) convertView
					.findViewById(R.id.selectedImageButton);
			holder.selectedLayout = (LinearLayout) convertView
					.findViewById(R.id.selectedLayout);
			holder.detailLink = (TextView) convertView.findViewById(R.id.detailTextView);
			holder.buyLink = (TextView) convertView.findViewById(R.id.buyTextView);
			holder.sellLink = (TextView) convertView.findViewById(R.id.sellTextView);

			convertView.setTag(holder);
		} else {
			holder = (StockViewHolder) convertView.getTag();
		}

		HoldingDetail item = (HoldingDetail) items.get(position);

		holder.nameText.setText(item.getName());

		// Market value is price times volume, truncated to an int: price 10.25 and volume 3 give
		// 30.75, shown as 30.
		int amount = (int) (Double.parseDouble(item.getPrice())
				* Double.parseDouble(item.getVolume()));
		holder.amountText.setText(amount + "");

		double priceChangeValue = Double.valueOf(item.getPriceChange());
		// priceText shows the holding volume, highText the cost price and lastText the current
		// price.
		holder.priceText.setText(item.getVolume());
		holder.summaryText.setText(item.getSummary());
		holder.highText.setText(DateFormatter.round(Double.parseDouble(item.getCostPrice()))
				+ "");
		holder.lastText.setText(DateFormatter.round(Double.parseDouble(item.getPrice()))
				+ "");

		holder.detailLink.setText(Html.fromHtml("<u>成交明细<u>"));
		holder.buyLink.setText(Html.fromHtml("<u>买入<u>"));
		holder.sellLink.setText(Html.fromHtml("<u>卖出<u>"));

		// set color according to the change rate
		String rate = item.getChangeRate();
		// "-2" means no rate is available, so both change fields show "--" in the up color.
		if ("-2".equals(rate)) {
			// set text color
			applyTextColor(holder, upColor);
			holder.priceChangeText.setText("--");
			holder.rateText.setText("--");
		} else {

			try {
				double rateValue = DateFormatter.round(Double.valueOf(rate) * 100);
				String prefix = "";
				// The sign test uses the value after DateFormatter.round, and only a positive
				// value gets an explicit "+" prefix; negative numbers carry their own minus sign.
				if (rateValue > 0) {
					// set text color
					prefix = "+";
					applyTextColor(holder, upColor);
				} else if (rateValue < 0) {
					// set text color
					applyTextColor(holder, downColor);
				} else {
					// set text color
					applyTextColor(holder, flatColor);
				}

				holder.priceChangeText.setText(prefix
						+ DateFormatter.round(Double.valueOf(item.getPriceChange())) + "");
				holder.rateText.setText(prefix
						+ DateFormatter.round(Double.valueOf(item.getChangeRate()) * 100) + "%");
			} catch (NumberFormatException e) {
				// If the rate or price change fails to parse, a short toast reading "data error"
				// is shown and the change fields are not set for this row.
				Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
			}

		}

		// The selected row hides its icon with INVISIBLE, which keeps its space, and shows the
		// action layout. Other rows use GONE, so the layout takes no height.
		if (((HoldingDetail) items.get(position)).getCode().equals(selectedCode)) {
			holder.selectedIcon.setVisibility(View.INVISIBLE);
			holder.selectedLayout.setVisibility(View.VISIBLE);
		} else {
			holder.selectedIcon.setVisibility(View.VISIBLE);
			holder.selectedLayout.setVisibility(View.GONE);
		}

		// Listeners are rebuilt on every bind because a recycled row moves to another position and
		// must not act on the item it showed before.
		holder.rowView.setOnClickListener(new SelectClickListener2(this, holder,
				position));

		holder.detailLink.setOnClickListener(new DetailClickListener(this,
				position));
		holder.buyLink.setOnClickListener(new NameClickListener(this, position));
		holder.sellLink.setOnClickListener(new TradeClickListener(this, position));

		return convertView;
	}
}
