/*
 * Restarts the game from the result screen. Only CT games are checked: Tool.hadEnoughGold compares
 * the intent's type extra with the user's gold, and a shortfall shows a toast instead. Any other
 * game type restarts at once through continueGame("restart").
 */
package com.solvotro.activity;

import android.view.View;
import android.widget.Toast;

import com.solvotro.base.GameType;
import com.solvotro.service.Tool;

final class RestartGameListener implements View.OnClickListener {

	final GameResultActivity activity;

	RestartGameListener(final GameResultActivity gameResultActivity) {
		this.activity = gameResultActivity;
	}

	@Override
	public final void onClick(final View v) {

		// 重新加载
		if (this.activity.game.getGameType() == GameType.CT
				// 用户金币不足？
				&& !Tool.hadEnoughGold(this.activity.getIntent()
						.getStringExtra("type"), this.activity.userCopy
						.getGold())) {
			// 不能重新开始游戏框
			Toast.makeText(this.activity, "金币不足", Toast.LENGTH_SHORT).show();
		} else {

			this.activity.continueGame("restart");
		}
	}
}
