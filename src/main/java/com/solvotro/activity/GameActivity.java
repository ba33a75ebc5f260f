/*
 * Runs the landscape candlestick trading screen for the session held in GameSession.current.
 * onCreate binds the chart, the stat labels and the short and long buttons. onClick turns button
 * taps into GameSession trades, chart redraws and refreshStats calls. Each button's current image
 * doubles as its state: setButtonImage copies the drawable id into the view tag, and onClick and
 * updateButtonsAfterTrade compare those tags and actionState against drawable ids to decide which
 * move is allowed next. For any role other than PLAYER, onStart opens an MQTT connection whose
 * payloads are parsed by handleChatMessage, and onWindowFocusChanged builds a chat popup that
 * shares AccountManager's message list with its adapter.
 */
package com.solvotro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotro.base.AccountManager;
import com.solvotro.base.ChatMessage;
import com.solvotro.base.CircleInfo;
import com.solvotro.base.GameSession;
import com.solvotro.base.GameType;
import com.solvotro.base.Role;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.ChatMessageAdapter;
import com.solvotro.database.KlineDao;
import com.solvotro.audio.SoundPlayer;
import com.solvotro.mqtt.MqttClient;
import com.solvotro.mqtt.MqttConfig;
import com.solvotro.service.DataApplication;
import com.solvotro.service.ImageLoaderChatFingure;
import com.solvotro.service.ImageLoaderCirclePicture;
import com.solvotro.service.Tool;
import com.solvotro.task.SendGameReadyThread;
import com.solvotro.task.SendTradingShareEndThread;
import com.solvotro.task.SendTradingShareInfoThread;
import com.solvotro.view.KView;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * K线图主界面
 */
@SuppressLint("HandlerLeak")
public class GameActivity extends Activity implements View.OnClickListener {

	/**
	 * Holds the drawable id of the last trade action (btn_short, btn_close_short, btn_long or
	 * btn_close_long), or 0 when idle. onClick and updateButtonsAfterTrade switch on these exact
	 * ids, so storing any other value disables the follow-up transitions.
	 */
	int actionState = 0; // 记录现在的状态，是闲置还是空仓或多仓
	/**
	 * Stays false until the first trade tap after a start or restart. onClick passes the old value
	 * to chartView.refreshChart and only then sets it true, so the first trade redraws with false.
	 * restartGame and resetStatsPending clear it.
	 */
	boolean statsPending = false; // 标识是否点击某些交易按钮，如空仓、平空、多仓、平多
	KView chartView; // K线视图
	/**
	 * Static, so the chosen interval outlives this activity instance. It is loaded from the
	 * "k_line" preferences under key "1" in onCreate and cycled by the velocity button.
	 */
	public static int klinePeriod; // K线刷新间隔(毫秒)，可为2000、3000、4000
	private ImageButton refreshButton; // 暂停刷新按钮
	private ImageButton exitButton; // 退出按钮
	private ImageButton klineButton; // 切换K线钮
	private TextView profitText; // 盈亏金额
	private TextView ratioText; // 盈亏率
	private TextView goldText; // 金币数量
	private ImageView profitArrow; // 盈亏图标
	private ImageView ratioArrow; // 盈亏率图标
	ImageView avatarView; // 个人头像
	TextView nameText; // 用户昵称

	/**
	 * Static flag that onCreate and onStop set false and onRestart sets true, the latter only when
	 * a session exists.
	 */
	public static boolean inForeground;
	long startTimeMillis, endTimeMillis;

	/**
	 * Created in onStart for non-PLAYER roles and handed to MqttClient, so incoming MQTT traffic
	 * is delivered through it.
	 */
	private Handler mqttHandler;

	/**
	 * Read from the "competitionid" intent extra (default 0) and forwarded to GameResultActivity
	 * when a PLAYER game ends.
	 */
	int competitionId = 0; // 比赛ID

	/**
	 * These three color lists are loaded in onCreate and chosen by refreshStats from the sign of
	 * each value: up for positive, down for negative, flat for zero.
	 */
	private ColorStateList upColor;// 红色

	private ColorStateList downColor;// 绿色

	private ColorStateList flatColor;// 白色
	/**
	 * Captured from GameSession.current in onCreate and replaced by restartGame. When it is null,
	 * onCreate sets no layout, the views stay null, and the lifecycle methods test it before
	 * touching them.
	 */
	GameSession gameSession;
	// MQTT连接
	private MqttClient mqttClient;
	UserInfo userInfo;
	// 标识聊天输入面板是否展开
	boolean inputShown = false;
	// 标识是否隐藏文字输入栏并显示标题
	boolean panelToggled = false;
	boolean stateFlag = false;
	// 截屏图片路径
	String screenImagePath;
	/**
	 * Image button inside the chat popup. toggleInputPanel swaps its image between the open and
	 * close drawables.
	 */
	ImageButton toggleButton;
	private RelativeLayout sendPanel;
	/**
	 * Main-thread handler that schedules the voice-level runnables and is passed to the chat
	 * adapter.
	 */
	Handler uiHandler = new Handler();

	/**
	 * Shown as a non-cancelable spinner while SendGameReadyThread prepares a restarted game.
	 */
	ProgressDialog progressDialog;

	/**
	 * Singleton that holds the group member list and the chat message list. The chat adapter is
	 * built over the same message list, so addMessage followed by notifyDataSetChanged shows new
	 * rows.
	 */
	AccountManager accountManager;
	int chatMode = 1;
	// 消息适配器
	ChatMessageAdapter chatAdapter;
	// 消息列表
	ListView messageList;
	/**
	 * Stays null until the window first gains focus in a non-PLAYER session. Its null state is the
	 * guard that makes onWindowFocusChanged build the chat UI only once.
	 */
	PopupWindow popupWindow = null;
	private SharedPreferences klinePrefs;

	String pendingText;
	// 主题
	String topic = "";
	/**
	 * Created lazily by bindChartListener, then shared by the chart, the operator's session (set
	 * in onStart) and SendGameReadyThread.
	 */
	public Handler gameHandler;

	/**
	 * Cleared by stopKeepAlive, by the re_startview result when the user is the operator, and by
	 * onDestroy. It is never set back to true.
	 */
	boolean keepAlive = true;
	// 启动类型
	int launchType;
	/**
	 * Last state key stored during a type-58 sync. An incoming state whose ninth value equals it
	 * is skipped.
	 */
	String lastStateKey;
	private ImageLoaderChatFingure chatImageLoader;

    /**
     * 异步加载小图请求
     */
	private ImageLoaderCirclePicture circleImageLoader;

	private KlineDao klineDao;

	/**
	 * Created together with the chat popup, so it stays null in PLAYER sessions. playVoice and
	 * stopVoicePlayback depend on it.
	 */
	SoundPlayer soundPlayer;

	/**
	 * Kept as a field so showGameResult can dismiss a confirmation that is still open when the
	 * game ends.
	 */
	Dialog exitDialog;

	/**
	 * First posted 300 ms after playVoice starts playback. stopVoicePlayback removes it together
	 * with refreshRunnable.
	 */
	Runnable scoreUpdater = new GameScoreUpdater(this);

