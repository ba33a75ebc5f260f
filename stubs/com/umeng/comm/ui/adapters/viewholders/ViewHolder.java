// Stand-in for the community SDK's com.umeng.comm.ui.adapters.viewholders.ViewHolder: a list item made from its layout.
package com.umeng.comm.ui.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolder {

	public View itemView;

	/** Inflates the item's layout and finds its widgets. */
	public View inflate(Context context, ViewGroup parent) {
		itemView = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
		initWidgets();
		return itemView;
	}

	protected View findViewById(int id) {
		return itemView.findViewById(id);
	}

	protected abstract int getItemLayout();

	protected abstract void initWidgets();
}
