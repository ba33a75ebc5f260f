/*
 * Turns a tap in the game gallery into a game choice on GameChooseActivity, or into its share
 * screen for the fourth tab.
 */
package com.solvotro.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择游戏: 热身为多空竞赛, 标准、复盘、对战为对战场次 1、2、3, 练习为K线形态练习
 */
final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final GameChooseActivity activity;

	GalleryItemClickListener(GameChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions wrap every five, so position 8 is tab 3 and opens sharing; tabs 0, 1, 2 and 4
		// send "space", "1", "2" and "3".
		int tab = position % 5;
		if (tab == 3) {
			activity.openShare();
		} else {
			activity.chooseGame(tab == 0 ? "space" : tab == 4 ? "3" : String.valueOf(tab));
		}
	}
}
