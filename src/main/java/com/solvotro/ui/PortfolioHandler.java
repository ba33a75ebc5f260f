/*
 * Applies messages to PortfolioFragment, chosen by msg.what. 0 delivers AccountInfo, 3 asks the
 * AccountHost to exit, and 4 and 5 report data and connection problems. 7 marks a selected
 * holding, and 8, 9 and 10 open tabs 6, 1 and 2 for a stock code.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fragment.callback.AccountHost;
import com.solvotro.base.AccountInfo;

/**
 * Handler
 *
 */
final class PortfolioHandler extends Handler {
	/**
	 * PortfolioFragment
	 */
	final PortfolioFragment fragment;

	/**
	 * 构造函数
	 */
	PortfolioHandler(PortfolioFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			fragment.accountInfo = (AccountInfo) msg.obj;
			fragment.updateView();
			break;
		case 3:
			if (fragment.getActivity() instanceof AccountHost) {
				AccountHost listener = (AccountHost) fragment.getActivity();
				listener.onExitRequested();
			}

			break;
		case 4:
			Toast.makeText(fragment.context, "数据异常", Toast.LENGTH_SHORT).show();
			break;
		case 5:
			// The message carries the current failure count. At 3 or more a toast is shown and the
			// count is reset to 0, so the next poll passes 0 to UserInfoThread.
			fragment.failCount = ((Integer) msg.obj).intValue();
			if (fragment.failCount >= 3) {
				Toast.makeText(fragment.context, "网络异常,连接服务器失败！",
						Toast.LENGTH_SHORT).show();
				fragment.failCount = 0;
			}
			break;

		case 7:
			// Needs stockAdapter, which only exists after a message 0 has run updateView.
			fragment.selectedCode = (String) msg.obj;
			fragment.stockAdapter.setSelectedCode(fragment.selectedCode);
			fragment.stockAdapter.refresh();

			break;
		case 8:
			String code = (String) msg.obj;
			// An empty code opens nothing; otherwise the host receives the tab number, its title
			// and the code.
			if(!"".equals(code)){
			if (fragment.getActivity() instanceof AccountHost) {
				AccountHost listener = (AccountHost) fragment.getActivity();
				listener.openStockWithParameter(6,
						PortfolioFragment.tabTitle(6),
						code);
			}
			}
			break;
		case 9:
			String code1 = (String) msg.obj;
			if(!"".equals(code1)){
				if (fragment.getActivity() instanceof AccountHost) {
					AccountHost listener = (AccountHost) fragment.getActivity();
					listener.openStockWithParameter(1, PortfolioFragment
							.tabTitle(1), code1);
				}
			}
			break;
		case 10:
			String code2 = (String) msg.obj;
			if(!"".equals(code2)){
				if (fragment.getActivity() instanceof AccountHost) {
					AccountHost listener = (AccountHost) fragment.getActivity();
					listener.openStockWithParameter(2, PortfolioFragment
							.tabTitle(2), code2);
				}
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
