/*
 * Main-thread receiver for ItemListFragment: 4 installs the loaded list and an AccountAdapter, 1
 * opens payment for the row at the given index, and 5 shows a connection failure toast.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.CommodityItem;
import com.solvotro.base.adapter.AccountAdapter;

import java.util.List;

final class ItemListHandler extends Handler {
	ItemListHandler(ItemListFragment paramItemListFragment) {
		super();
		this.fragment = paramItemListFragment;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 1:
			// Needs an earlier 4 message to have set items; obj is a boxed row index into that
			// list.
			int i = ((Integer) message.obj).intValue();
			ItemListFragment.updateItem(
					this.fragment,
					(CommodityItem) this.fragment.items.get(i));
			break;
		case 5:
			Toast.makeText(this.fragment.context, "网络异常,连接服务器失败！",
					Toast.LENGTH_SHORT).show();
			break;
		case 4:
			this.fragment.items = ((List) message.obj);
			// The adapter gets this same handler, so messages it posts come back here.
			AccountAdapter oAdapter = new AccountAdapter(
					this.fragment.context, this.fragment.items,
					this.fragment.handler);
			this.fragment.listView.setAdapter(oAdapter);
		}
		super.handleMessage(message);
	}

	final ItemListFragment fragment;
}
