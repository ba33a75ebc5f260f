/*
 * Hosts a header ShareFragment above a swappable content area, and picks the first content screen
 * from the launching intent's "type" extra (0 to 8). Each show method puts a cached fragment into
 * the content area, sets the header title, and pushes the screen to return to, with its title,
 * onto two parallel lists. navigateBack pops those lists to restore the previous screen and title,
 * and finishes the activity once they are empty. While a kline or battle report is active, title
 * refreshes and window focus changes ask the header for a screenshot until it reports the share as
 * done.
 */
package com.solvotro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.fragment.host.ActivityCallback;
import com.login.callback.LoginListener;
import com.solvotro.base.CommodityItem;
import com.solvotro.base.MessageItem;
import com.solvotro.base.UserInfo;
import com.solvotro.base.activity.BaseFragmentActivity;
import com.solvotro.config.ServerUrls;
import com.solvotro.task.BindMobileThread;
import com.solvotro.ui.AccountFragment;
import com.solvotro.ui.AnnouncementFragment;
import com.solvotro.ui.ChatFragment;
import com.solvotro.ui.DailyGoldFragment;
import com.solvotro.ui.ItemListFragment;
import com.solvotro.ui.MaSettingsFragment;
import com.solvotro.ui.MenuFragment;
import com.solvotro.ui.NicknameFragment;
import com.solvotro.ui.OrderDetailFragment;
import com.solvotro.ui.PasswordChangeFragment;
import com.solvotro.ui.PayFragment;
import com.solvotro.ui.RegisterFragment2;
import com.solvotro.ui.ReportFragment;
import com.solvotro.ui.ReportFragment2;
import com.solvotro.ui.ReportFragment3;
import com.solvotro.ui.ShareFragment;
import com.solvotro.ui.TradeListFragment;
import com.solvotro.ui.WebFragment;

import java.util.ArrayList;
import java.util.List;

