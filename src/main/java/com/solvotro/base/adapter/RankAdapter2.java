/*
 * Binds PriceQuote entries to rank_item2 rows showing title, description and count, and the list
 * can be replaced at run time through setItems or clear. Both replace the field and call
 * notifyDataSetChanged so the attached list view rebinds from the new list.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.PriceQuote;

import java.util.ArrayList;
import java.util.List;

public final class RankAdapter2 extends BaseAdapter {
	private Context context;
	private List items;

	public RankAdapter2(Context paramContext, List paramList) {
		this.context = paramContext;
		this.items = paramList;
	}

	public final void clear() {
		// A new empty list is swapped in, so the list passed in by the caller is not emptied.
		this.items = new ArrayList();
		notifyDataSetChanged();
	}

	public final void setItems(List paramList) {
		this.items = paramList;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View view, ViewGroup viewGroup) {
		RankViewHolder2 rankViewHolder;
		if (view == null) {
			rankViewHolder = new RankViewHolder2();
			view = LayoutInflater.from(this.context).inflate(
					R.layout.rank_item2, null);
			rankViewHolder.descriptionView = ((TextView) view
					.findViewById(R.id.tv_count));
			rankViewHolder.titleView = ((TextView) view
					.findViewById(R.id.tv_name));
			rankViewHolder.countView = ((TextView) view
					.findViewById(R.id.tv_price));
			rankViewHolder.highlightView = view
					.findViewById(R.id.line);
			view.setTag(rankViewHolder);
		} else {
			rankViewHolder= (RankViewHolder2) view.getTag();
		}
		
		PriceQuote localPriceQuote = (PriceQuote) this.items.get(paramInt);
		// The highlight view is shown only for the row at index 4, the fifth row. Every other row
		// hides it, so a recycled row is reset.
		if (4 == paramInt)
			rankViewHolder.highlightView.setVisibility(View.VISIBLE);
		else
			rankViewHolder.highlightView.setVisibility(View.GONE);

		rankViewHolder.titleView.setText(localPriceQuote.getTitle());
		rankViewHolder.descriptionView.setText(localPriceQuote.getDescription());
		// Appending an empty string makes the count a String, so setText takes it as text rather
		// than through an int overload.
		rankViewHolder.countView.setText(localPriceQuote.getCount() + "");
		
		return view;
	}
}
