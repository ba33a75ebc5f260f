/*
 * Shows a list of plain strings, one per row in a single-label layout, taken from one string whose
 * items are separated by '|'.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvotro.base.R;

import java.util.ArrayList;
import java.util.List;

public final class StringListAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public StringListAdapter(Context context,String items) {
		super();
		this.context = context;
		parseItems(items);
	}

	// items are separated by '|'
	private void parseItems(String items) {
		// The bar is escaped because split takes a regular expression, where a bare | would match
		// the empty string. split also drops trailing empty pieces, so "a|b||" yields two items
		// while "a||b" yields three.
		String[] array=items.split("\\|");
		this.items=new ArrayList();
		for(String item:array){
			this.items.add(item);
		}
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
		StringViewHolder holder;
		if (convertView == null) {
			// inflate layout from XML
			holder = new StringViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.stringlist_item, null);
			// bind view in layout to holder
			holder.label = (TextView) convertView.findViewById(R.id.stringListLabel);

			convertView.setTag(holder);
		} else {
			holder = (StringViewHolder) convertView.getTag();
		}

		// Items are the split strings, read back as CharSequence for setText.
		CharSequence item = (CharSequence) items.get(position);

		holder.label.setText(item);

		return convertView;
	}
}
