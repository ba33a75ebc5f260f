/*
 * Callbacks a "mine" fragment uses to go back and to open payment, message detail, settings or
 * help pages, and to set the text shared from the current page.
 */
package com.fragment.host;

import com.solvotro.base.CommodityItem;
import com.solvotro.base.MessageItem;

/**
 * Host of the "mine" screens and their title bar, implemented by MimeMainActivity.
 */
public interface ActivityCallback {
	void navigateBack();

	void showPayment(CommodityItem commodity);

	void showMessageDetail(MessageItem message);

	void setShareInfo(String shareTitle, String shareText);

	void showNicknameEditor();

	void showKlineReport();

	void showBattleReport();

	void showProductIntro();

	void showTradeRules();

	void showFriendCircleHelp();

	void showPasswordChange();

	void showPhoneBinding();
}
