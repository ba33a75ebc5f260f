/*
 * Message handler for SearchFragment, run on the thread that created it. Code 0 installs a result
 * list in a new PositionAdapter. Code 9 stores the chosen entry and opens the join dialog. Codes 4
 * and 5 show data and network error toasts.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.StockHolding;
import com.solvotro.base.adapter.PositionAdapter;

import java.util.List;

/**
 * 消息处理中心
 */
final class ListMessageHandler extends Handler {

	final SearchFragment owner;

	ListMessageHandler(SearchFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.owner.resultList = (List) msg.obj;
			// A null result leaves the previous adapter and rows in place.
			if (this.owner.resultList != null) {
				this.owner.searchAdapter = new PositionAdapter(
						this.owner.context, this.owner.resultList,
						this.owner.handler);
				this.owner.listView.setAdapter(this.owner.searchAdapter);
			}
			break;
		case 9:
			// The entry is kept on the fragment before the dialog opens; JoinClickListener then
			// applies with its stock id.
			this.owner.applyInfo = (StockHolding) msg.obj;
			SearchFragment.showJoinDialog(this.owner, this.owner.applyInfo);
			break;
		case 4: // 数据异常
			Toast.makeText(this.owner.context, "数据异常！", Toast.LENGTH_SHORT).show();
			break;
		case 5: // 网络异常
			Toast.makeText(this.owner.context, "网络异常,正在连接服务器！", Toast.LENGTH_SHORT).show();
		}

		super.handleMessage(msg);
	}
}