	Runnable refreshRunnable = new RefreshRunnable(this);

	// 聊天弹窗的锚点布局
	LinearLayout anchorLayout;

	/**
	 * Input area inside the popup whose visibility toggleInputPanel flips.
	 */
	LinearLayout inputPanel;

	private ImageView toggleIcon;

	/**
	 * Emoji, text, audio and image panels are looked up from the popup layout in
	 * onWindowFocusChanged. They remain null until the popup is built.
	 */
	LinearLayout emojiPanel;

	EditText inputEdit;

	LinearLayout textPanel;

	LinearLayout audioPanel;

	LinearLayout imagePanel;

    /**
     * 发送输入框中的文字消息
     */
	static void sendTextMessage(GameActivity activity) {
		// Empty input does nothing. Otherwise a local outgoing message stamped with
		// currentTimestamp and the user's name, figure and avatar is added, the list is redrawn,
		// the box is cleared and the view scrolls to the bottom. ChatTextSenderThread starts only
		// after this local copy is shown.
		String text = activity.inputEdit.getText().toString();
		if (text.length() > 0) {
			ChatMessage message = new ChatMessage();
			message.setTime(currentTimestamp());
			message.setName(activity.userInfo.getUserName());
			message.setFigure(activity.userInfo.getFigureKey());
			message.setIncoming(false);
			message.setText(text);
			message.setAvatar(activity.userInfo.getImageName());
			activity.accountManager.addMessage(message);
			activity.chatAdapter.notifyDataSetChanged();
			activity.inputEdit.setText("");
			activity.messageList.setSelection(activity.messageList.getCount() - 1);
			new ChatTextSenderThread(activity, text).start();
		}
	}

    /**
     * 展开或收起聊天输入面板
     */
	static void toggleInputPanel(GameActivity activity) {
		// The popup is focusable only while the input panel is open, so the EditText can take
		// keyboard input then. update() applies the focus change to a popup that is already
		// showing.
		if (activity.inputShown) {
			activity.inputPanel.setVisibility(View.GONE);
			activity.toggleButton.setImageResource(R.drawable.chat_input_open);
			activity.inputShown = false;
			activity.popupWindow.setFocusable(false);
			activity.popupWindow.update();
		} else {
			activity.inputPanel.setVisibility(View.VISIBLE);
			activity.toggleButton.setImageResource(R.drawable.chat_input_close);
			activity.inputShown = true;
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.update();
		}
	}

    /**
     * 获取按钮上显示的图片
     *
     * @param button
     *            下拉按钮、平仓按钮等等
     * @return 返回获取的图片资源的Id号
     */
	private static int getButtonTag(ImageButton button) {
		// Reads back the drawable id that setButtonImage stored as the tag. A button whose image
		// was never set through setButtonImage has no Integer tag, and unboxing would fail.
		return (Integer) button.getTag();
	}

	static void onInputTitleTouch() {
	}

    /**
     * 设置K线的指标类型
     *
     * @param type
     */
	private void setIndicatorType(int type) {

		// The indicator type is a static field of KView, so the chart redraws only when the type
		// actually changes. Tapping the active indicator again costs nothing.
		if (type != KView.indicatorType) {
			KView.indicatorType = type;
			chartView.refreshChart(false, true);
		}
	}

    /**
     * 设置按钮上显示的图片
     *
     * @param button
     *            按钮
     * @param imageId
     *            图片Id
     */
	private static void setButtonImage(ImageButton button, int imageId) {
		// Setting the tag alongside the image is what lets getButtonTag report the button's state.
		// Change a button's image only through this method, or the trade checks in onClick will
		// read a stale tag.
		button.setImageResource(imageId);
		button.setTag(imageId);
	}

    /**
     * 根据录音音量显示对应的音量图标
     */
	static void updateVolumeLevel(GameActivity activity, double level) {
		// The level is truncated to an int, and each pair of values maps to one of seven icons.
		// For example, 3.7 becomes 3 and shows rec_volume_2. Values of 12 or more, and values at
		// or below -1, fall to the default rec_volume_7.
		switch ((int) level) {
		case 0:
		case 1:
			activity.levelIcon.setImageResource(R.drawable.rec_volume_1);
			break;
		case 2:
		case 3:
			activity.levelIcon.setImageResource(R.drawable.rec_volume_2);
			break;
		case 4:
		case 5:
			activity.levelIcon.setImageResource(R.drawable.rec_volume_3);
			break;
		case 6:
		case 7:
			activity.levelIcon.setImageResource(R.drawable.rec_volume_4);
			break;
		case 8:
		case 9:
			activity.levelIcon.setImageResource(R.drawable.rec_volume_5);
			break;
		case 10:
		case 11:
			activity.levelIcon.setImageResource(R.drawable.rec_volume_6);
			break;
		default:
			activity.levelIcon.setImageResource(R.drawable.rec_volume_7);
			break;
		}
	}

    /**
     * 发送聊天文件
     */
	static void sendChatFile(GameActivity activity, File file, int type) {
		// Hands the file and its type to ChatAudioSenderThread, which runs off the UI thread.
		new ChatAudioSenderThread(activity, type, file).start();
	}

    /**
     * 显示领取金币礼包的对话框
     */
	static void showGoldGiftDialog(GameActivity activity, String gold) {
		// Builds a one-button dialog from dialog_gold. A tap outside does not close it, so the yes
		// button's listener is the way to dismiss it.
		Dialog dialog = new Dialog(activity, R.style.prompt_dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_gold, null);
		dialog.setContentView(view);
		TextView titleText = (TextView) view.findViewById(R.id.propt_msg);
		TextView goldValueText = (TextView) view.findViewById(R.id.gold);
		TextView okText = (TextView) view.findViewById(R.id.yes);
		// An empty gold string marks a gift that was already claimed: the amount line is hidden
		// and the title changes. Any other value is shown with the 金 suffix.
		if ("".equals(gold)) {
			goldValueText.setVisibility(View.GONE);
			titleText.setText("已领取该红包");
		} else {
			goldValueText.setVisibility(View.VISIBLE);
			goldValueText.setText(String.valueOf(gold) + "金");
		}
		okText.setOnClickListener(new DialogDismissListener(activity, dialog));
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// A y offset of -100 moves the dialog up from its default centered position. The exit
		// dialog uses the same offset.
		wl.y = -100;
		window.setAttributes(wl);
		dialog.show();
	}

