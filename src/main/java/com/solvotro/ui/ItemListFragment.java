/*
 * Shows a list of commodity items loaded off the main thread: onCreateView starts a
 * CommodityLoadThread that reports to an ItemListHandler, which fills items and the list adapter,
 * and a chosen row comes back through updateItem to the host activity's payment screen.
 */
package com.solvotro.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fragment.host.ActivityCallback;
import com.solvotro.base.CommodityItem;
import com.solvotro.base.UserInfo;
import com.solvotro.task.CommodityLoadThread;

import java.util.List;

public final class ItemListFragment extends Fragment {
	Handler handler;
	ListView listView;
	List items;
	Context context;
	private UserInfo userInfo;
	private View rootView;

	/**
	 * Opens payment for the item only when the host activity implements ActivityCallback;
	 * otherwise the tap is dropped.
	 */
	static void updateItem(ItemListFragment paramItemListFragment, CommodityItem paramCommodityItem)
	{
		if ((paramItemListFragment.getActivity() instanceof ActivityCallback))
			((ActivityCallback)paramItemListFragment.getActivity()).showPayment(paramCommodityItem);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
	{
		rootView = inflater.inflate(R.layout.fragment_account2, viewGroup, false);
		this.handler = new ItemListHandler(this);
		this.listView = ((ListView)this.rootView.findViewById(R.id.account_listview));
		new CommodityLoadThread(getActivity(), this.handler).start();
		// context is assigned after the load thread starts, yet the handler was created on the
		// main thread and handles nothing until onCreateView returns, so replies always find it
		// set.
		this.context = getActivity();
		this.userInfo = UserInfo.getInstance(getActivity());
		return this.rootView;
	}
}
