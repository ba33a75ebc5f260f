/*
 * Daily gold screen: it shows the user's gold and assets, five login-reward day tiles, today's
 * reward and a task list. onCreateView binds the views, creates a RewardHandler and starts
 * TaskListLoader with it. showDayRewards, markTaskDone and receiveReward are package-private. They
 * rely on items, itemAdapter and memberId, which other code in the package must set.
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
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.RewardInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.RewardListAdapter;
import com.solvotro.service.DataApplication;
import com.solvotro.task.TaskListLoader;
import com.solvotro.task.TaskGiftThread;
import com.solvotro.view.ItemDayGoldView;

import java.util.ArrayList;
import java.util.List;

public final class DailyGoldFragment extends Fragment {

	Context context;
	Handler handler;
	UserInfo user;
	/**
	 * RewardInfo entries behind the task list; null until set, a case markTaskDone tolerates.
	 */
	List items;
	RewardListAdapter itemAdapter;
	/**
	 * Task id that markTaskDone compares with RewardInfo.getId().
	 */
	int memberId;
	ItemDayGoldView dayOneView;
	ItemDayGoldView dayTwoView;
	ItemDayGoldView dayThreeView;
	ItemDayGoldView dayFourView;
	ItemDayGoldView dayFiveView;
	ListView listView;
	TextView totalGoldText;
	private TextView assetsText;
	TextView rewardText;
	private View rootView;

	/**
	 * type is passed through to TaskGiftThread unchanged; the result comes back on the handler.
	 */
	final void receiveReward(int taskId, int type) {
		new TaskGiftThread(this.context, this.handler, taskId, type).start();
	}

	// 显示五天的签到金币，并标记已领取的天数
	final void showDayRewards() {
		int dayCount = 5;
		int i = 0;
		// A comma-separated reward list with fewer than seven entries leaves the tiles unchanged.
		String rewards = this.user.getLoginGiftList();
		if (rewards != "") {
			String[] golds = rewards.split(",");
			if (golds.length < 7) {
				return;
			}
			int day = this.user.getLoginDays();
			// A day outside 0 to 6 falls back to day 6, the last entry.
			if (golds.length < 7 || day < 0 || day >= 7) {
				day = 6;
			}
			this.dayOneView.setDayTitle("第一天");
			this.dayTwoView.setDayTitle("第二天");
			this.dayThreeView.setDayTitle("第三天");
			this.dayFourView.setDayTitle("第四天");
			this.dayFiveView.setDayTitle("第五天");
			// Only the first five entries fill the tiles, but golds[day] can reach index 6, so day
			// 6 shows the seventh value in rewardText.
			this.dayOneView.setGold(golds[0]);
			this.dayTwoView.setGold(golds[1]);
			this.dayThreeView.setGold(golds[2]);
			this.dayFourView.setGold(golds[3]);
			this.dayFiveView.setGold(golds[4]);
			this.rewardText.setText(golds[day] + "金币");
			List views = new ArrayList();
			views.add(this.dayOneView);
			views.add(this.dayTwoView);
			views.add(this.dayThreeView);
			views.add(this.dayFourView);
			views.add(this.dayFiveView);
			// dayCount is the smaller of day and 5. Day 3 marks tiles one to three, and day 6
			// marks all five.
			if (day <= 5) {
				dayCount = day;
			}
			for (; i < dayCount; i++) {
				if (i != dayCount || DataApplication.RewardGold != 1) {
					((ItemDayGoldView) views.get(i)).markReceived();
				}
			}
		}
	}

	// 将与 memberId 相同的任务状态置为 1 并刷新列表
	final void markTaskDone() {
		// A null or empty list is skipped, so itemAdapter is touched only when items exist. Every
		// entry with the matching id is set to status 1, not just the first.
		if (this.items != null && this.items.size() != 0) {
			int size = this.items.size();
			for (int i = 0; i < size; i++) {
				if (this.memberId == ((RewardInfo) this.items.get(i)).getId()) {
					((RewardInfo) this.items.get(i)).setStatus(1);
				}
			}
			this.itemAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_day_gold_layout,
				container, false);

		handler = new RewardHandler(this);

		this.dayOneView = ((ItemDayGoldView) this.rootView
				.findViewById(R.id.dayOne));
		this.dayTwoView = ((ItemDayGoldView) this.rootView
				.findViewById(R.id.dayTwo));
		this.dayThreeView = ((ItemDayGoldView) this.rootView
				.findViewById(R.id.dayThree));
		this.dayFourView = ((ItemDayGoldView) this.rootView
				.findViewById(R.id.dayFour));
		this.dayFiveView = ((ItemDayGoldView) this.rootView
				.findViewById(R.id.dayFive));
		this.totalGoldText = ((TextView) this.rootView
				.findViewById(R.id.reward_TotalGold_text));
		this.assetsText = ((TextView) this.rootView
				.findViewById(R.id.reward_Assets_text));
		this.rewardText = ((TextView) this.rootView
				.findViewById(R.id.circle_reward_text));
		this.listView = ((ListView) this.rootView.findViewById(R.id.listview));

		this.context = getActivity();
		this.user = UserInfo.getInstance(getActivity());
		
		// Gold and assets are read once here; this class does not refresh them later.
		this.totalGoldText.setText(this.user.getGold() + "金币");
		this.assetsText.setText(this.user.getAssets() + "资产");

		// The loader runs off the main thread and reports through the handler created above, so
		// that handler must exist before this point.
		new TaskListLoader(this.context, this.handler).start();

		return this.rootView;
	}
}
