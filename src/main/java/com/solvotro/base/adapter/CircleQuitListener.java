/*
 * Quit-button handler for a circle row: it starts a CircleRequest for that circle with flag 0,
 * using the adapter's context and handler. Unlike joining, it neither checks nor changes the
 * adapter's count.
 */
package com.solvotro.base.adapter;

import android.view.View;

import com.solvotro.base.CircleInfo;
import com.solvotro.task.CircleRequest;

final class CircleQuitListener implements View.OnClickListener {
	private final CircleInfo circle;
	final PositionAdapter2 adapter;
	CircleQuitListener(PositionAdapter2 adapter, CircleInfo info) {
		this.adapter = adapter;
		this.circle = info;
	}

	@Override
	public final void onClick(View paramView) {
		new CircleRequest(adapter.context, adapter.handler, circle.getId(), 0).start();
	}
}
