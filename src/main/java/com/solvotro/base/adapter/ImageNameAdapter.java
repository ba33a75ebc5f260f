/*
 * Shows images named by strings: each item is a drawable resource name, resolved in the app's own
 * package at bind time.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.solvotro.R;

import java.util.List;

public final class ImageNameAdapter extends ArrayAdapter {
	public ImageNameAdapter(Context context, List objects) {
		super(context, 1, objects);
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = View.inflate(getContext(), R.layout.expression_item, null);
		}
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_expression);
		String imageName = (String) getItem(position);

		// getIdentifier returns 0 when no drawable has that name.
		int imageId = getContext().getResources().getIdentifier(imageName,
				"drawable", getContext().getPackageName());
		imageView.setImageResource(imageId);
		return view;
	}
}
