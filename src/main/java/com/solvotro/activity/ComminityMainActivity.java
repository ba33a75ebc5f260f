/*
 * Hosts a circle's screens: a ShareFragment header over one swappable content fragment (rankings,
 * search, chat, member list or audit), chosen first by the launching intent's "type" extra and
 * later by the GameHost callbacks. Back navigation uses two parallel lists of fragments and
 * titles: showMembers and showAudit push the screen to return to, and onBack pops it or finishes
 * the activity when nothing is left. Circle MQTT messages arrive as "code|field|..." strings in
 * handleMqttMessage. That method updates the member list held by AccountManager, passes chat and
 * red packet events to ChatFragment2, and drives the challenge flow from invitation through K-line
 * preparation to launching MatchGameActivity. connectMqtt hands its client to the chat fragment,
 * so that fragment must exist first.
 */
package com.solvotro.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.frame.host.GameHost;
import com.solvotro.base.AccountManager;
import com.solvotro.base.CircleInfo;
import com.solvotro.base.GameSession;
import com.solvotro.base.GameType;
import com.solvotro.base.Role;
import com.solvotro.base.UserInfo;
import com.solvotro.base.activity.BaseFragmentActivity;
import com.solvotro.database.model.CommunityData;
import com.solvotro.mqtt.MqttClient;
import com.solvotro.mqtt.MqttConfig;
import com.solvotro.task.OfflineGroupThread;
import com.solvotro.task.PrepareGameThread;
import com.solvotro.ui.ChatFragment2;
import com.solvotro.ui.CircleDetailFragment;
import com.solvotro.ui.MemberListFragment;
import com.solvotro.ui.RankFragment;
import com.solvotro.ui.SearchFragment;
import com.solvotro.ui.ShareFragment;
import com.solvotro.service.DataApplication;

import java.util.ArrayList;
import java.util.List;