public class MimeMainActivity extends BaseFragmentActivity implements
OnClickListener, ActivityCallback, LoginListener
{
    // Fragment references
    private Fragment contentFragment;
    /**
     * The content screens below are built on first use and reused afterwards, so going back to one
     * shows the same instance.
     */
    private Fragment personalInfoFragment;
    private Fragment nicknameFragment;
    private Fragment exerciseFragment;
    private Fragment shopFragment;
    private Fragment paymentFragment;
    Fragment webFragment;
    private Fragment settingsFragment;
    private Fragment dataFragment;
    private Fragment helpFragment;
    private Fragment rankFragment;
    private Fragment personalReportFragment;
    private Fragment klineReportFragment;
    private Fragment battleReportFragment;
    private Fragment messageListFragment;
    private Fragment messageDetailFragment;
    private Fragment passwordFragment;
    private Fragment phoneFragment;
    /**
     * The report screen (kline or battle) now on display. While it is non-null, refreshTitle and
     * onWindowFocusChanged may request a screenshot; navigateBack sets it to null when returning
     * to the personal report.
     */
    private Fragment activeFragment;


    /**
     * Current header title. It is first read from the intent, then overwritten by the show
     * methods, and reapplied on the first window focus change.
     */
    private String title;
    /**
     * Intent "type" extra that picks the starting screen in onCreate. It is -1 when absent, which
     * matches no case and leaves the content area empty.
     */
    private int type;



    /**
     * Values from the "msg_my_timestamp" and "msg_notice_timestamp" extras (-1 when absent),
     * handed to the announcement screen when onCreate builds it.
     */
    private int myTimestamp;
    private int noticeTimestamp;
    private FragmentManager fragmentManager;
    private UserInfo userSession;
    private InputMethodManager inputMethodManager;
    /**
     * Screens to go back to. titleStack holds the matching header title at the same position. Both
     * lists are created lazily by pushFragment and popped together by navigateBack.
     */
    private List fragmentStack = null;
    private List titleStack = null;
    private Fragment poppedFragment = null;    // Temporary variable
    private String poppedTitle = "";        // Temporary variable
    /**
     * Created in onCreate as a MimeMessageHandler and passed to BindMobileThread in register.
     */
    Handler handler;
    // Number of window focus changes; the title is applied on the first one
    private int windowFocusCount = 0;
    // Shows a new fragment
    private final void showFragment(Fragment fragment) {
        // Replaces whatever fills fragment_layout, using zoom animations. The transaction is not
        // added to the FragmentManager back stack, so going back depends on fragmentStack instead.
        FragmentTransaction transactions = fragmentManager.beginTransaction();
        // Set animations
        transactions.setCustomAnimations(
                R.anim.zoomin, R.anim.zoomout);
        transactions.replace(R.id.fragment_layout, fragment);
        transactions.commit();
    }

    // Push a fragment and its corresponding view title to their stacks
    private final void pushFragment(Fragment frgmt, String fragTitle) {
        // Both lists stay null until some screen is left for the first time; navigateBack treats
        // null and empty the same way.
        if (fragmentStack == null) {
            fragmentStack = new ArrayList();
        }
        if (titleStack == null) {
            titleStack = new ArrayList();
        }

        // The two lists always grow together, which keeps each fragment and its title at the same
        // index. The pushed fragment is the screen to come back to, not the one now shown:
        // showNicknameEditor, for example, pushes personalInfoFragment.
        fragmentStack.add(frgmt);
        titleStack.add(fragTitle);
    }


    /**
     * Starts a screenshot for an active report fragment if needed, shows the
     * share button and sets the new title.
     */
    private void refreshTitle(String newTitle) {
        // A screenshot starts only when the header exists, its share is not done and a report
        // screen is active. After that check, the share button is shown, the done flag is cleared
        // and the new title is set.
        if ((contentFragment != null)
                && ((!((ShareFragment) contentFragment).isShareDone())
                & (activeFragment != null))) {
            ((ShareFragment) contentFragment).startScreenshot();
        }

        ((ShareFragment) contentFragment).showShareButton();
        ((ShareFragment) contentFragment).clearShareDone();
        ((ShareFragment) contentFragment).setTitle(newTitle);
    }

    /**
     * Shows the reused web screen and starts MimeDelayedSendThread with this activity and the url.
     * Going back afterwards returns to helpFragment under its title.
     */
    private void openWebPage(String url, String pageTitle) {
        if (webFragment == null) {
            webFragment = new WebFragment();
        }
        this.showFragment(webFragment);
        MimeDelayedSendThread delayedSend = new MimeDelayedSendThread(this, url);
        delayedSend.start();
        ((ShareFragment) contentFragment).setTitle(pageTitle);
        pushFragment(helpFragment, "帮助");
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up cookie syncing and removes every WebView cookie, so each launch of this screen
        // loads web pages with no stored cookies.
        CookieSyncManager.createInstance(this); 
        CookieSyncManager.getInstance().startSync(); 
        CookieManager.getInstance().removeAllCookie();
        // The fragment manager is fetched before any transaction below uses it.
        fragmentManager = getSupportFragmentManager();
        setContentView(R.layout.activity_mime_main);

        Intent intent = getIntent();
        windowFocusCount = 0;

        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // Gets the user session
        userSession = UserInfo.getInstance(this);
        // Retrieves parameters from intent
        title = intent.getExtras().getString("title");
        // These reads, like the title read above, need the intent to carry an extras bundle; the
        // defaults only cover missing keys.
        type = intent.getExtras().getInt("type", -1);
        myTimestamp = intent.getExtras().getInt("msg_my_timestamp", -1);
        noticeTimestamp = intent.getExtras().getInt("msg_notice_timestamp", -1);

        // A handler is built only when none exists yet.
        if (handler == null) {
            handler = new MimeMessageHandler(this);
        }

        FragmentTransaction transactions = fragmentManager.beginTransaction();
        this.contentFragment = new ShareFragment();
        transactions.replace(R.id.share_fragment_layout, contentFragment);
        transactions.commit();

        ((ShareFragment) contentFragment).setTitle(title);
        /*
         * Does not show the share button at first. If a report fragment with
         * picture shows, the button should appear later.
         */
        ((ShareFragment) contentFragment).setShowShareButton(false);
        // Chooses the first content screen. Nothing is pushed here, so pressing back on any of
        // these screens finishes the activity. For example, type 3 shows the item list, which can
        // lead to showPayment.
        switch (type) {
            case 0:

                if (personalInfoFragment == null) {
                    personalInfoFragment = new AccountFragment();
                }
                this.showFragment(personalInfoFragment);
                break;
            case 1:
                if (exerciseFragment == null) {
                    exerciseFragment = new DailyGoldFragment();
                }
                this.showFragment(exerciseFragment);
                break;
            case 2:
                if (personalReportFragment == null) {
                    personalReportFragment = new ReportFragment2();         
                }
                ((ShareFragment) contentFragment).setShowShareButton(false);
                this.showFragment(personalReportFragment);
                break;

            case 3:
                if (shopFragment == null) {
                    shopFragment = new ItemListFragment();
                }
                this.showFragment(shopFragment);
                break;

            case 4:

                // setCounts runs only when this fragment is first built, so the counts come from
                // this launch's intent.
                if (messageListFragment == null) {
                    messageListFragment = new AnnouncementFragment();
                    ((AnnouncementFragment) messageListFragment).setCounts(
                            myTimestamp, noticeTimestamp);;
                }
                this.showFragment(messageListFragment);
                break;

            case 5:
                if (rankFragment == null) {
                    rankFragment = new TradeListFragment();
                }
                this.showFragment(rankFragment);
                break;

            case 6:
                if (dataFragment == null) {
                    dataFragment = new MaSettingsFragment();
                }
                this.showFragment(dataFragment);
                break;
            case 7:
                if (settingsFragment == null) {
                    settingsFragment = new ChatFragment();
                }
                this.showFragment(settingsFragment);
                break;
            case 8:
                if (helpFragment == null) {
                    helpFragment = new MenuFragment();
                }
                this.showFragment(helpFragment);

                break;

            default:
                break;
        }

    }

    /**
     * Goes back to the previous fragment, or finishes the activity when there
     * is none.
     */
    @Override
    public final void navigateBack() {
        // The keyboard is hidden first, unless the window's soft input mode is already the hidden
        // state; it is also skipped when no view holds focus.
        if (this.getWindow().getAttributes().softInputMode
                != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (this.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // Pops the last screen and title when both lists have entries. For example, after
        // showNicknameEditor the lists end with personalInfoFragment and its title, which are
        // removed here and shown again. With nothing to pop, the activity finishes below.
        if ((fragmentStack != null) && (fragmentStack.size() != 0)
                && (titleStack != null) && (titleStack.size() != 0)) {
            int fSize = fragmentStack.size();
            int tSize = titleStack.size();
            poppedFragment = (Fragment) fragmentStack.get(fSize - 1);
            poppedTitle = (String) titleStack.get(tSize - 1);
            fragmentStack.remove(fSize - 1);
            titleStack.remove(tSize - 1);
        }
        else {
            poppedFragment = null;;
            poppedTitle = "";
        }

        // Going back to the personal report hides the share button and clears activeFragment,
        // which stops further screenshot requests.
        if (poppedFragment == personalReportFragment) {
            ((ShareFragment) contentFragment).hideShareButton();
        }

        if (poppedFragment != null) {
            FragmentTransaction transactions = fragmentManager.beginTransaction();
            transactions.setCustomAnimations(
                    R.anim.fade_in, R.anim.fade_out);
            if (poppedFragment == personalReportFragment) {
                activeFragment = null;
            }

            transactions.replace(R.id.fragment_layout, poppedFragment);
            transactions.commit();

            ((ShareFragment) contentFragment).setTitle(poppedTitle);

            // Clear the temporary variables
            poppedFragment = null;
            poppedTitle = "";
        }
        else {
            // Nothing left to go back to, so the screen closes.
            finish();
        }
    }

    @Override
    public final void showPayment(CommodityItem commodity) {
        if (paymentFragment == null) {
            paymentFragment = new PayFragment();
        }
        // The pay screen is shown before it gets its data. The price is divided by 100 in integer
        // arithmetic before becoming text, so a price of 1999 is passed as "19".
        this.showFragment(paymentFragment);
        ((PayFragment) paymentFragment).setPayInfo(
                userSession.getUserId(),
                String.valueOf(commodity.getGoodsId()),
                String.valueOf(commodity.getPrice() / 100),
                commodity.getDescription());
        title = "支付";
        ((ShareFragment) contentFragment).setTitle(title);
        // Going back from payment returns to the shop list.
        pushFragment(shopFragment, "商店");
    }

    @Override
    public final void showMessageDetail(MessageItem order) {
        if (messageDetailFragment == null) {
            messageDetailFragment = new OrderDetailFragment();
        }
        this.showFragment(messageDetailFragment);
        // The header takes the message's own title; going back returns to the message list.
        title = order.getTitle();
        ((ShareFragment) contentFragment).setTitle(title);
        ((OrderDetailFragment) messageDetailFragment).setOrder(order);
        pushFragment(messageListFragment, "消息中心");
    }

    @Override
    public final void setShareInfo(String shareTitle, String shareText) {
        ((ShareFragment) contentFragment).setShareContent(shareTitle, shareText);
    }

    @Override
    public final void showNicknameEditor() {
        if (nicknameFragment == null) {
            nicknameFragment = new NicknameFragment();
        }
        ((NicknameFragment) nicknameFragment).restoreName();
        // restoreName runs on every visit, before the editor is shown.
        this.showFragment(nicknameFragment);
        title = "修改昵称";
        ((ShareFragment) contentFragment).setTitle(title);
        pushFragment(personalInfoFragment, "个人信息");
    }

    @Override
    public final void showKlineReport() {
        if (klineReportFragment == null) {
            klineReportFragment = new ReportFragment();
        }
        this.showFragment(klineReportFragment);
        // Marking the kline report as active lets refreshTitle and later focus changes request a
        // screenshot. Going back returns to the personal report, and navigateBack clears the mark
        // there.
        activeFragment = klineReportFragment;
        refreshTitle("K线报告");
        pushFragment(personalReportFragment, "个人报告");
    }

    @Override
    public final void showBattleReport() {
        if (battleReportFragment == null) {
            battleReportFragment = new ReportFragment3();   
        }
        this.showFragment(battleReportFragment);
        // Same flow as showKlineReport, but for the battle report screen.
        activeFragment = battleReportFragment;
        refreshTitle("实战报告");
        pushFragment(personalReportFragment, "个人报告");
    }

    @Override
    public final void showProductIntro() {
        // The current time in milliseconds is appended as a "time" query parameter, so each
        // request uses a distinct URL. The same is done for the trade rules and the friend circle
        // pages below.
        String fullProductPageUrl =
                ServerUrls.productPageUrl + "?time=" + System.currentTimeMillis();
        openWebPage(fullProductPageUrl, "产品介绍");
    }

    @Override
    public final void showTradeRules() {
        String fullTradeRuleUrl =
                ServerUrls.tradeRuleUrl + "?time=" + System.currentTimeMillis();
        openWebPage(fullTradeRuleUrl, "交易规则");
    }

    @Override
    public final void showFriendCircleHelp() {
        String fullFriendRuleUrl =
                ServerUrls.friendsRuleUrl + "?time=" + System.currentTimeMillis();
        openWebPage(fullFriendRuleUrl, "好友圈说明");
    }

    @Override
    public final void showPasswordChange() {
        // Unlike the other screens, this one gets a new fragment on every call instead of reusing
        // the cached one.
        passwordFragment = new PasswordChangeFragment();
        this.showFragment(passwordFragment);
        title = "更改密码";
        ((ShareFragment) contentFragment).setTitle(title);
        pushFragment(personalInfoFragment, "个人信息");
    }

    @Override
    public final void showPhoneBinding() {
        if (phoneFragment == null) {
            phoneFragment = new RegisterFragment2();
        }
        this.showFragment(phoneFragment);
        // A mobile number that is null, "" or "0" counts as no phone bound.
        if ((userSession.getMobile() != null)
                && (!userSession.getMobile().equals("0"))
                && (!userSession.getMobile().equals(""))) {
            title = "更改手机";
        }
        else {
            title = "绑定手机";
        }
        ((ShareFragment) contentFragment).setTitle(title);
        pushFragment(personalInfoFragment, "个人信息");           
    }

    /** The phone binding screen's submit: binds the phone; MimeMessageHandler shows the result. */
    @Override
    public final void register(String phone, String verifyCode, String password) {
        // Binding runs on its own thread. The phone, code and password are handed to
        // BindMobileThread together with handler.
        new BindMobileThread(this, handler, phone, verifyCode, password).start();
    }

    @Override
    public final void goBack() {
        navigateBack();
    }

    // The log-in screens' other calls do not occur here.
    @Override
    public final void login() {
    }

    @Override
    public final void loginByType(String phone, String password) {
    }

    @Override
    public final void showAgreement() {
    }

    @Override
    public final void showForgetPassword() {
    }

    @Override
    public final void showRegister() {
    }

    @Override
    public final void showResetPassword(String phone, String verifyCode) {
    }

    /**
     * Listens to the "back" key
     */
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down is consumed by stepping back through the screen stack; every other key
        // event gets the default handling.
        boolean returnValue = true;

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            navigateBack();
        }
        else {
            returnValue = super.onKeyDown(keyCode, event);
        }

        return returnValue;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The counter goes up on both gaining and losing focus.
        windowFocusCount++;
        if (1 == windowFocusCount) {
            ((ShareFragment) contentFragment).setTitle(title);
        }
        // Repeats refreshTitle's screenshot check on every focus change, for as long as a report
        // is active and its share is not done.
        if ((contentFragment != null)
                && ((!((ShareFragment) contentFragment).isShareDone())
                & (activeFragment != null))) {
            ((ShareFragment) contentFragment).startScreenshot();
        }
    }

}
