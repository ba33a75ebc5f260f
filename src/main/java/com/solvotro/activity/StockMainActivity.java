/*
 * Hosts the stock trading screens: a ShareFragment in contentArea carries the title and the share
 * and record buttons, and one feature fragment at a time fills detailArea. The type extra picks
 * the first feature fragment in onCreate, and the PlayListener callbacks switch to others. Each
 * switch pushes the fragment and title to return to onto two parallel lists. The back key pops
 * them one step at a time until the lists run out, and then the activity finishes. Feature
 * fragments are created on first use and reused after that.
 */
package com.solvotro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.framework.callback.PlayListener;
import com.solvotro.base.UserInfo;
import com.solvotro.base.activity.BaseFragmentActivity;
import com.solvotro.config.ServerUrls;
import com.solvotro.ui.BuyFragment;
import com.solvotro.ui.HoldingsFragment;
import com.solvotro.ui.OrderListFragment;
import com.solvotro.ui.PositionFragment;
import com.solvotro.ui.RankFragment3;
import com.solvotro.ui.ShareFragment;
import com.solvotro.ui.StockDetailFragment;
import com.solvotro.ui.TradeFragment;
import com.solvotro.ui.TransferFragment;
import com.solvotro.ui.WebFragment;

import java.util.ArrayList;
import java.util.List;