public class ComminityMainActivity extends BaseFragmentActivity implements
GameHost {
	private FragmentManager fragmentManager;
	/**
	 * Header fragment placed in R.id.mainlayout; every title, mode and button change goes through
	 * it, which is why it is cast to ShareFragment throughout.
	 */
	private Fragment mainFragment;
	private Fragment lobbyFragment;
	private Fragment memberFragment;
	/**
	 * The ChatFragment2 instance, created in onCreate only for type 5; the chat cases of
	 * handleMqttMessage and connectMqtt cast it directly, so they expect it to be set.
	 */
	Fragment challengeFragment;
	private Fragment auditFragment;

	Fragment auxFragment;
	private Fragment typeFragment;
	private String title;
	private int type;
	private String parameter;
	private InputMethodManager inputMethodManager;
	/**
	 * Parallel to fragmentTitles: the fragment at index i is a screen to restore on back and the
	 * title at index i is its header text; pushFragment and onBack always add and remove one entry
	 * from each list together.
	 */
	private List<Fragment> fragmentStack = null;
	private List<String> fragmentTitles = null;
	private List<CircleInfo> members = null;
	/**
	 * Scratch slots for onBack, reset to null and "" after each use.
	 */
	private Fragment poppedFragment = null;
	private String poppedTitle = "";
	/**
	 * Counts window focus changes since onCreate; onWindowFocusChanged applies the title only on
	 * the first one.
	 */
	private int focusCount = 0;
	Handler messageHandler;
	private Fragment currentFragment = null;
	UserInfo userSession;
	/**
	 * AccountManager singleton, assigned in showMembers and connectMqtt; removeMember,
	 * setMemberStatus and refreshMemberCount read it, so one of those two calls must have run
	 * first.
	 */
	AccountManager circleManager;
	private MqttClient mqttClient;
	private MqttConfig mqttConfig = null;
	RelativeLayout challengeLayout;
	TextView tipView;

	//
	CommunityData gameSession;
	Handler gameHandler;
	/**
	 * The incoming challenge dialog built for code 71, closed by dismissChallenge.
	 */
	Dialog invitationDialog;
	Dialog waitDialog;//
	ProgressDialog prepareDialog;// 准备游戏数据对话框
	Role playMode;
	/**
	 * Set from field 3 of a code 72 message and passed to MatchGameActivity as "gameid"; it stays
	 * 0 until such a message arrives.
	 */
	int gameId = 0;
	private boolean challengeAnswered = false;
	//
	long lastEventTime;
	/**
	 * Wall-clock milliseconds when a code 71 invitation for this user was shown.
	 */
	long challengeStartTime;
	int pendingChallenges;
	/**
	 * Raw text of the last code 72 message this user took part in, passed on as the "info" extra.
	 */
	String challengeInfo;
	String rivalName; //对手名称

	String rivalFigure; //对手图像
	String rivalImageUrl; //对手图像URL

	boolean gameStarted = false; //对局已开始

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All WebView cookies are removed before any fragment is added.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		fragmentManager = getSupportFragmentManager();
		setContentView(R.layout.lobbymainlayout);

		// 得到传入进来的标题和类型
		Intent intent = getIntent();
		focusCount = 0;
		challengeLayout = (RelativeLayout) findViewById(R.id.challengelayout);

		userSession = UserInfo.getInstance(this);
		// The launching intent must carry extras; "type" defaults to -1, which matches no case
		// below and leaves only the header.
		title = intent.getExtras().getString("title");
		type = intent.getExtras().getInt("type",-1);
		parameter = intent.getExtras().getString("parameter");
		inputMethodManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
		if (messageHandler == null)
			messageHandler = new CommunityMessageHandler(this);
		initGameHandler();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		mainFragment = new ShareFragment();
		fragmentTransaction.replace(R.id.mainlayout, mainFragment);
		fragmentTransaction.commit();
		((ShareFragment) mainFragment).setTitle(title);
		((ShareFragment) mainFragment).setSearchVisible(false);
		((ShareFragment) mainFragment).setMemberButtonVisible(false);

		// Type picks the first content screen: 1 to 3 are ranking kinds passed to RankFragment, 4
		// is search with the header's search box shown, and 5 is chat with the member button
		// shown.
		switch (type) {
		case 1:
			showTypeFragment(1);
			break;
		case 2:
			showTypeFragment(2);
			break;
		case 3:
			showTypeFragment(3);
			break;
		case 4:
			if (lobbyFragment == null)
				lobbyFragment = new SearchFragment();
			((ShareFragment) mainFragment).setSearchVisible(true);
			replaceFragment(lobbyFragment);
			break;
		case 5:
			if (challengeFragment == null){
				challengeFragment = new ChatFragment2();
			}
			else{
				((ShareFragment) mainFragment).showChatMode();
			}
			((ShareFragment) mainFragment).setMemberButtonVisible(true);
			// currentFragment tracks the visible screen; refreshMemberCount compares it with
			// memberFragment before retitling.
			currentFragment =challengeFragment;
			replaceFragment(challengeFragment);
			break;
		}

	}

	// 显示排行
	private void showTypeFragment(int rankType) {
		// One RankFragment is reused; later calls only change its rank type.
		if (typeFragment == null)
			typeFragment = new RankFragment();
		((RankFragment) typeFragment).setRankType(rankType);
		replaceFragment(typeFragment);
	}

	// 替换Fragment
	private void replaceFragment(Fragment fragment) {
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Forward navigation slides in from the right; onBack uses the mirrored animation pair.
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
				R.anim.slide_out_left);
		fragmentTransaction.replace(R.id.fragmentlayout, fragment);
		fragmentTransaction.commit();
	}

	// 把Fragment和它的标题压入堆栈
	private void pushFragment(Fragment fragment, String title) {
		// The lists are created on first push. The pushed fragment is the screen to come back to,
		// not the one being shown: showMembers pushes the chat fragment under the circle name, so
		// back from the member list returns to chat with that title.
		if (fragmentStack == null)
			fragmentStack = new ArrayList<Fragment>();
		if (fragmentTitles == null)
			fragmentTitles = new ArrayList<String>();
		fragmentStack.add(fragment);
		fragmentTitles.add(title);
	}

	// 显示等待对方应答的对话框
	void showWaitDialog(String text) {
		// Each call builds a new dialog and overwrites waitDialog. Back and outside touches cannot
		// close it, so it closes only when dismissed from code, as case 12 does.
		waitDialog = new Dialog(this, R.style.prompt_dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_wait, null);
		waitDialog.setContentView(view);
		waitDialog.setCancelable(false);
		TextView textView = (TextView) view.findViewById(R.id.propt_msg);
		tipView = (TextView) view.findViewById(R.id.propt_msg2);
		tipView.setVisibility(View.VISIBLE);
		textView.setText(text);
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.setOnDismissListener(new CommunityPopupDismissListener(this));
		Window window = waitDialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Moves the dialog 100 pixels up from its default position.
		attributes.y = -100;
		window.setAttributes(attributes);
		waitDialog.show();
	}

	// 根据id从列表中删除对应的成员
	void removeMember(String id) {
		// Only the first member with the given id is removed, and the loop stops right away, so
		// the size read before the loop is never used after a removal; an unknown id changes
		// nothing and skips the refresh.
		int count = circleManager.getMembers().size();
		for (int index = 0; index < count; index++) {
			if (id.equals(((CircleInfo) circleManager.getMembers().get(index)).getUserId())) {
				circleManager.getMembers().remove(index);
				refreshMemberCount();
				break;
			}
		}
	}

	// 根据id,更新成员的状态
	private void setMemberStatus(String id, int status) {
		// Status 1 is what refreshMemberCount counts as online. The list is written back and the
		// counts refreshed even when no id matched.
		List<CircleInfo> members = circleManager.getMembers();
		int count = members.size();
		for (int index = 0; index < count; index++) {
			if (id.equals(members.get(index).getUserId())) {
				members.get(index).setStatus(status);
				break;
			}
		}
		circleManager.setMembers(members);
		refreshMemberCount();
	}

	// 关闭挑战对话框, result为0时提示对方拒绝了挑战
	final void dismissChallenge(int result) {
		if (invitationDialog != null) {
			invitationDialog.dismiss();
		}
		// The challenger's wait dialog on the member list closes; challengeAnswered is set only
		// when it was waiting. The refusal toast shows only when result is 0.
		if (memberFragment != null && ((CircleDetailFragment) memberFragment).endChallengeWait()) {
			challengeAnswered = true;
			if (result == 0) {
				Toast.makeText(this,
						circleManager.getOpponentName()
						+ "\u62d2\u7edd\u6311\u6218,\u5bfb\u627e\u4e0b\u4e00\u4f4d\u6311\u6218\u8005\u5427!",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// 处理圈子的MQTT消息, 格式为 "类型|参数|..."
	void handleMqttMessage(String msg) {
		// String.split drops trailing empty fields, so "53|" yields one item and the length checks
		// below skip it. A first field that is not an integer, including an empty message, is
		// ignored. Example: "55|u7" gives ["55","u7"] and sets member u7 to status 1.
		String[] items = msg.split("\\|");
		if (!isInteger(items[0])) {
			return;
		}
		switch (Integer.parseInt(items[0])) {
		case 12: {
			// This user's id must match field 3 or field 4, or the message is ignored.
			if (items.length < 5) {
				break;
			}
			if (!items[3].equals(userSession.getUserId()) && !items[4].equals(userSession.getUserId())) {
				break;
			}
			gameStarted = true;
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			playMode = Role.PLAYER;
			// The session is cleared first, so the null check below always builds a fresh
			// GameSession for this game, from the K-line that PrepareGameThread fetched.
			GameSession.current = null;
			CommunityData data = gameSession;
			GameType gameType = GameType.CT;
			Role role = Role.PLAYER;
			if (GameSession.current == null) {
				// The static K-line ids are assigned before GameSession.create runs.
				DataApplication.klineid = data.getKlineId();
				DataApplication.Klinepackageid = data.getPackageId();
				GameSession.current = GameSession.create(this, gameType, role);
			}
			GameSession manager = GameSession.current;
			// Extras are looked up by key, so names such as "rivalImaurl" must stay exactly as
			// written for the receiving activity.
			Intent intent = new Intent();
			intent.setClass(this, MatchGameActivity.class);
			intent.putExtra("type", "DARE");
			intent.putExtra("info", challengeInfo);
			intent.putExtra("rivalName", rivalName);
			intent.putExtra("rivalFigure", rivalFigure);
			intent.putExtra("rivalImaurl", rivalImageUrl);
			intent.putExtra("gameid", gameId);
			startActivity(intent);
			break;
		}
		case 51: {
			if (items.length < 2 || !isInteger(items[1])) {
				break;
			}
			if (((ChatFragment2) challengeFragment).getRedPacketCount() == Integer.parseInt(items[1])) {
				((ChatFragment2) challengeFragment).resetRedPacket();
			}
			// If field 1 is this user's id, the screen saves circle status 1 and finishes;
			// otherwise that member is just dropped from the list.
			String userId = items[1];
			if (userSession.getUserId().equals(userId)) {
				Toast.makeText(this, "\u4f60\u5df2\u88ab\u8e22\u51fa\u5708\u5b50\uff01", Toast.LENGTH_SHORT).show();
				userSession.setCircleStatus(1);
				userSession.saveInfo();
				finish();
				break;
			}
			removeMember(userId);
			break;
		}
		// Codes 52 and 58 to 63 are handled by ChatFragment2; 52, 60, 61 and 63 pass the code
		// along with the split fields so it can tell them apart.
		case 52:
			((ChatFragment2) challengeFragment).onMessageReceived(items, 52);
			break;
		case 53:
			// Codes 53, 55 and 56 ignore messages without a user id in field 1.
			if (items.length > 1) {
				removeMember(items[1]);
			}
			break;
		case 54:
			Toast.makeText(this, "\u5708\u4e3b\u5df2\u89e3\u6563\u5708\u5b50\uff01", Toast.LENGTH_SHORT).show();
			userSession.setCircleStatus(-1);
			userSession.saveInfo();
			finish();
			break;
		case 55:
			if (items.length > 1) {
				setMemberStatus(items[1], 1);
			}
			break;
		case 56:
			if (items.length > 1) {
				setMemberStatus(items[1], 0);
			}
			break;
		case 58:
			((ChatFragment2) challengeFragment).onRedPacketUpdate(items);
			break;
		case 59:
			((ChatFragment2) challengeFragment).onRedPacketUpdate(items);
			break;
		case 60:
			((ChatFragment2) challengeFragment).onMessageReceived(items, 60);
			break;
		case 61:
			((ChatFragment2) challengeFragment).onMessageReceived(items, 61);
			break;
		case 62:
			((ChatFragment2) challengeFragment).resetRedPacket();
			break;
		case 63:
			((ChatFragment2) challengeFragment).onMessageReceived(items, 63);
			break;
		// Field 4 names the invited user. That user gets an accept or refuse dialog. Every other
		// receiver takes the rival details from the opponent stored in AccountManager.
		case 71:
			if (items.length < 5) {
				break;
			}
			if (items[4].equals(userSession.getUserId())) {
				// The invited side needs seven fields because field 6 is read as the rival image
				// URL, and field 1 must parse because it is the challenge id given to both button
				// listeners.
				if (items.length < 7 || !isInteger(items[1])) {
					break;
				}
				challengeStartTime = System.currentTimeMillis();
				String challenger = items[2];
				int challengeId = Integer.valueOf(items[1]);
				Dialog dialog = new Dialog(this, R.style.prompt_dialog);
				View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
				dialog.setContentView(view);
				dialog.setCancelable(false);
				TextView textView = (TextView) view.findViewById(R.id.propt_msg);
				TextView acceptView = (TextView) view.findViewById(R.id.yes);
				TextView refuseView = (TextView) view.findViewById(R.id.no);
				acceptView.setOnClickListener(new ChallengeStartClickListener(this, challengeId, dialog));
				refuseView.setOnClickListener(new ChallengeCancelClickListener(this, challengeId, dialog));
				dialog.setOnDismissListener(new CommunityDialogDismissListener(this));
				invitationDialog = dialog;
				textView.setText(challenger
						+ "\u6b63\u5728\u5bf9\u4f60\u53d1\u8d77\u6311\u6218,\u662f\u5426\u63a5\u53d7?");
				dialog.setCanceledOnTouchOutside(false);
				Window window = dialog.getWindow();
				WindowManager.LayoutParams attributes = window.getAttributes();
				attributes.y = -100;
				window.setAttributes(attributes);
				dialog.show();
				challengeLayout.setVisibility(View.VISIBLE);
				// Rival details come from the message only when the challenger name in field 2
				// differs from this user's own name.
				if (!items[2].equals(userSession.getUserName())) {
					rivalName = items[2];
					rivalFigure = items[3];
					rivalImageUrl = items[6];
				}
				break;
			}
			// When the invite is for someone else, the rival is the member that this user
			// challenged from the member list.
			rivalName = circleManager.getOpponentName();
			rivalFigure = circleManager.getOpponentFigure();
			rivalImageUrl = circleManager.getOpponentImageUrl();
			break;
		case 72:
			// Fields 3 and 4 must parse because they become the game id and the PrepareGameThread
			// argument; only users named in field 1 or 2 react.
			if (items.length < 6 || !isInteger(items[3]) || !isInteger(items[4])) {
				break;
			}
			if (!items[1].equals(userSession.getUserId()) && !items[2].equals(userSession.getUserId())) {
				break;
			}
			// Result 1 closes any invitation and the member-list wait without showing the refusal
			// toast.
			dismissChallenge(1);
			challengeInfo = msg;
			gameId = Integer.valueOf(items[3]);
			// This spinner cannot be cancelled by the user and is not dismissed in this method.
			// PrepareGameThread reports to messageHandler, the same handler connectMqtt gives to
			// MqttClient.
			prepareDialog = new ProgressDialog(this);
			prepareDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			prepareDialog.setTitle("\u63d0\u793a");
			prepareDialog.setMessage("\u6b63\u5728\u51c6\u5907K\u7ebf.....");
			prepareDialog.setIndeterminate(false);
			prepareDialog.setCancelable(false);
			prepareDialog.show();
			new PrepareGameThread(this, messageHandler, Integer.valueOf(items[4]), items[5]).start();
			break;
		case 73:
			// Only the user named in field 2 takes the refusal path.
			if (items.length > 2 && items[2].equals(userSession.getUserId())) {
				dismissChallenge(0);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * True only for text that Integer.parseInt accepts, so "", "12a", null and values beyond int
	 * range such as "3000000000" all give false.
	 */
	private static boolean isInteger(String value) {
		try {
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	// 更新当前圈的成员数量
	void refreshMemberCount() {
		if (memberFragment != null) {
			((CircleDetailFragment) memberFragment).refresh();
		}
		// Online means status 1. Example: five members, three with status 1, gives the count
		// "(3/5)". The header changes only while the member list is the current screen.
		int online = 0;
		members = circleManager.getMembers();
		for (int index = 0; index < members.size(); index++) {
			if (members.get(index).getStatus() == 1)
				online++;
		}
		if (currentFragment == memberFragment) {
			title = "圈成员(" + online + "/" + members.size() + ")";
			((ShareFragment) mainFragment).setTitle(title);
		}
	}

	// 创建游戏消息的Handler
	void initGameHandler() {
		// Created once; later calls keep the existing handler.
		if (gameHandler == null) {
			gameHandler = new CommunityCountdownHandler(this);
		}
	}

	// 后退键
	@Override
	public void onBack() {
		// When either list is empty, nothing is popped and the activity finishes; otherwise the
		// last fragment and title are removed together. Example: chat, then members, then audit
		// leaves [chat, members]; back shows members, then chat, then finishes.
		if (fragmentStack == null || fragmentStack.size() == 0
				|| fragmentTitles == null || fragmentTitles.size() == 0) {
			// 清除要飞出去的Fragment
			poppedFragment = null;
			poppedTitle = "";
		} else {
			int fragmentSize = fragmentStack.size();
			int titleSize = fragmentTitles.size();
			poppedFragment = fragmentStack.get(fragmentSize - 1);
			currentFragment = poppedFragment;

			poppedTitle = fragmentTitles.get(titleSize - 1);
			// 从队列中减掉最后加入的Fragment
			fragmentStack.remove(fragmentSize - 1);
			fragmentTitles.remove(titleSize - 1);
		}
		// A null entry popped from the list also ends in finish().
		if (poppedFragment != null) {
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_left,
					R.anim.slide_out_right);
			fragmentTransaction.replace(R.id.fragmentlayout, poppedFragment);
			fragmentTransaction.commit();
			// Returning to the chat also switches the header back to chat mode.
			if(poppedFragment ==challengeFragment){
				((ShareFragment) mainFragment).showChatMode();
			}
			((ShareFragment) mainFragment).setTitle(poppedTitle);
			// 清除要飞出去的Fragment
			poppedFragment = null;
			poppedTitle = "";
		} else {
			finish();
		}
	}

	// 搜索
	@Override
	public void onSearch() {
		// Does nothing unless the search screen was created, which onCreate does for type 4.
		if (lobbyFragment != null)
			((SearchFragment) lobbyFragment).search();
	}

	// 显示圈成员列表及在线数量
	@Override
	public void showMembers() {
		// If AccountManager holds no member list, the screen, title and stack stay as they were.
		if (memberFragment == null)
			memberFragment = new CircleDetailFragment();
		circleManager = AccountManager.getInstance();
		members = circleManager.getMembers();
		if (members != null) {
			int online = 0;
			for (int index = 0; index < members.size(); index++) {
				if (((CircleInfo) circleManager.getMembers().get(index)).getStatus() == 1)
					online++;
			}
			title = "圈成员(" + online + "/" + members.size() + ")";
			currentFragment = memberFragment;

			((ShareFragment) mainFragment).showMemberMode();
			((ShareFragment) mainFragment).setTitle(title);

			// 将当前的挑战压到了第2层上
			replaceFragment(memberFragment);
			// The chat fragment is pushed under the circle name so that onBack can restore it.
			pushFragment(challengeFragment, circleManager.getCircleName());
		}
	}

	// 显示审核
	@Override
	public void showAudit() {
		if (auditFragment == null) {
			auditFragment = new MemberListFragment();
		}
		// The member screen is pushed with whatever title was last set, such as the member count
		// title from showMembers, so back restores it with that title.
		currentFragment = auditFragment;
		((ShareFragment) mainFragment).setMemberButtonVisible(false);
		((ShareFragment) mainFragment).setTitle("审核");
		replaceFragment(auditFragment);
		pushFragment(memberFragment, title);
	}

	// 链接MQTT
	@Override
	public void connectMqtt() {
		circleManager = AccountManager.getInstance();
		// The config is built once, and later calls reuse it. setServer takes the host, then the
		// port.
		if (mqttConfig == null) {
			mqttConfig = new MqttConfig();
			mqttConfig.setServer(circleManager.getMqttHost());
			mqttConfig.setUserName(circleManager.getMqttUserName());
			mqttConfig.setServer(circleManager.getMqttPort());
			mqttConfig.setPassword(circleManager.getMqttPassword());
			mqttConfig.setTopic("G/"
					+ circleManager.getCircleId());
		}
		// Any earlier client is disconnected before the new one replaces it, so repeated calls do
		// not leave two connections open.
		if (mqttClient != null) {
			mqttClient.disconnect();
		}
		mqttClient = new MqttClient(mqttConfig, messageHandler,
				userSession.getUserId());
		mqttClient.connect();
		((ChatFragment2) challengeFragment).setMqttClient(mqttClient, mqttConfig);
	}

	// 圈子页面没有全屏、回放和开始按钮的动作
	@Override
	public void onFullscreen() {
	}

	@Override
	public void onReplay() {
	}

	@Override
	public void startGame() {
	}

	@Override
	protected void onDestroy() {
		// Teardown stops ShareSDK, closes MQTT, then starts OfflineGroupThread without waiting for
		// it to finish.
		ShareSDK.stopSDK(this);
		if (mqttClient != null) {
			mqttClient.disconnect();
		}
		OfflineGroupThread offlineGroupThread = new OfflineGroupThread(this);
		offlineGroupThread.start();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean r;
		// Consuming the back key-down stops the default finish, so onBack alone decides between
		// popping a screen and leaving.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			onBack(); // 调用后退
			r = true;
		} else {
			r = super.onKeyDown(keyCode, event);
		}
		return r;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The counter rises on both gaining and losing focus, so the title is applied once, on the
		// first change after onCreate.
		focusCount++;
		if (1 == focusCount) {
			((ShareFragment) mainFragment).setTitle(title);
		}
		// The share tip appears on every focus change while DataApplication.playcnt is above 10.
		if (DataApplication.playcnt > 10) {
			if (mainFragment != null) {
				((ShareFragment) mainFragment).showShareTip();
			}
		}
	}
}