    /**
     * 为刚进入房间或不是刚切换过新的一个游戏类型时更新按钮状态
     *
     * @param gameType
     *            当前进入游戏房间的游戏类型
     */
	private void updateActionButtons(GameType gameType) {

		// 显示状态图片
		if (gameType == GameType.STAN) {
			// STAN offers only the long side: the short button is hidden and the long button is
			// set to its active image.
			primaryButton.setVisibility(View.GONE);
			setButtonImage(secondaryButton, R.drawable.btn_long);
		} else if (gameType == GameType.EXER || gameType == GameType.SPACE || gameType == GameType.REVISE) {
			// Observers get the off images, which onClick rejects, and the pause control is
			// hidden. Players and operators of these three types get both active buttons.
			if (gameSession.getRole() == Role.OBSERVER) {
				setButtonImage(primaryButton, R.drawable.btn_short_off);
				setButtonImage(secondaryButton, R.drawable.btn_long_off);
				refreshButton.setVisibility(View.GONE);
				secondaryButton.setVisibility(View.VISIBLE);
				primaryButton.setVisibility(View.VISIBLE);
			} else {
				setButtonImage(primaryButton, R.drawable.btn_short);
				setButtonImage(secondaryButton, R.drawable.btn_long);
				secondaryButton.setVisibility(View.VISIBLE);
				primaryButton.setVisibility(View.VISIBLE);
			}
		} else {
			// Any other type shows only the short button. This branch does not change the short
			// button's visibility.
			setButtonImage(primaryButton, R.drawable.btn_short);
			secondaryButton.setVisibility(View.GONE);
		}

	}

    /**
     * 当某个用户退出多人游戏或者圈子时移除此用户
     *
     * @param nameId
     *            移除的用户的id
     */
	private void removeGroupMember(String nameId) {
		// Removes only the first member whose user id matches, then breaks at once, so the length
		// captured before removal is never used past the shortened list. An unknown id leaves the
		// list unchanged.
		int length = accountManager.getMembers().size();
		for (int i = 0; i < length; i++) {
			if (nameId.equals(((CircleInfo) accountManager.getMembers().get(i)).getUserId())) {
				accountManager.getMembers().remove(i);
				break;
			}
		}

	}

    /**
     * 更新多人游戏或者圈子中某个用户的状态
     *
     * @param nameId
     *            用户的id
     * @param state
     *            新的状态值
     */
	private void updateGroupMember(String nameId, int state) {
		List list = accountManager.getMembers();
		int length = list.size();
		for (int i = 0; i < length; i++) {
			if (nameId.equals(((CircleInfo) list.get(i)).getUserId())) {
				((CircleInfo) list.get(i)).setOnlineState(state);
				break;
			}
		}
		// After the first matching member's online state changes, the list is written back through
		// setMembers.
		accountManager.setMembers(list);
	}

    /**
     * 把多人游戏和圈子中收到的消息加入消息列表
     *
     * @param temp
     *            消息字符串拆分后的内容
     * @param type
     *            消息的类型
     */
	private void addGroupMessage(String temp[], int type) {
		// Sets the minimum field count per type to cover the highest index read: 60 reads index 7,
		// 61 reads 6, 52 reads 4 and 63 reads 5. All other types need 4 for index 3. Shorter
		// messages are dropped silently.
		int required = 4;
		if (type == 60) {
			required = 8;
		} else if (type == 61) {
			required = 7;
		} else if (type == 52) {
			required = 5;
		} else if (type == 63) {
			required = 6;
		}
		if (temp.length < required) {
			return;
		}
		// 判断消息不是自己发的消息
		if (!userInfo.getUserId().equals(temp[1])) {
			// Runs only when the sender id in field 1 differs from our own id. Our own messages
			// are already added locally by sendTextMessage, so echoes of them are skipped.
			ChatMessage message = new ChatMessage();
			message.setTime(currentTimestamp());
			message.setName(temp[2]); // 名称
			message.setFigure(temp[3]);
			// Each type puts its data in different positions. For 60, the text is in field 5 and
			// the avatar in field 7. For 61, field 4 is the voice length, field 5 is the voice
			// path and field 6 is the avatar.
			if (type == 60) {
				message.setText(temp[5]); // 文字聊天
				message.setAvatar(temp[7]);
				message.setVoicePath("");
			} else if (type == 61) {
				message.setVoicePath(temp[5]); // 语音文件
				message.setText(""); // 文字聊天
				message.setVoiceLength(temp[4]); // 语音长度
				message.setAvatar(temp[6]);
			} else if (type == 52) {
				// 解析金币消息
				message.setType("groupgoldgift");
				// Type 52 reverses the fields: field 3 is the name and field 2 is the gold amount,
				// which replace the defaults set above.
				message.setName(temp[3]);
				message.setGold(temp[2]); // 金币数量
				message.setAvatar(temp[4]);
			} else if (type == 63) {
				// 解析图像消息
				message.setType("picture");
				message.setImagePath(temp[4]); // 图片路径
				message.setAvatar(temp[5]);
			}
			// 设置为ture，表示对方发送的
			message.setIncoming(true);
			accountManager.addMessage(message);
			chatAdapter.notifyDataSetChanged();
			messageList.setSelection(messageList.getCount() - 1);
		}
	}

