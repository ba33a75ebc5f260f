/*
 * Applies PositionFragment's background results on the thread of its Looper. -1 and 0 show error
 * toasts, 1 and 2 store and bind the account or the history list, and 11 and 12 switch between the
 * two layouts.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solvotro.base.AccountInfo;
import com.solvotro.task.EredarHistoryThread;

import java.util.List;

final class PositionHandler extends Handler {
	final PositionFragment owner;

	PositionHandler(PositionFragment assetFragment) {
		super();
		this.owner = assetFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;

		case -1:
			Toast.makeText(owner.getActivity(), "无法连接服务器!", Toast.LENGTH_SHORT)
					.show();
			break;

		case 0:
			Toast.makeText(owner.getActivity(), "数据异常!", Toast.LENGTH_SHORT).show();
			break;

		case 1:
			owner.accountInfo = (AccountInfo) msg.obj;
			// A null payload still clears accountInfo and leaves the blanked fields as they are.
			if (owner.accountInfo != null) {
				owner.bindDetail();
			}
			break;

		case 2:
			owner.holdings = (List) msg.obj;
			owner.bindHoldings();
			break;

		case 11:
			owner.bindDetail();
			break;

		case 12:
			owner.emptyLayout.setVisibility(View.GONE);
			owner.detailLayout.setVisibility(View.VISIBLE);
			// History is fetched once per account: the request gets owner.uiHandler so its result
			// can come back here, and later switches reuse the stored list until clearFields
			// resets it.
			if (owner.holdings == null) {
				EredarHistoryThread eredarHistoryThread = new EredarHistoryThread(
						owner.getActivity(), owner.uiHandler,
						owner.accountCode);
				eredarHistoryThread.start();
			} else {
				owner.bindHoldings();
			}
			break;
		}

		super.handleMessage(msg);
	}
}
