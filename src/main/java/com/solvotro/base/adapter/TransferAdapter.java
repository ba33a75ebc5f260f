/*
 * Lists TransferRecord entries with date, direction, amount and status. Recycled rows are reused
 * through a TransferViewHolder stored in the view's tag.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvotro.base.R;
import com.solvotro.base.TransferRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class TransferAdapter extends BaseAdapter {
	private Context context;
	private List items;

	private Handler handler;

	public TransferAdapter(Context context, List items, Handler handler) {
		super();
		this.context = context;
		this.items = items;
		this.handler = handler;
		
		session = com.solvotro.base.UserInfo.getInstance(context);
	}

	private com.solvotro.base.UserInfo session;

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
		TransferViewHolder holder;
		if (convertView == null) {
			// inflate layout from XML
			holder = new TransferViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.transferrecord_item, null);
			// bind view in layout to holder
			holder.dateText = (TextView) convertView.findViewById(R.id.transferDateTextView);
			holder.typeText = (TextView) convertView.findViewById(R.id.transferTypeTextView);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.transferAmountTextView);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.transferStateTextView);

			convertView.setTag(holder);
		} else {
			holder = (TransferViewHolder) convertView.getTag();
		}

		TransferRecord item = (TransferRecord) items.get(position);

		// A formatter is made for each bound row and renders year-month-day in the default time
		// zone. The record's seconds are multiplied by 1000 because Date takes milliseconds, so
		// 86400 becomes 86400000, one day after the epoch.
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
		
		// time is in seconds
		holder.dateText.setText(fm.format(new Date(Long.parseLong(item.getTime()+"")*1000))+"");
		
		// Type 1 is a transfer in (转入), 2 a transfer out (转出), and anything else unknown (未知).
		if(item.getType()==1){
			holder.typeText.setText("转入");
		}else if(item.getType()==2){
			holder.typeText.setText("转出");
		}else{
			holder.typeText.setText("未知");
		}
		
		// The amount is shown as given, only converted to text.
		holder.amountText.setText(item.getAmount()+"");
		
		// Status 1 reads success (成功) and 0 failure (失败); other values set no status text.
		if(item.getStatus()==1){
			holder.statusText.setText("成功");
		}else if(item.getStatus()==0){
			holder.statusText.setText("失败");
		}

		return convertView;
	}
}