    /**
     * 处理MQTT推送过来的圈子和多人游戏消息
     */
	static void handleChatMessage(GameActivity activity, String content) {
		// Splits the payload on '|' and parses the trimmed first field as the message code; a
		// non-numeric or empty code drops the message. For example, "55|u42" marks member u42
		// online through updateGroupMember(u42, 1).
		Tool.SysetmOut("content=" + content);
		String[] parts = content.split("\\|");
		int code;
		try {
			code = Integer.parseInt(parts[0].trim());
		} catch (NumberFormatException e) {
			return;
		}
		switch (code) {
		case 51:
			if (parts.length < 2) {
				break;
			}
			// 被圈主移出圈子
			if (parts[1].equals(activity.userInfo.getUserId())) {
				// When the removed id is our own, the in-group flag is cleared and saved. An
				// operator also sends the end of sharing with the profit truncated to an int, then
				// the screen closes. Any other id just removes that member.
				Toast.makeText(activity, "圈主已经将你移出了圈子！",
						Toast.LENGTH_SHORT).show();
				activity.userInfo.setIsInGroup(0);
				activity.userInfo.save();
				if (activity.gameSession.getRole() == Role.OPERATOR) {
					new SendTradingShareEndThread(activity,
							(int) activity.gameSession.getProfit()).start();
				}
				activity.finish();
				break;
			}
			activity.removeGroupMember(parts[1]);
			break;
		case 52: {
			if (parts.length < 3) {
				break;
			}
			// The gift amount in field 2 is stored as the message text of an incoming
			// groupgoldgift entry.
			String gold = parts[2];
			ChatMessage message = new ChatMessage();
			message.setType("groupgoldgift");
			message.setText(gold);
			message.setIncoming(true);
			activity.accountManager.addMessage(message);
			activity.chatAdapter.notifyDataSetChanged();
			activity.messageList.setSelection(activity.messageList.getCount() - 1);
			break;
		}
		case 53:
			if (parts.length < 2) {
				break;
			}
			activity.removeGroupMember(parts[1]);
			break;
		// A dissolved circle needs no extra fields: the in-group flag is cleared, saved, and the
		// screen closes.
		case 54:
			// 圈子被解散
			Toast.makeText(activity, "圈主解散了该 圈子！", Toast.LENGTH_SHORT).show();
			activity.userInfo.setIsInGroup(0);
			activity.userInfo.save();
			activity.finish();
			break;
		// Codes 55 and 56 set the named member's online state to 1 and 0.
		case 55:
			if (parts.length < 2) {
				break;
			}
			activity.updateGroupMember(parts[1], 1);
			break;
		case 56:
			if (parts.length < 2) {
				break;
			}
			activity.updateGroupMember(parts[1], 0);
			break;
		case 58:
			// Field 2 carries the operator's display name, and field 6 carries a comma-separated
			// state, so at least seven fields are required.
			if (parts.length < 7) {
				break;
			}
			// 同步操盘者的交易状态
			if (activity.gameSession.getRole() != Role.OPERATOR) {
				// Only non-operators apply the state. The values, in order, are price, open price,
				// index, funds, profit value, profit rate value, position state, cost price, stock
				// code, and an optional short profit.
				String state = parts[6];
				String name = parts[2];
				if (activity.gameSession != null) {
					String[] values = state.split(",");
					if (values.length >= 9
							&& (activity.lastStateKey == null || !activity.lastStateKey.equals(values[8]))) {
						double price;
						double openPrice;
						int index;
						double funds;
						double profitValue;
						double profitRateValue;
						int positionState;
						double costPrice;
						double shortProfit = 0;
						// Every value is parsed before any setter runs. A single malformed number
						// abandons the whole update, so the session is never left half-updated.
						try {
							price = Double.parseDouble(values[0]);
							openPrice = Double.parseDouble(values[1]);
							index = Integer.parseInt(values[2]);
							funds = Double.parseDouble(values[3]);
							profitValue = Double.parseDouble(values[4]);
							profitRateValue = Double.parseDouble(values[5]);
							positionState = Integer.parseInt(values[6]);
							costPrice = Double.parseDouble(values[7]);
							if (values.length > 9) {
								shortProfit = Double.parseDouble(values[9]);
							}
						} catch (NumberFormatException e) {
							break;
						}
						activity.gameSession.setPrice(price);
						activity.gameSession.setOpenPrice(openPrice);
						activity.gameSession.setIndex(index);
						activity.gameSession.setFunds(funds);
						activity.gameSession.setProfitValue(profitValue);
						activity.gameSession.setProfitRateValue(profitRateValue);
						activity.gameSession.setPositionState(positionState);
						activity.gameSession.setCostPrice(costPrice);
						activity.gameSession.setStockCode(values[8]);
						// A tenth value updates the short profit and becomes lastStateKey. Without
						// it, the short profit is cleared.
						if (values.length > 9) {
							activity.lastStateKey = values[9];
							activity.gameSession.setShortProfit(shortProfit);
						} else {
							activity.gameSession.clearShortProfit();
						}
						activity.nameText.setText(name);
						// Once the session is updated, the chart switches to observer refreshing
						// and the labels are redrawn from the new values.
						activity.chartView.startObserverRefresh();
						activity.refreshStats();
					}
				}
				// The avatar is reloaded on every type-58 message received by a non-operator, even
				// when the state itself was skipped.
				Tool.initFigureMap();
				Tool.getFingure(activity.avatarView, activity);
			}
			break;
		case 60:
			activity.addGroupMessage(parts, 60);
			break;
		case 61:
			activity.addGroupMessage(parts, 61);
			break;
		case 62:
			// Code 62 closes the screen with result 100 for everyone except the operator, who
			// ignores it.
			if (activity.gameSession.getRole() != Role.OPERATOR) {
				activity.setResult(100, new Intent());
				activity.finish();
			}
			break;
		default:
			break;
		}
	}

    /**
     * 绑定K线图上的点击或滑动的监听器
     */
	private void bindChartListener() {
		// Created only once, so onCreate and the later call from onStart give the chart the same
		// handler instance.
		if (gameHandler == null) {
			gameHandler = new GameMessageHandler(this);
		}
		chartView.setHandler(gameHandler);
	}

    /**
     * 顶部默认的左侧多空类型按钮
     */
	ImageButton primaryButton;

    /**
     * 顶部默认的右侧多空类型按钮
     */
	ImageButton secondaryButton;

    /**
     * 显示退出对话框
     */
	private void showExitDialog() {
		// Confirming goes through ConfirmExitClickListener and cancelling through
		// DismissClickListener. A tap outside does not close the dialog.
		exitDialog = new Dialog(GameActivity.this, R.style.prompt_dialog);
		View exit = LayoutInflater.from(this).inflate(R.layout.dialog_exit,
				null);
		exitDialog.setContentView(exit);
		TextView ok = (TextView) exit.findViewById(R.id.yes);
		TextView cancel = (TextView) exit.findViewById(R.id.no);
		Window window = exitDialog.getWindow();
		ok.setOnClickListener(new ConfirmExitClickListener(this));
		cancel.setOnClickListener(new DismissClickListener(this));
		exitDialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.y = -100;
		window.setAttributes(wl);
		exitDialog.show();
	}

    /**
     * 停止语音播放并复位音量图标
     */
	static void stopVoicePlayback(GameActivity activity) {
		// Both pending runnables are removed before playback stops, so no level update arrives
		// afterwards. The icon is then reset to its lowest level.
		activity.uiHandler.removeCallbacks(activity.refreshRunnable);
		activity.uiHandler.removeCallbacks(activity.scoreUpdater);
		activity.soundPlayer.stop();
		activity.levelIcon.setImageResource(R.drawable.rec_volume_1);
	}

    /**
     * 播放语音文件
     */
	static void playVoice(GameActivity activity, String path) {
		activity.soundPlayer.start(path);
		// The level runnable first runs 300 ms after playback starts.
		activity.uiHandler.postDelayed(activity.scoreUpdater, 300L);
	}

    /**
     * 重新开始一个模拟练习
     */
	final void restartGame() {
		// 获取当前的游戏类型
		GameType type = gameSession.getGameType();
		// The type is read before the shared session is cleared. A new session is then created
		// with the same type and the PLAYER role, whatever the previous role was.
		GameSession.current = null;
		gameSession = GameSession.create(this, type, Role.PLAYER);
		// 动作状态为闲置，未做任何处理
		actionState = 0;
		// Resetting both flags makes the next tap count as the first trade on a fresh chart.
		statsPending = false;
		// 重置K线图为初始状态
		chartView.resetChart();
		// Labels and buttons are rebuilt from the new session, and the pause icon is restored.
		refreshStats();
		updateActionButtons(gameSession.getGameType());
		refreshButton.setImageDrawable(getResources().getDrawable(
				R.drawable.game_pause));

	}

