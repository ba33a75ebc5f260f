/*
 * Renders quote rows from a list of HoldingDetail items, showing name, code, cost price, current
 * price, price change and change rate. The three color state lists are loaded once in the
 * constructor. applyTextColor then paints all six text views of a row with one of them, chosen by
 * the sign of the change rate.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.util.DateFormatter;
import com.solvotro.base.HoldingDetail;
import com.solvotro.base.R;

import java.util.List;

public final class QuoteAdapter extends BaseAdapter {
	private Context context;
	private List items;
	// store quote color state list
	private ColorStateList upColor;
	private ColorStateList downColor;
	private ColorStateList flatColor;
	int sortColumn;

	public QuoteAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
		
		sortColumn=0;

		Resources resource = context.getResources();
		upColor = resource
				.getColorStateList(R.color.up_quote_color_state_list);
		downColor = resource
				.getColorStateList(R.color.down_quote_color_state_list);
		flatColor = resource
				.getColorStateList(R.color.flat_quote_color_state_list);
	}

	/**
	 * Colors every text field of the row, not only the rate, so the whole row reads as up, down or
	 * flat.
	 */
	private static void applyTextColor(QuoteViewHolder holder, ColorStateList c) {
		holder.nameText.setTextColor(c);
		holder.codeText.setTextColor(c);
		holder.openText.setTextColor(c);
		holder.highText.setTextColor(c);
		holder.amountText.setTextColor(c);
		holder.rateText.setTextColor(c);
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
		QuoteViewHolder holder;
		if (convertView == null) {
			// inflate layout from XML
			holder = new QuoteViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.quote_item, null);
			// bind view in layout to holder
			holder.nameText = (TextView) convertView.findViewById(R.id.quoteCodeTextView);
			// The code goes to quoteCodeTextView1, while the name took quoteCodeTextView just
			// above.
			holder.codeText = (TextView) convertView.findViewById(R.id.quoteCodeTextView1);
			holder.openText = (TextView) convertView.findViewById(R.id.quoteOpenTextView);
			holder.highText = (TextView) convertView.findViewById(R.id.quoteHighTextView);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.quoteAmountTextView);
			holder.rateText = (TextView) convertView.findViewById(R.id.quoteRateTextView);
			

			convertView.setTag(holder);
		} else {
			holder = (QuoteViewHolder) convertView.getTag();
		}

		HoldingDetail item = (HoldingDetail) items.get(position);

		holder.nameText.setText(item.getName());
		holder.codeText.setText(item.getCode());

		// Cost price and current price arrive as strings and are parsed to double before rounding;
		// appending the empty string turns the number into text for setText.
		holder.openText.setText(DateFormatter.round(Double.valueOf(item.getCostPrice()))
				+ "");
		holder.highText.setText(DateFormatter
				.round(Double.valueOf(item.getPrice())) + "");

		holder.amountText.setText(DateFormatter
				.round(item.getPriceChange()) + "");

		double rateValue=Double.valueOf(item.getChangeRate());
		// "-2" marks a rate with no value: the row shows "--" and takes the up color.
		if ("-2".equals(item.getChangeRate())) {
			holder.rateText.setText("--");
			applyTextColor(holder, upColor);
		} else {
			// The rate is a fraction, so 0.0123 becomes 1.23 before rounding and gains a percent
			// sign. Below zero picks the down color, above zero up, and exactly zero flat.
			holder.rateText.setText(DateFormatter
					.round(rateValue * 100) + "%");
			if (rateValue < 0) {
				applyTextColor(holder, this.downColor);
			} else if (rateValue > 0) {
				applyTextColor(holder, this.upColor);
			} else {
				applyTextColor(holder, this.flatColor);
			}
		}

		return convertView;
	}
}
