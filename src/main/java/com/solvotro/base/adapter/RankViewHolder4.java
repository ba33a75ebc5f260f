/*
 * Holds one rank row's header, nested list and rank type 1 to 3.
 */
package com.solvotro.base.adapter;

import android.widget.ListView;

import com.solvotro.view.ItemView;

public final class RankViewHolder4 {
	int rankType;
	ItemView itemView;
	ListView rankList;

}