    /**
     * 刷新金币、盈亏率和盈亏金额，并且根据实际情况更改颜色和图标的显示与否
     */
	final void refreshStats() {
		// 获取当前的K线类型
		GameType currentType = gameSession.getGameType();
		// The gold count is always shown. The profit labels are updated only for the five types
		// handled below, and any other type leaves them as they were.
		goldText.setText(new StringBuilder().append(gameSession.getGold()).toString());
		// STAN and SSALE use getProfit for the amount label, while SPACE, REVISE and EXER use
		// getShortProfit. All five use getProfitRate for the rate label.
		if (currentType == GameType.STAN || currentType == GameType.SSALE) {
			// 盈亏率
			ratioText.setText(new StringBuilder()
					.append(gameSession.getProfitRate()).append("%")
					.toString());
			// 盈亏金额
			profitText
					.setText(new StringBuilder().append(gameSession.getProfit())
							.append("%").toString());

			// Zero hides the arrow and uses the flat color. Positive values show the red up arrow,
			// and negative values show the green down arrow. For example, a profit of -2.5 gives
			// arrow_down_green with downColor.
			if (gameSession.getProfit() == 0) {
				profitArrow.setVisibility(View.INVISIBLE);
				profitText.setTextColor(flatColor);
			} else if (gameSession.getProfit() > 0) {
				// 正值，显示红色箭头向上并且字体颜色为红色
				profitArrow.setVisibility(View.VISIBLE);
				profitArrow.setImageResource(R.drawable.arrow_up_red);
				profitText.setTextColor(upColor);
			} else {
				// 负值，显示绿色箭头向下并且字体颜色为绿色
				profitArrow.setVisibility(View.VISIBLE);
				profitArrow.setImageResource(R.drawable.arrow_down_green);
				profitText.setTextColor(downColor);
			}

			if (gameSession.getProfitRate() == 0) {
				ratioArrow.setVisibility(View.INVISIBLE);
				ratioText.setTextColor(flatColor);
			} else if (gameSession.getProfitRate() > 0) {
				ratioArrow.setVisibility(View.VISIBLE);
				ratioArrow.setImageResource(R.drawable.arrow_up_red);
				ratioText.setTextColor(upColor);
			} else {
				ratioArrow.setVisibility(View.VISIBLE);
				ratioArrow.setImageResource(R.drawable.arrow_down_green);
				ratioText.setTextColor(downColor);
			}

		} else if (currentType == GameType.SPACE
				|| currentType == GameType.REVISE ||currentType == GameType.EXER) {

			// 盈亏金额
			double value = gameSession.getShortProfit();
			// The same sign rules apply here, but they are driven by the short-profit value.
			profitText.setText(new StringBuilder().append(value).append("%")
					.toString());
			// 盈亏率
			ratioText.setText(new StringBuilder().append(gameSession.getProfitRate())
					.append("%").toString());
			// 盈亏金额正值，显示红色箭头向上并且字体颜色为红色
			if (value > 0) {
				profitArrow.setVisibility(View.VISIBLE);
				profitArrow.setImageResource(R.drawable.arrow_up_red);
				profitText.setTextColor(upColor);
				// 盈亏金额负值，显示绿色箭头向下并且字体颜色为绿色
			} else if (value < 0) {
				profitArrow.setVisibility(View.VISIBLE);
				profitArrow.setImageResource(R.drawable.arrow_down_green);
				profitText.setTextColor(downColor);
				// 盈亏金额为零，仍保持默认的颜色为白色
			} else {
				profitArrow.setVisibility(View.INVISIBLE);

				profitText.setTextColor(flatColor);
			}

			if (gameSession.getProfitRate() == 0) {
				ratioArrow.setVisibility(View.INVISIBLE);

				ratioText.setTextColor(flatColor);
			} else if (gameSession.getProfitRate() > 0) {
				// 盈亏率正值，显示红色箭头向上并且字体颜色为红色
				ratioArrow.setVisibility(View.VISIBLE);
				ratioArrow.setImageResource(R.drawable.arrow_up_red);
				ratioText.setTextColor(upColor);
			} else {
				// 盈亏率负值，显示绿色箭头向下并且字体颜色为绿色
				ratioArrow.setVisibility(View.VISIBLE);
				ratioArrow.setImageResource(R.drawable.arrow_down_green);
				ratioText.setTextColor(downColor);
			}
		}
	}

    /**
     * 获取当前系统的时间，并格式化处理
     *
     * @return 返回格式化后系统时间
     */
	static String currentTimestamp() {
		Calendar cal = Calendar.getInstance();
		String year = String.valueOf(cal.get(Calendar.YEAR));
		// Calendar.MONTH counts from zero, hence the +1. No field is zero-padded, so 9:07 on March
		// 5 yields the year followed by "-3-5 9:7".
		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		String hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		String minute = String.valueOf(cal.get(Calendar.MINUTE));
		StringBuffer sbff = new StringBuffer();
		sbff.append(year).append("-").append(month).append("-").append(day)
				.append(" ").append(hour).append(":").append(minute);
		return sbff.toString();
	}

	static void stopKeepAlive(GameActivity activity) {
		// Clears the keep-alive flag so it reads false for the rest of this activity's life.
		activity.keepAlive = false;
	}

    /**
     * 游戏结束，跳转到结果界面
     */
	static void showGameResult(GameActivity activity) {
		// The still-open confirmation is dismissed only while the activity is not finishing, so
		// the dialog is never touched on a window being torn down.
		if (activity.exitDialog != null && activity.exitDialog.isShowing() && !activity.isFinishing()) {
			activity.exitDialog.dismiss();
		}
		// Any non-PLAYER role goes to ReelResultActivity with the displayed name. The operator
		// also broadcasts its final session with code 59, sends the end of sharing and clears
		// keepAlive.
		if (activity.gameSession.getRole() != Role.PLAYER) {
			Intent intent = new Intent(activity, ReelResultActivity.class);
			intent.putExtra("reelname", activity.nameText.getText());
			if (activity.gameSession.getRole() == Role.OPERATOR) {
				new SendTradingShareInfoThread(activity, 59, activity.gameSession).start();
				new SendTradingShareEndThread(activity, (int) activity.gameSession.getProfit()).start();
				// the game has ended: StatusPollThread no longer sends its state (58)
				stopKeepAlive(activity);
			}
			activity.startActivityForResult(intent, 100);
		} else {
			// A PLAYER goes to GameResultActivity with the competition id, screenshot path and
			// launch type. EXER finishes right away, so only the other types stay to handle the
			// result in onActivityResult.
			Intent intent = new Intent(activity, GameResultActivity.class);
			intent.putExtra("competitionid", activity.competitionId);
			intent.putExtra("screenImagePath", activity.screenImagePath);
			intent.putExtra("digit", activity.launchType);
			activity.startActivityForResult(intent, 100);
			if (activity.gameSession.getGameType() == GameType.EXER) {
				activity.finish();
			}
		}
	}

	/**
	 * Clears statsPending so the next trade tap redraws as if it were the first trade.
	 */
	static void resetStatsPending(GameActivity activity) {
		activity.statsPending = false;
	}