public class StockMainActivity extends BaseFragmentActivity implements
		PlayListener {
	// 转区
	private Fragment stockListFragment;
	// 买入
	private Fragment buyFragment;
	// 卖出交易
	private Fragment sellFragment;
	// 撤单
	private Fragment revokeFragment;

	// 持仓
	private Fragment holdingsFragment;
	// 交易明细
	private Fragment detailFragment;
	// 当前显示
	private Fragment currentFragment;
	// 刷新等待图标
	private ProgressBar progressBar;
	private ImageButton imageButton;
	// 碎片堆栈
	private List fragmentStack = null;
	// 标题堆栈
	private List titleStack = null;
	// 弹出的fragment
	private Fragment poppedFragment = null;
	// 弹出的标题
	private String poppedTitle = "";

	private UserInfo userSession;
	// fragment事务管理
	private FragmentManager fragmentManager;

	// 标题
	private String title;
	// 功能类型 -1:无 0:转区 1:买入 2:卖出 3:撤单 4:持仓 5:排行 6:交易明细
	private int type;
	// 参数
	private String parameter;
	/**
	 * Counts window focus changes, both gains and losses; the title is set from it only on the
	 * first change.
	 */
	private int focusCount = 0;

	// 服务器消息处理
	Handler handler;
	// 大战详情
	private Fragment battleFragment;
	// 排行榜
	private Fragment rankingFragment;
	// 共享页面
	private Fragment contentFragment;
	/**
	 * Created on the first switchTradeTab call and reused after that.
	 */
	Fragment klineFragment;

	/**
	 * fragment替换
	 * 
	 * @param fragment
	 */
	private void replaceFragment(Fragment fragment) {
		// Slides the new fragment in from the left. The transaction is not added to the back
		// stack, so back navigation depends only on fragmentStack, and callers set currentFragment
		// themselves.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
		ft.replace(R.id.detailArea, fragment);
		ft.commit();
	}

	/**
	 * 压栈
	 * 
	 * @param fragment
	 * @param title
	 */
	private void pushFragment(Fragment fragment, String title) {
		// Both lists are made on the first push and always grow together, so the same index holds
		// a fragment and its title.
		if (fragmentStack == null) {
			fragmentStack = new ArrayList();
		}
		if (titleStack == null) {
			titleStack = new ArrayList();
		}
		fragmentStack.add(fragment);
		titleStack.add(title);

	}

	/**
	 * 出栈
	 */
	@Override
	public final void popFragment() {
		// Takes the last fragment and title off both lists; an empty stack leaves poppedFragment
		// null.
		if (fragmentStack == null || fragmentStack.size() == 0
				|| titleStack == null || titleStack.size() == 0) {
			poppedFragment = null;
			poppedTitle = "";
		} else {
			int s1 = fragmentStack.size();
			int s2 = titleStack.size();
			poppedFragment = (Fragment) fragmentStack.get(s1 - 1);
			poppedTitle = (String) titleStack.get(s2 - 1);
			fragmentStack.remove(s1 - 1);
			titleStack.remove(s2 - 1);
		}
		// A null popped entry, from an empty stack or from a fragment field pushed before it was
		// created, finishes the activity. Otherwise the fragment slides in from the right, becomes
		// current and restores its title. For example, opened with type 6 and then showBuy, the
		// stack holds the detail fragment with 交易明细: one back returns there and the next finishes.
		if (poppedFragment != null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
			ft.replace(R.id.detailArea, poppedFragment);
			currentFragment = poppedFragment;
			ft.commit();
			((ShareFragment) contentFragment).setTitle(poppedTitle);

			// Reset so that no popped state carries into the next call.
			poppedFragment = null;
			poppedTitle = "";

		} else {
			this.finish();
		}
	}

	// 显示交易规则
	@Override
	public final void switchTradeTab(int index) {
		// Index 0 queues the buy view and 1 the sell view as the back target; any other index
		// pushes nothing.
		switch (index) {
		case 0:
			pushFragment(buyFragment, "买入");
			break;
		case 1:
			pushFragment(sellFragment, "卖出");
			break;
		}
		// The time parameter gives each load a distinct URL.
		String url = ServerUrls.tradeRuleUrl + "?time="
				+ System.currentTimeMillis();
		if (klineFragment == null)
			klineFragment = new WebFragment();
		replaceFragment(klineFragment);
		// The URL goes to a StockDelayedSendThread started with this activity; currentFragment is
		// not changed, so setRefreshViews still acts on the previous trade fragment.
		StockDelayedSendThread thread = new StockDelayedSendThread(this, url);
		thread.start();

		((ShareFragment) contentFragment).setTitle("交易规则");

	}

	/**
	 * 绑定进度条 两个
	 * 
	 * @param progressBar
	 * @param imageView
	 */
	@Override
	public final void setRefreshViews(ProgressBar progressBar,
			ImageButton imageView) {
		// The views are kept and handed to whichever of the buy, sell or revoke fragments is
		// current, compared by identity; with any other fragment current they are only stored.
		this.progressBar = progressBar;
		this.imageButton = imageView;
		if (currentFragment == buyFragment) {
			BuyFragment bf = (BuyFragment) buyFragment;
			bf.startSearch(this.progressBar, this.imageButton);
		} else if (currentFragment == sellFragment) {
			TradeFragment tf = (TradeFragment) sellFragment;
			tf.bindLoading(this.progressBar, this.imageButton);
		} else if (currentFragment == revokeFragment) {
			OrderListFragment of = (OrderListFragment) revokeFragment;
			of.loadOrders(true, this.progressBar, this.imageButton);
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// 清除Cookie
		CookieSyncManager.createInstance(this);
		// All WebView cookies are removed before any fragment loads, so each visit starts with
		// none.
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeAllCookie();
		// 获得fragment事务管理
		fragmentManager = getSupportFragmentManager();
		setContentView(R.layout.activity_content_main);
		// 获取意图参数
		Intent intent = getIntent();
		focusCount = 0;
		userSession = UserInfo.getInstance(this);
		// 标题
		this.title = intent.getExtras().getString("title");
		// 功能类型 -1:无 0:转区 1:买入 2:卖出 3:撤单 4:持仓 5:排行 6:交易明细
		this.type = intent.getExtras().getInt("type", -1);
		// 参数
		this.parameter = intent.getExtras().getString("parameter");

		if (handler == null)
			handler = new StockMessageHandler(this);
		// fragment重新显示
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// A new ShareFragment is made on each create. commit() runs later on the main thread, so
		// the title and button setters below act before it is attached, and onWindowFocusChanged
		// sets the title again on the first focus change.
		contentFragment = new ShareFragment();

		ft.replace(R.id.contentArea, this.contentFragment);
		ft.commit();
		((ShareFragment) contentFragment).setTitle(this.title);
		// 默认隐藏分享按钮
		((ShareFragment) contentFragment).setShowShareButton(false);
		// 默认隐藏交易记录按钮
		((ShareFragment) contentFragment).setShowRecordButton(false);

		// A missing type extra gives -1, which matches no case and leaves detailArea empty;
		// getExtras() itself must not be null.
		switch (this.type) {
		case 0:
			if (stockListFragment == null)
				stockListFragment = new TransferFragment();
			replaceFragment(stockListFragment);
			break;
		// Types 1 to 3 also set currentFragment, which setRefreshViews dispatches on, and show the
		// record button; types 0, 4, 5 and 6 do neither.
		case 1:
			if (buyFragment == null)
				buyFragment = new BuyFragment();
			if (this.parameter != null || "".equals(this.parameter))
				((BuyFragment) buyFragment).setPendingCode(this.parameter);

			((ShareFragment) contentFragment).setShowRecordButton(true);
			currentFragment = buyFragment;
			replaceFragment(buyFragment);
			break;
		case 2:
			if (sellFragment == null)
				sellFragment = new TradeFragment();
			if (this.parameter != null || "".equals(this.parameter))
				((TradeFragment) sellFragment).setPendingArgs(this.parameter);
			((ShareFragment) contentFragment).setShowRecordButton(true);
			currentFragment = sellFragment;
			replaceFragment(sellFragment);
			break;
		case 3:
			if (revokeFragment == null)
				revokeFragment = new OrderListFragment();
			((ShareFragment) contentFragment).setShowRecordButton(true);
			currentFragment = revokeFragment;
			replaceFragment(revokeFragment);
			break;
		case 4:
			if (holdingsFragment == null)
				holdingsFragment = new HoldingsFragment();
			replaceFragment(holdingsFragment);
			break;
		case 5:
			if (rankingFragment == null)
				rankingFragment = new RankFragment3();
			replaceFragment(rankingFragment);
			break;
		// Type 6 creates the detail fragment that showBuy and showSell later push as their back
		// target.
		case 6:
			if (detailFragment == null)
				detailFragment = new StockDetailFragment();
			if (this.parameter != null || "".equals(this.parameter))
				((StockDetailFragment) detailFragment)
						.setStockCode(this.parameter);
			replaceFragment(detailFragment);
			break;

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on ACTION_DOWN and steps the fragment stack instead of closing the
		// activity directly; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				this.popFragment();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("onRestart()");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		focusCount++;
		if (1 == focusCount)
			((ShareFragment) contentFragment).setTitle(title);

		// Runs on every focus change, gain or loss, while the share fragment reports
		// isShareDone().
		if (contentFragment != null
				&& ((ShareFragment) contentFragment).isShareDone()) {
			((ShareFragment) contentFragment).startScreenshot();
		}
	}

	@Override
	public final void showRevoke() {
		// Shows the order list under the 撤单 title and queues the buy view as its back target.
		if (revokeFragment == null)
			revokeFragment = new OrderListFragment();
		replaceFragment(revokeFragment);
		currentFragment = revokeFragment;
		title = "撤单";

		((ShareFragment) contentFragment).setTitle(title);
		pushFragment(buyFragment, "买入");

	}

	@Override
	public final void showBattle(String accountCode) {
		// Loads the given account into the battle fragment, shows the share button and queues the
		// ranking list, titled 排行榜, as the back target.
		if (battleFragment == null)
			battleFragment = new PositionFragment();
		replaceFragment(battleFragment);
		((PositionFragment) battleFragment).loadAccount(accountCode);
		title = "实盘大战";
		// 显示分享按钮
		((ShareFragment) contentFragment).setShowShareButton(true);
		((ShareFragment) contentFragment).showShareButton();
		((ShareFragment) contentFragment).setTitle(title);
		// 压栈
		pushFragment(rankingFragment, "排行榜");
	}

	@Override
	public final void showBuy(String accountCode) {
		// Passes the account code through setPendingCode, shows the record button and queues the
		// detail fragment as the back target. If no detail fragment was created, that entry is
		// null and back finishes the activity.
		if (buyFragment == null)
			buyFragment = new BuyFragment();
		((BuyFragment) buyFragment).setPendingCode(accountCode);
		title = "买入";
		((ShareFragment) contentFragment).showRecordButton();
		((ShareFragment) contentFragment).setTitle(title);
		replaceFragment(buyFragment);
		currentFragment = buyFragment;
		// 压栈
		pushFragment(detailFragment, "交易明细");

	}

	@Override
	public final void showSell(String accountCode) {
		// Works like showBuy for the sell view, with the code passed through setPendingArgs.
		if (sellFragment == null)
			sellFragment = new TradeFragment();
		((TradeFragment) sellFragment).setPendingArgs(accountCode);
		title = "卖出";
		((ShareFragment) contentFragment).setTitle(title);
		((ShareFragment) contentFragment).showRecordButton();
		replaceFragment(sellFragment);
		currentFragment = sellFragment;
		// 压栈
		pushFragment(detailFragment, "交易明细");

	}
}
