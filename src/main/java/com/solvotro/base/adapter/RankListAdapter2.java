/*
 * Adapter that shows three fixed rank pages, day, week and month, each as a header plus a nested
 * ListView fed by a FriendsListAdapter. Each getView call overwrites the shared currentList and
 * currentTab fields and then builds the inner adapter from them. It then measures every inner row
 * so the nested list can be stretched to its full height. Header taps go through
 * RankTabClickListener to the supplied Handler.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solvotro.R;
import com.solvotro.base.RankDataSource;
import com.solvotro.base.UserInfo;
import com.solvotro.service.ImageLoaderFriendsFingure;
import com.solvotro.view.ItemView;

import java.util.List;

public final class RankListAdapter2 extends BaseAdapter {
	/**
	 * Passed to each FriendsListAdapter built in getView; clearSelection sets it to -1, which
	 * affects only rows bound afterwards.
	 */
	private int selectedIndex;
	private List weekRankList;
	private List monthRankList;
	private List dayRankList;
	private Context context;
	private List currentList;
	private int pendingIndex = 0;
	private int currentTab;
	private UserInfo userInfo;
	Handler handler;
	private ImageLoaderFriendsFingure imageLoader;

	public RankListAdapter2(Context context, RankDataSource dataSource, Handler handler, ImageLoaderFriendsFingure imageLoader) {
		this.context = context;
		this.handler = handler;
		dayRankList = dataSource.getDayRankList();
		weekRankList = dataSource.getWeekRankList();
		monthRankList = dataSource.getMonthRankList();
		selectedIndex = dataSource.getSelectedIndex();
		userInfo = UserInfo.getInstance(context);
		this.imageLoader = imageLoader;

	}

	public final void clearSelection() {
		selectedIndex = -1;
	}

	@Override
	public final int getCount() {
		// Always three rows, one per rank period, whatever the lists hold.
		return 3;
	}

	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder4 holder;
		if (convertView == null) {
			holder = new RankViewHolder4();
			convertView = LayoutInflater.from(context).inflate(R.layout.main_rank_item, null);
			holder.rankList = (ListView)convertView.findViewById(R.id.rank_list);
			holder.itemView = (ItemView)convertView.findViewById(R.id.rank_holder_item);
			convertView.setTag(holder);
		} else {
			holder = (RankViewHolder4)convertView.getTag();
		}
		holder.itemView.reset();
		// Position 0, 1 or 2 picks the day, week or month list with type 1, 2 or 3; the type
		// becomes the code of the click message.
		if (position == 0) { // 日赢金币榜
			currentList = dayRankList;
			holder.itemView.setTitle("日赢金币榜");
			currentTab = 1;
			holder.rankType = 1;
		} else if (position == 1) { // 周赢利率榜
			currentList = weekRankList;
			holder.itemView.setTitle("周赢利率榜");
			currentTab = 2;
			holder.rankType = 2;
		} else if (position == 2) { // 月红包榜
			currentList = monthRankList;
			holder.itemView.setTitle("月红包榜");
			currentTab = 3;
			holder.rankType = 3;
		}
		holder.itemView.setOnClickListener(new RankTabClickListener(this, holder));
		// A fresh inner adapter is built on every bind, reading the currentList and currentTab
		// just set.
		FriendsListAdapter rankListAdapter = new FriendsListAdapter(context, selectedIndex, currentList, currentTab, handler, imageLoader);
		holder.rankList.setAdapter(rankListAdapter);
		
		// 获取ListView对应的Adapter
        ListAdapter listAdapter = holder.rankList.getAdapter(); 
        if (listAdapter == null) {
            // pre-condition
            return convertView;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, holder.rankList);
            // A measure spec of 0 means UNSPECIFIED with no size, so each row reports its natural
            // height.
            listItem.measure(0, 0); // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        // Requires the list's layout params to be MarginLayoutParams, because they are cast below
        // and the cast throws ClassCastException otherwise.
        ViewGroup.LayoutParams params = holder.rankList.getLayoutParams();
        // For example, three rows of 100px with a 2px divider give 300 + 2 * 2 = 304px, enough to
        // show every row without inner scrolling.
        params.height = totalHeight + (holder.rankList.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        holder.rankList.setLayoutParams(params);
        
		return convertView;
	}

}