    /**
     * 一次交易完成后更新多空按钮
     */
	static void updateButtonsAfterTrade(GameActivity activity) {
		GameType type = activity.gameSession.getGameType();
		// Switches on the drawable id saved in actionState to re-enable the right buttons after a
		// trade settles. When actionState is 0, nothing changes.
		switch (activity.actionState) {
		// After a long opens, the long button becomes close-long. For SPACE, REVISE and EXER, the
		// short button is disabled.
		case R.drawable.btn_long:
			if (type == GameType.SPACE || type == GameType.REVISE || type == GameType.EXER) {
				setButtonImage(activity.primaryButton, R.drawable.btn_short_off);
			}
			setButtonImage(activity.secondaryButton, R.drawable.btn_close_long);
			break;
		// After a short closes, both buttons return to their active images. With negative
		// collateral in SPACE, REVISE or EXER, the short button is first hidden and stays hidden,
		// because setButtonImage does not change visibility.
		case R.drawable.btn_close_short:
			if ((type == GameType.SPACE || type == GameType.REVISE || type == GameType.EXER)
					&& activity.gameSession.getCollateral() < 0.0) {
				activity.primaryButton.setVisibility(View.GONE);
			}
			setButtonImage(activity.primaryButton, R.drawable.btn_short);
			setButtonImage(activity.secondaryButton, R.drawable.btn_long);
			break;
		// After a long closes, the long button returns. For SPACE, REVISE and EXER, the short
		// button is restored only when collateral is not negative. For other types, the short
		// button is left as it was.
		case R.drawable.btn_close_long:
			if ((type == GameType.SPACE || type == GameType.REVISE || type == GameType.EXER)
					&& !(activity.gameSession.getCollateral() < 0.0)) {
				setButtonImage(activity.primaryButton, R.drawable.btn_short);
			}
			setButtonImage(activity.secondaryButton, R.drawable.btn_long);
			break;
		// After a short opens, only the short button changes, to close-short, which is the tag
		// onClick requires to cover.
		case R.drawable.btn_short:
			setButtonImage(activity.primaryButton, R.drawable.btn_close_short);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent is ignored entirely, and super is not called either.
		if (data != null) {
			// Result 20 expects a non-null "type" extra. "goshop" does nothing, "restart" starts a
			// new game, and "re_startview" leaves the screen.
			if (20 == resultCode) {
				if (!data.getExtras().getString("type").equals("goshop")) {
					if (data.getExtras().getString("type").equals("restart")) {
						// EXER ignores restart. REVISE restarts locally through restartGame. Every
						// other type needs the server to prepare a new game.
						if (gameSession.getGameType() != GameType.EXER) {
							if (gameSession.getGameType() == GameType.REVISE) {
								restartGame();
							} else {
								GameType type = gameSession.getGameType();
								// At least 100 gold is required. With 99 gold, a toast appears and
								// nothing restarts.
								if (userInfo.getGold() < 100) {
									Toast.makeText(this, "金币不足100，无法开始",
											Toast.LENGTH_SHORT).show();
								} else {
									// Maps the type to a position for SendGameReadyThread: STAN 1,
									// SSALE 2 and SPACE 3. Any other type keeps 1.
									int pos = 1;
									if (type == GameType.STAN) {
									} else if (type == GameType.SSALE) {
										pos = 2;
									} else if (type == GameType.SPACE) {
										pos = 3;
									}
									// The spinner cannot be cancelled, so it stays up until other
									// code dismisses it.
									progressDialog = new ProgressDialog(this);
									progressDialog
											.setProgressStyle(ProgressDialog.STYLE_SPINNER);
									progressDialog.setTitle("提示");
									progressDialog.setMessage("正在准备K线.....");
									progressDialog.setIndeterminate(false);
									progressDialog.setCancelable(false);
									progressDialog.show();
									SendGameReadyThread sgrt = new SendGameReadyThread(
											this, gameHandler, pos, 1, 0);
									sgrt.start();
								}

							}
						}
					} else {
						if (data.getExtras().getString("type")
								.equals("re_startview")) {
							// The operator ends sharing, clears keepAlive and returns result 100
							// before leaving. Other roles simply finish.
							if (gameSession.getRole() == Role.OPERATOR) {
								SendTradingShareEndThread tradingShareEndThread = new SendTradingShareEndThread(
										this, (int) gameSession.getProfit());
								tradingShareEndThread.start();
								keepAlive = false;
								setResult(100, new Intent());
							}
							finish();
						}
					}
				}
			} else if (30 == resultCode) {
				// Result 30 closes the screen with no further handling.
				finish();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	ImageView levelIcon;

	ImageView emojiIcon;

	ImageView imageIcon;

	View dividerView;

	TextView inputTitle;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivPopUp:
			// panelToggled true means the title is showing and the send panel is hidden. Each tap
			// swaps the two and the expand/collapse icon.
			if (panelToggled) {
				inputTitle.setVisibility(View.GONE);
				// 显示聊天面板
				sendPanel.setVisibility(View.VISIBLE);

				panelToggled = false;

				toggleIcon.setImageResource(R.drawable.chat_collapse);
			} else {
				inputTitle.setVisibility(View.VISIBLE);

				// 隐藏聊天面板
				sendPanel.setVisibility(View.GONE);

				toggleIcon.setImageResource(R.drawable.chat_expand);

				panelToggled = true;
			}
			break;
		case R.id.reback:
			// "退出游戏"按钮，弹出确认对话框
			showExitDialog();
			break;
		// 卖空和平空逻辑操作
		case R.id.oper_btn1:
			// A short-side tap acts only if it is not a fast double tap, the button is not off or
			// done, the user is not an observer, the session is running and the chart intro has
			// finished.
			if (!Tool.isFastDoubleClick()
					&& R.drawable.btn_short_off != getButtonTag(primaryButton)
					&& R.drawable.btn_done != getButtonTag(primaryButton)
					&& gameSession.getRole() != Role.OBSERVER
					&& gameSession.isRunning() && KView.introDone) {
				// Opening a short requires an active short image and no short already open. Both
				// buttons then switch to off images, so further taps are rejected until
				// updateButtonsAfterTrade re-enables them.
				if (actionState != R.drawable.btn_short
						&& R.drawable.btn_short == getButtonTag(primaryButton)) {
					gameSession.sellShort(); // 卖空逻辑操作
					chartView.pendingSell = true;
					actionState = R.drawable.btn_short;

					setButtonImage(primaryButton, R.drawable.btn_short_off);
					setButtonImage(secondaryButton, R.drawable.btn_long_off);
				} else if (actionState == R.drawable.btn_short
						&& R.drawable.btn_close_short == getButtonTag(primaryButton)) {
					// Covering requires an open short and the close-short image that
					// updateButtonsAfterTrade sets. The button then shows done, which also blocks
					// further taps.
					gameSession.coverShort(); // 平空逻辑操作
					chartView.pendingBuy = true;
					actionState = R.drawable.btn_close_short;
					// Collateral at or below zero triggers a warning that shorting is no longer
					// allowed.
					if (gameSession.getCollateral() <= 0) {
						Toast.makeText(
								GameActivity.this,
								"抵押资产小于0，您不能操作卖空了!",
								Toast.LENGTH_SHORT).show();
						primaryButton.setVisibility(View.VISIBLE);
					}
					setButtonImage(primaryButton, R.drawable.btn_done);
					setButtonImage(secondaryButton, R.drawable.btn_long_off);
				}
				refreshButton.setImageDrawable(getResources().getDrawable(
						R.drawable.game_pause));
				// Every accepted trade unpauses the pause icon, redraws using the previous
				// statsPending value, then marks stats as pending and refreshes the labels.
				chartView.refreshChart(statsPending, false);
				statsPending = true;
				refreshStats();
			}
			break;
		case R.id.controller:
			// "暂停游戏"按钮
			if (gameSession != null
					&& gameSession.getRole() != Role.OBSERVER
					&& gameSession.isRunning()) {
				// The pause flag is a static field of KView. When true, the resume icon shows.
				// Observers and sessions that are not running cannot toggle it.
				if (!KView.refreshPending) {
					refreshButton.setImageDrawable(getResources().getDrawable(
							R.drawable.game_resume));
					KView.refreshPending = true;
				} else {
					refreshButton.setImageDrawable(getResources().getDrawable(
							R.drawable.game_pause));
					KView.refreshPending = false;
				}
			}
			break;
		case R.id.velocity:
			// 依次切换K线刷新间隔：2秒、3秒、4秒
			if (klinePeriod == 2000) {
				// Cycles 2000 → 3000 → 4000 → 2000 ms and saves each choice with commit. A stored
				// value outside these three leaves the button inert.
				klinePeriod = 3000;
				klinePrefs.edit().putInt("1", klinePeriod).commit();
				setButtonImage(klineButton, R.drawable.speed_mid);// 跑
			} else if (klinePeriod == 3000) {
				klinePeriod = 4000;
				klinePrefs.edit().putInt("1", klinePeriod).commit();
				setButtonImage(klineButton, R.drawable.speed_slow);// 走
			} else if (klinePeriod == 4000) {
				klinePeriod = 2000;
				klinePrefs.edit().putInt("1", klinePeriod).commit();
				setButtonImage(klineButton, R.drawable.speed_fast);// 速
			}
			break;
		// 买多和平多逻辑操作
		case R.id.oper_btn2:
			// The long side follows the same guards and two-step pattern as the short side: open
			// long from the long image, close it from close-long, with off and done images
			// blocking taps in between.
			if (!Tool.isFastDoubleClick()
					&& R.drawable.btn_long_off != getButtonTag(secondaryButton)
					&& R.drawable.btn_done != getButtonTag(secondaryButton)
					&& gameSession.getRole() != Role.OBSERVER
					&& gameSession.isRunning() && KView.introDone) {
				if (actionState != R.drawable.btn_long
						&& R.drawable.btn_long == getButtonTag(secondaryButton)) {
					gameSession.buyLong(); // 买多逻辑操作
					actionState = R.drawable.btn_long;
					chartView.pendingBuy = true;
					setButtonImage(primaryButton, R.drawable.btn_short_off);
					setButtonImage(secondaryButton, R.drawable.btn_long_off);
				} else if (actionState == R.drawable.btn_long
						&& R.drawable.btn_close_long == getButtonTag(secondaryButton)) {
					gameSession.sellLong(); // 平多逻辑操作
					actionState = R.drawable.btn_close_long;
					chartView.pendingSell = true;
					setButtonImage(primaryButton, R.drawable.btn_short_off);
					setButtonImage(secondaryButton, R.drawable.btn_done);
				}
				refreshButton.setImageDrawable(getResources().getDrawable(
						R.drawable.game_pause));
				chartView.refreshChart(statsPending, false);
				refreshStats();
				statsPending = true;
			}
			break;
		case R.id.index_vol:
			// Indicator ids are 0 for VOL, 1 for MACD and 2 for KDJ.
			setIndicatorType(0);
			break;
		case R.id.index_macd:
			setIndicatorType(1);
			break;
		case R.id.index_kdj:
			setIndicatorType(2);
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Configures a full-screen, always-on window before the layout is set. Everything after the
	 * window setup runs only when GameSession.current already holds a session.
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		// Window flags are requested before setContentView, which is required for FEATURE_NO_TITLE
		// to take effect.
		super.onCreate(paramBundle);

		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 隐藏状态栏或最大化窗口
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Resources res = getBaseContext().getResources();

		// 设置颜色，红色显示
		upColor = res.getColorStateList(R.color.up_color);

		// 设置颜色，绿色显示
		downColor = res.getColorStateList(R.color.down_color);

		// 设置颜色，白色显示
		flatColor = res.getColorStateList(R.color.init_color);
		// If no session exists, the rest of onCreate is skipped and every view field stays null.
		gameSession = GameSession.current;
		circleImageLoader = new ImageLoaderCirclePicture();
		chatImageLoader = new ImageLoaderChatFingure();
		Intent intent = getIntent();
		topic = intent.getStringExtra("topic"); // 获取主题值
		// A missing "type" extra gives -1, which is later passed on as "digit" to
		// GameResultActivity.
		launchType = intent.getExtras().getInt("type", -1); // 获取信息类型
		competitionId = intent.getIntExtra("competitionid", 0); // 获取比赛id

		klineDao = new KlineDao(this);
		userInfo = UserInfo.getInstance(this);
		if (gameSession != null) {
			GameType gameType = gameSession.getGameType();

			// 加载初始布局文件
			setContentView(R.layout.activity_game);

			klineButton = (ImageButton) findViewById(R.id.velocity);
			ratioArrow = (ImageView) findViewById(R.id.sh_icon);
			ratioText = (TextView) findViewById(R.id.sh_income);
			chartView = (KView) findViewById(R.id.KView);
			profitText = (TextView) findViewById(R.id.my_income);
			nameText = (TextView) findViewById(R.id.operName);
			profitArrow = (ImageView) findViewById(R.id.my_icon);
			avatarView = (ImageView) findViewById(R.id.myfigure);

			primaryButton = (ImageButton) findViewById(R.id.oper_btn1);
			secondaryButton = (ImageButton) findViewById(R.id.oper_btn2);

			// 更新头像和昵称
			if (Role.PLAYER == gameSession.getRole()
					|| Role.OPERATOR == gameSession.getRole()) {
				// Only players and operators show their own name and avatar here. An observer's
				// name and avatar come from type-58 syncs.
				nameText.setText(userInfo.getUserName());
				Tool.initFigureMap();
				// A flag value of 1 uses the stored bitmap. Otherwise the figure key must be
				// present in figureMap, or unboxing the lookup fails.
				if (DataApplication.isFingure == 1) {
					avatarView.setImageBitmap(DataApplication.fingure);
				} else {
					avatarView.setImageResource((Integer) Tool.figureMap.get(userInfo
							.getFigureKey()));
				}
			}

			// 获取K线刷新间隔设置，默认2秒
			klinePrefs = getSharedPreferences("k_line", Context.MODE_PRIVATE);
			// A stored 0 means no choice was ever saved, so the interval defaults to 2000 ms.
			klinePeriod = klinePrefs.getInt("1", 0);
			if (klinePeriod == 0) {
				klinePeriod = 2000;
			}

			// 更新图标
			if (klinePeriod == 2000) {
				// A stored interval other than the three known values leaves the speed button
				// without an image or tag.
				setButtonImage(klineButton, R.drawable.speed_fast);// 速
			} else if (klinePeriod == 3000) {
				setButtonImage(klineButton, R.drawable.speed_mid);// 跑
			} else if (klinePeriod == 4000) {
				setButtonImage(klineButton, R.drawable.speed_slow);// 走
			}

			refreshButton = ((ImageButton) findViewById(R.id.controller));
			exitButton = ((ImageButton) findViewById(R.id.reback));

			goldText = (TextView) findViewById(R.id.closeprice);
			accountManager = AccountManager.getInstance();

			// 为K线图绑定监听器
			bindChartListener();

			if (gameSession != null) {

				// 为刚进入房间显示的按钮图标
				updateActionButtons(gameType);

				// 为相关按钮绑定监听器
				klineButton.setOnClickListener(this);
				secondaryButton.setOnClickListener(this);
				primaryButton.setOnClickListener(this);
				refreshButton.setOnClickListener(this);
				exitButton.setOnClickListener(this);
				// 底部指标 VOL、MACD、KDJ
				findViewById(R.id.index_vol).setOnClickListener(this);
				findViewById(R.id.index_macd).setOnClickListener(this);
				findViewById(R.id.index_kdj).setOnClickListener(this);

				// Marked as not in the foreground at creation; only onRestart sets it true.
				inForeground = false;

				// 为初次进入的房间刷新交易的一些信息
				refreshStats();

				// 带盘者每3秒把自己的状态发给圈子
				if (gameSession.getRole() == Role.OPERATOR) {
					// Only the operator runs StatusPollThread, which publishes its state to the
					// group.
					new StatusPollThread(this).start();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Clears keepAlive and dismisses a popup that is still showing, since it is anchored to
		// this activity's window.
		keepAlive = false;
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and opens the exit confirmation instead of closing the screen directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Leaving the screen pauses chart refreshing for a running session.
		if (gameSession != null && gameSession.isRunning()) {
			KView.refreshPending = true;
		}
		super.onPause();
	}

	@Override
	protected void onRestart() {
		// If the shared session was cleared while the screen was stopped, the screen closes on
		// return.
		if (GameSession.current == null) {
			finish();
		}
		if (gameSession != null) {
			inForeground = true;
		}
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// Resuming unpauses a running session and forces the pause icon, so a manual pause is not
		// kept across leaving and returning.
		if (gameSession != null && gameSession.isRunning()) {
			KView.refreshPending = false;
		}

		if (refreshButton != null) {
			refreshButton.setImageDrawable(getResources().getDrawable(
					R.drawable.game_pause));
		}

		// 设置横屏
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			// Landscape is requested on every resume if it is not already set.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// The popup is shown again here because onStop dismisses it.
		if (popupWindow != null) {
			popupWindow.showAtLocation(anchorLayout, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0);
		}

		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
	}

	@Override
	protected void onStart() {
		// Rebinding reuses the handler created in onCreate.
		bindChartListener();
		if (gameSession != null && gameSession.getRole() != Role.PLAYER) {
			// 为多人游戏或圈子房间建立MQTT连接
			mqttHandler = new ChatMessageHandler(this);
			// Only the operator's session receives gameHandler.
			if (gameSession.getRole() == Role.OPERATOR) {
				gameSession.setHandler(gameHandler);
			}
			MqttConfig connectBase = (MqttConfig) getIntent()
					.getSerializableExtra("MqttConnectBase");
			// Without a "MqttConnectBase" extra, no connection is made and no group messages
			// arrive.
			if (connectBase != null) {
				mqttClient = new MqttClient(connectBase, mqttHandler,
						userInfo.getUserId());
				mqttClient.connect();
			}
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Stopping pauses a running chart. For non-PLAYER roles it also disconnects MQTT and hides
		// the popup, and both are restored in onStart and onResume.
		if (gameSession != null && gameSession.isRunning()) {
			KView.refreshPending = true;
		}
		inForeground = false;
		// 非多人游戏或圈子模式下，不会运行如下代码段
		if (gameSession != null && gameSession.getRole() != Role.PLAYER) {
			// 断开MQTT连接
			if (mqttClient != null) {
				mqttClient.disconnect();
			}
			// 关闭聊天面板
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		}
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean paramBoolean) {
		super.onWindowFocusChanged(paramBoolean);

		// The popup is built on the first focus gain rather than in onCreate because
		// showAtLocation needs an attached window for its anchor. The null check keeps later focus
		// changes from building it again.
		if (gameSession != null && gameSession.getRole() != Role.PLAYER
				&& popupWindow == null) {
			anchorLayout = (LinearLayout) findViewById(R.id.test);

			// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
			LayoutInflater localLayoutInflater = (LayoutInflater) getSystemService("layout_inflater");
			View popupView = localLayoutInflater.inflate(
					R.layout.popup_game_chat, null);
			popupView.setFocusableInTouchMode(true);

			soundPlayer = new SoundPlayer();

			// 创建弹出窗口
			popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			// The popup is sized to its content, and every chat view below is looked up inside it.
			inputPanel = ((LinearLayout) popupView
					.findViewById(R.id.game_chat_container));

			// 聊天面板的标题
			inputTitle = ((TextView) popupView.findViewById(R.id.game_btn_rcd));

			sendPanel = (RelativeLayout) popupView
					.findViewById(R.id.btn_bottom);

			toggleButton = (ImageButton) popupView
					.findViewById(R.id.chat_control);

			toggleIcon = (ImageView) popupView
					.findViewById(R.id.ivPopUp);

			// 分隔线
			dividerView = popupView.findViewById(R.id.game_rcChat_popup);

			// 表情面板
			emojiPanel = (LinearLayout) popupView
					.findViewById(R.id.del_re);

			inputEdit = ((EditText) popupView.findViewById(R.id.et_sendmessage));
			textPanel = (LinearLayout) popupView
					.findViewById(R.id.voice_rcd_hint_rcding);
			audioPanel = (LinearLayout) popupView
					.findViewById(R.id.voice_rcd_hint_loading);
			imagePanel = (LinearLayout) popupView
					.findViewById(R.id.voice_rcd_hint_tooshort);
			levelIcon = (ImageView) popupView.findViewById(R.id.volume);
			emojiIcon = (ImageView) popupView.findViewById(R.id.img1);
			imageIcon = (ImageView) popupView.findViewById(R.id.sc_img1);

			// 发送按钮
			ImageButton sendButton = (ImageButton) popupView
					.findViewById(R.id.btn_send);

			// 面板切换键
			toggleIcon.setOnClickListener(this);

			inputTitle.setOnTouchListener(new NoOpTouchListener(this));

			popupView.setOnTouchListener(new RecordTouchListener(this));

			sendButton.setOnClickListener(new SkipClickListener(this));

			// 消息列表
			messageList = (ListView) popupView.findViewById(R.id.game_chatlist);

			toggleButton.setOnClickListener(new BackClickListener(this));

			// inputShown starts false, so by default the popup is not focusable and focus stays
			// with the activity window.
			if (inputShown) {
				popupWindow.setFocusable(true);
			}
			popupWindow.showAtLocation(anchorLayout, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0);
			// The adapter is built over AccountManager's own message list, so messages added
			// anywhere appear here after notifyDataSetChanged.
			chatAdapter = new ChatMessageAdapter(this,
					accountManager.getMessages(), uiHandler, circleImageLoader,
					chatImageLoader);
			messageList.setAdapter(chatAdapter);
			// Scrolls to the newest message, which is the last index of the list.
			messageList.setSelection(accountManager.getMessages().size() - 1);
			messageList.setDividerHeight(0);
		}
	}
}
