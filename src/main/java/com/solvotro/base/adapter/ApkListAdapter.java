/*
 * Backs a list of APK entries. Each row shows the entry's name and info, has its icon filled in by
 * the image loader, and gets a download button that hands the entry to ApkDownloadListener. Rows
 * are recycled, with an ApkViewHolder kept in the view's tag.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.ApkInfo;
import com.solvotro.service.ImageLoaderVas;

import java.util.List;

public final class ApkListAdapter extends BaseAdapter {
	/**
	 * Package-private so ApkDownloadListener can open its download dialog with this context.
	 */
	Context context;
	private List items;
	private ImageLoaderVas imageLoader;

	public ApkListAdapter(Context context, List items, ImageLoaderVas loader) {
		this.context = context;
		this.items = items;
		imageLoader = loader;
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
	public final long getItemId(int arg0) {
		// The row id is the position itself.
		return arg0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ApkViewHolder holder;
		// A fresh row is inflated and its child views are looked up once; a recycled row reuses
		// the holder stored in its tag.
		if (convertView == null) {
			holder = new ApkViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.apk_item, null);
			holder.icon = ((ImageView) view.findViewById(R.id.vas_image));
			holder.nameText = ((TextView) view.findViewById(R.id.vas_title));
			holder.infoText = ((TextView) view.findViewById(R.id.vas_content));
			holder.downloadButton = ((Button) view
					.findViewById(R.id.button));
			holder.detailButton = ((Button) view.findViewById(R.id.down_already));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ApkViewHolder) view.getTag();
		}
		ApkInfo apk = (ApkInfo) items.get(position);
		holder.nameText.setText(apk.getName());
		holder.infoText.setText(apk.getInfo());
		// The loader is passed the entry, this adapter and the row's holder.
		imageLoader.loadImage(apk, this, holder);
		// A new listener is set on every bind, replacing the one left from the row's previous
		// entry.
		holder.downloadButton.setOnClickListener(new ApkDownloadListener(this, apk));
		return view;

	}
}
