/*
 * Shows strings in text rows, with each item's last space-separated word cut off.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class TextListAdapter extends ArrayAdapter {
	private int itemLayout = 0x7f03001e;

	public TextListAdapter(Context context, List objects) {
		super(context, 0x7f03001e, 0x7f0b010e, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		String text = (String) getItem(position);
		TextView itemView;
		if (convertView == null) {
			itemView = (TextView) ((LayoutInflater) getContext()
					.getSystemService("layout_inflater")).inflate(
					itemLayout, null);
		} else {
			itemView = (TextView) convertView;
		}
		// Each row's height is set to 60 pixels on every bind.
		itemView.setHeight(60);
		TextView textView = (TextView) itemView.findViewById(0x7f0b010e);
		// Drop the last space-separated word from the shown text
		String ts[] = text.split(" ");
		// Only the last word's length is removed, so the space before it stays: "Hello big world"
		// shows as "Hello big ". Text with no space becomes empty.
		textView.setText(text.substring(0, text.length()
				- ts[ts.length - 1].length()));
		return itemView;
	}
}
