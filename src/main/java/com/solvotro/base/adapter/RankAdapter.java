/*
 * Shows a ranking list taken from a DetailData's entries, one rank_item row per PhotoItem. Each
 * row gets an avatar from the figure loader, a rank badge or number, a name, and a title and value
 * chosen by mode. The entry list is fetched once, in the constructor.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.DateFormatter;
import com.solvotro.R;
import com.solvotro.base.DetailData;
import com.solvotro.base.PhotoItem;
import com.solvotro.base.UserInfo;
import com.solvotro.service.ImageLoaderFingure;

import java.util.List;

public final class RankAdapter extends BaseAdapter {
	private Context context;
	/**
	 * 1 shows a win rate and 2 a total profit; other values leave the title and value text as they
	 * were.
	 */
	private int mode;
	private int position = 0;
	private List entries;
	private UserInfo userInfo;
	DetailData group;
	private ImageLoaderFingure imageLoader;
	
	public RankAdapter(Context context, DetailData group,int mode,ImageLoaderFingure imageLoader) {
		this.context = context;
		this.group = group;
		this.mode = mode;
		this.entries = group.getEntries();
		this.userInfo = UserInfo.getInstance(context);
		this.imageLoader=imageLoader;
	}

	public final int getCount() {
		return entries.size();
	}

	public final Object getItem(int position) {
		return entries.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		RankViewHolder holder;
		if (view == null) {
			holder = new RankViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.rank_item, null);
			holder.rankIcon = (ImageView) view.findViewById(R.id.left_view);
			holder.rankText = (TextView) view.findViewById(R.id.left_text_view);
			holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
			holder.nameView = (TextView) view.findViewById(R.id.para_id);
			holder.titleView = (TextView) view.findViewById(R.id.priceTitle);
			holder.valueView = (TextView) view.findViewById(R.id.value_view);
			view.setTag(holder);
		} else {
			holder = (RankViewHolder) view.getTag();
		}

		PhotoItem entry = (PhotoItem) entries.get(position);
		imageLoader.loadImage(entry, this, holder);

		// Ranks are compared by their text form: 1 to 3 show medal icons, 0 shows "--", and any
		// other rank is printed as its number.
		if ("1".equals(entry.getRank() + "")) {
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankIcon.setImageResource(R.drawable.no_1);
			holder.rankText.setVisibility(View.GONE);
		} else if ("2".equals(entry.getRank() + "")) {
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankIcon.setImageResource(R.drawable.no_2);
			holder.rankText.setVisibility(View.GONE);
		} else if ("3".equals(entry.getRank() + "")) {
			holder.rankIcon.setVisibility(View.VISIBLE);
			holder.rankIcon.setImageResource(R.drawable.no_3);
			holder.rankText.setVisibility(View.GONE);
		} else if ("0".equals(entry.getRank() + "")) {
			holder.rankIcon.setVisibility(View.GONE);
			holder.rankText.setVisibility(View.VISIBLE);
			holder.rankText.setText("--");
		}else {
			holder.rankIcon.setVisibility(View.GONE);
			holder.rankText.setVisibility(View.VISIBLE);
			holder.rankText.setText(entry.getRank() + "");
		}

		// Ranks above 9 get a set text size, 18 for exactly 100 and 20 otherwise; ranks of 9 or
		// less leave the size unchanged.
		if (entry.getRank() > 9) {
			if (entry.getRank() == 100) {
				holder.rankText.setTextSize(18);
			} else {
				holder.rankText.setTextSize(20);
			}
		}

		if (1 == mode) {
			holder.titleView.setText("胜率");
			// The value is read as a fraction and parsed from its text, so 0.625 becomes 62.5
			// before DateFormatter.format and then gets a "%" appended. Non-numeric text would
			// throw.
			holder.valueView.setText(DateFormatter.format(Double.valueOf(entry.getValue() + "") * 100) + "%");
		} else if (2 == mode) {
			holder.titleView.setText("总收益");
			holder.valueView.setText(entry.getValue()+"");
		}

		holder.nameView.setText(entry.getName());
		return view;
	}
}
