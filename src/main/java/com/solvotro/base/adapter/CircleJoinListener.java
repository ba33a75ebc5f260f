/*
 * Join-button handler for a circle row: it counts the join on the adapter and starts a
 * CircleRequest for the circle, or shows a toast once the limit is reached.
 */
package com.solvotro.base.adapter;

import android.view.View;
import android.widget.Toast;

import com.solvotro.base.CircleInfo;
import com.solvotro.task.CircleRequest;

final class CircleJoinListener implements View.OnClickListener {
	private final CircleInfo circle;
	final PositionAdapter2 adapter;
	CircleJoinListener(PositionAdapter2 adapter, CircleInfo info) {
		this.adapter = adapter;
		this.circle = info;
	}

	@Override
	public final void onClick(View paramView) {
		// A circle holds at most 199 members
		if (adapter.count < 199) {
			// For example, a count of 198 passes and becomes 199; at 199 the toast shows and no
			// request starts.
			adapter.count++;
			// Passes 1 where CircleQuitListener passes 0.
			new CircleRequest(adapter.context, adapter.handler, circle.getId(), 1)
					.start();

			return;
		} else {
			Toast.makeText(adapter.context, "对不起，您的圈子人数已到上限", Toast.LENGTH_SHORT).show();
		}
	}
}
