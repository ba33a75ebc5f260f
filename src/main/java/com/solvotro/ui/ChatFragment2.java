/*
 * Runs a group chat screen that mixes text, voice, picture and emoji input with a red-packet and
 * k-line game entry. onCreateView must run first, because it wires the views, context, user info,
 * uiHandler and message adapter that every other method uses. Messages sent locally and messages
 * received over MQTT are both appended to the room's message list, then the adapter is refreshed
 * and the list scrolls to the bottom. Background tasks and threads report back through uiHandler.
 * The static helpers take the fragment as an argument and act directly on its package-visible
 * fields.
 */
package com.solvotro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.frame.host.GameHost;
import com.solvotro.R;
import com.solvotro.activity.GameActivity;
import com.solvotro.audio.SoundPlayer;
import com.solvotro.base.AccountManager;
import com.solvotro.base.ChatMessage;
import com.solvotro.base.GameSession;
import com.solvotro.base.GameType;
import com.solvotro.base.Role;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.ChatMessageAdapter;
import com.solvotro.base.adapter.ImageNameAdapter;
import com.solvotro.base.adapter.ListPagerAdapter;
import com.solvotro.config.ApiConfig;
import com.solvotro.database.KlineDao;
import com.solvotro.mqtt.MqttClient;
import com.solvotro.mqtt.MqttConfig;
import com.solvotro.chatrecord.GroupChatRecordTask;
import com.solvotro.service.DataApplication;
import com.solvotro.service.ImageLoaderChatFingure;
import com.solvotro.service.ImageLoaderCirclePicture;
import com.solvotro.service.Tool;
import com.solvotro.task.KlineDataLoader;
import com.solvotro.task.MessageFetcher;
import com.solvotro.task.ShareTradingStartThread;
import com.solvotro.view.ExpandGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A single onClick dispatcher handles every button and popup label by view id, and dialogs and
 * touch input go to separate listener classes that get this fragment.
 */
public final class ChatFragment2 extends Fragment implements View.OnClickListener {

	/**
	 * betIcon serves as the recording volume indicator: updateVolumeImage sets its level image and
	 * stopRecording resets it.
	 */
	ImageView voiceButton, albumIcon, cameraIcon, betIcon;
	private ImageView emojiButton, moreButton;
	private ImageView redPacketButton, keyboardButton, giftButton;
	private TextView albumLabel, cameraLabel, cancelLabel;
	private LinearLayout toolbarLayout;
	LinearLayout voicePanel, textPanel, emojiPanel;
	private RelativeLayout inputLayout;
	/**
	 * hintText is the hold-to-talk target, loadingText is shown while chat history loads, and
	 * sendButton swaps visibility with voiceButton depending on whether the input has text.
	 */
	TextView hintText, loadingText, sendButton;

	private ViewPager emojiPager;
	/**
	 * Holds the 35 emoji names built by createEmojiList, which createEmojiPage splits across two
	 * pages.
	 */
	private List emojiList;
	private InputMethodManager inputMethodManager;
	/**
	 * Turns true once the chat record request has been issued, so onGroupJoined asks for history
	 * only once.
	 */
	boolean gameLoading = false;

	View bottomBar;

	View inputBar;
	EditText inputEdit;
	/**
	 * Set true when voice input mode is chosen and false when the text input bar is opened.
	 */
	boolean inGame = false;
	ChatMessageAdapter messageAdapter;

	ListView messageList;
	/**
	 * Stays null until setMqttClient is called; while it is null or disconnected, text and picture
	 * sends only show a toast.
	 */
	MqttClient mqttClient;
	private MqttConfig mqttConfig = null;
	/**
	 * A MessageHandler created in onCreateView and handed to every background task, so their
	 * results come back on this handler.
	 */
	Handler uiHandler;
	private GameSession gameSession;
	SoundPlayer soundPlayer;
	private ImageLoaderCirclePicture circlePictureLoader;
	private ImageLoaderChatFingure chatPictureLoader;
	/**
	 * Becomes "G/" plus the group id in onGroupJoined; while it is null, typed text is shown
	 * locally but no SendTextThread is started.
	 */
	String chatTopic;
	int recordState = 1;

	/**
	 * Created when the fragment is constructed and used to post and cancel the delayed recording
	 * runnables.
	 */
	Handler mainHandler = new Handler();
	/**
	 * klineId and klinePackageId come from openKline or onRedPacketUpdate and are copied into
	 * DataApplication before a k-line is looked up or loaded.
	 */
	int klineId;
	int klinePackageId;
	boolean tooShortShown = false;
	/**
	 * A count above zero makes the red packet button enter the game as observer; resetRedPacket
	 * and result code 100 set it back to zero.
	 */
	private int redPacketCount = 0;
	/**
	 * Sent as the "sbpoints" extra only when the room role is OBSERVER.
	 */
	private String observerPoints = "";
	
	/**
	 * Created lazily the first time a k-line lookup needs it.
	 */
	KlineDao klineStore;
	/**
	 * Room model whose message list is changed by sends, receipts and history loads; the emoji and
	 * red packet buttons do nothing while it is null.
	 */
	AccountManager chatRoom;
	/**
	 * Chosen on the red packet click (OBSERVER with a pending packet, OPERATOR otherwise) and
	 * passed to GameSession.create.
	 */
	private Role roomRole;
	long recordStartTime;
	long recordEndTime;
	String voiceFileName;
	UserInfo userInfo;
	Context context;

	boolean cancelPending = false;
	/**
	 * Set to the user's group value followed by epoch seconds, for example 7 and 1234567 give
	 * "71234567", before the upload thread starts.
	 */
	String lastPictureName;

	LinearLayout moreAppsPanel, emojiPanelContainer;
	LinearLayout sendPanel, keyboardHintPanel;
	/**
	 * The more-menu view is inflated apart from the fragment layout and hosted in moreMenuPopup;
	 * its album, camera and cancel labels route to onClick.
	 */
	private View moreMenuView; 
	private PopupWindow moreMenuPopup;
	/**
	 * Dims the screen while the more popup or the gift dialog is open, and is hidden again on
	 * cancel or after a picture result.
	 */
	RelativeLayout overlayLayout;

	/**
	 * Type 1 takes the first 20 emoji names and type 2 the remaining 15; any other type gets only
	 * the delete entry. A "delete_expression" cell is appended, so the pages hold 21 and 16 cells,
	 * and the grid's adapter is passed to the click listener.
	 */
	private View createEmojiPage(int emojiType) {
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.view_public_expression, null);
		ExpandGridView expressionGrid = (ExpandGridView) rootView
				.findViewById(R.id.expression_grid);
		List dataList = new ArrayList();
		if (emojiType == 1) {
			// subList(0, 20) needs at least 20 names; createEmojiList supplies 35.
			dataList.addAll(emojiList.subList(0, 20));
		} else if (emojiType == 2) {
			dataList.addAll(emojiList.subList(20, emojiList.size()));
		}

		dataList.add("delete_expression");

		ImageNameAdapter adapter = new ImageNameAdapter(context, dataList);

		expressionGrid.setAdapter(adapter);

		expressionGrid.setOnItemClickListener(new SmileItemClickListener(
				this, adapter));

		return rootView;
	}

	/**
	 * Writes the bitmap to a single file named after the user's group value, so each new picture
	 * overwrites the last one. It then starts the upload and shows the picture locally only when
	 * MQTT is connected. The upload thread is started before that connection check, and any
	 * exception along the way is printed and swallowed.
	 */
	private void saveAndSendPicture(Bitmap bitmap) {
		try {
			String picturePath = "";
			// "mounted" is the value of Environment.MEDIA_MOUNTED; without usable external storage
			// the app's internal files directory is used instead.
			if ("mounted".equals(Environment.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists()) {
				picturePath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/"
						+ userInfo.getIsInGroup()
						+ ".png";
			} else {
				picturePath = getActivity().getApplication()
						.getFilesDir().getAbsolutePath()
						+ "/"
						+ userInfo.getIsInGroup()
						+ ".png";
			}
			File pictureFile = new File(picturePath);
			// createNewFile just returns false when the file already exists, and the stream that
			// follows truncates it anyway.
			pictureFile.createNewFile();
			FileOutputStream pictureOutput = new FileOutputStream(picturePath);

			// The data is JPEG at quality 30 even though the file name ends in ".png".
			bitmap.compress(Bitmap.CompressFormat.JPEG, 30, pictureOutput);

			pictureOutput.flush();
			// The stream is closed before the upload thread starts, so the thread reads a complete
			// file.
			pictureOutput.close();

			lastPictureName = userInfo.getIsInGroup() + ""
					+ (System.currentTimeMillis() / 1000);
			new UploadPictureThread(this, pictureFile).start();

			ChatMessage message = new ChatMessage();
			message.setUserName(userInfo.getUserName());
			message.setUserId(userInfo.getUserId());
			message.setFigure(userInfo.getFigureKey());
			message.setReceived(false);
			message.setType("picture");
			message.setBitmap(bitmap);
			message.setPictureName(lastPictureName);
			message.setRoomId(userInfo.getImageName());

			if (mqttClient == null || !mqttClient.isConnected()) {
				Toast.makeText(getActivity(), "网络异常,无法发送", Toast.LENGTH_SHORT)
						.show();
			} else {
				chatRoom.addMessage(message);
				messageAdapter.notifyDataSetChanged();
				messageList.setSelection(messageList.getCount() - 1);
			}

		} catch (Exception any) {
			any.printStackTrace();
		}
	}

	// Picks the volume image that matches the current recording level
	static void updateVolumeImage(ChatFragment2 fragment, double volume) {
		switch ((int) volume) {
		case 0:
		case 1:
			fragment.betIcon.setImageResource(R.drawable.voice_volume_1);
			break;
		case 2:
		case 3:
			fragment.betIcon.setImageResource(R.drawable.voice_volume_2);
			break;
		case 4:
		case 5:
			fragment.betIcon.setImageResource(R.drawable.voice_volume_3);
			break;
		case 6:
		case 7:
			fragment.betIcon.setImageResource(R.drawable.voice_volume_4);
			break;
		case 8:
		case 9:
			fragment.betIcon.setImageResource(R.drawable.voice_volume_5);
			break;
		case 10:
		case 11:
			fragment.betIcon.setImageResource(R.drawable.voice_volume_6);
			break;
		default:
			fragment.betIcon.setImageResource(R.drawable.voice_volume_7);
			break;
		}
	}

	/**
	 * Sets the chat topic to "G/" plus the group id and has the hosting GameHost connect
	 * MQTT.
	 */
	static void onGroupJoined(ChatFragment2 fragment, AccountManager room) {
		Tool.initFigureMap();
		fragment.messageList.setDividerHeight(0);
		fragment.chatTopic = "G/" + room.getGroupId();
		// The chat record is only requested once
		if (!fragment.gameLoading) {
			Tool.SysetmOut("str=" + ApiConfig.chatRecordUrl);
			fragment.loadingText.setVisibility(View.VISIBLE);
			new GroupChatRecordTask(fragment.context, fragment.uiHandler,
					room.getGroupId()).execute(
					new String[] { ApiConfig.chatRecordUrl });
			fragment.gameLoading = true;
		}
		// MQTT is connected here only when the hosting activity implements GameHost.
		if (fragment.getActivity() instanceof GameHost) {
			((GameHost) fragment.getActivity()).connectMqtt();
		}
	}

	/**
	 * Hands the recorded file and its duration to a new SendAudioThread, which does the upload off
	 * the UI thread.
	 */
	static void uploadVoice(ChatFragment2 fragment, File file, int duration) {
		new SendAudioThread(fragment, duration, file).start();
	}

	/**
	 * Replaces the displayed conversation. Any current messages are cleared first, then each
	 * history entry is added with addHistoryMessage, followed by one refresh and a scroll to the
	 * last row. An empty list leaves the room cleared, and any element that is not a ChatMessage
	 * throws ClassCastException.
	 */
	static void showHistoryMessages(ChatFragment2 fragment, List messages) {
		fragment.loadingText.setVisibility(View.GONE);
		if (fragment.chatRoom.getMessages().size() > 0) {
			fragment.chatRoom.clearMessages();
			fragment.messageAdapter.notifyDataSetChanged();
		}
		if (messages.size() > 0) {
			int size = messages.size();
			for (int i = 0; i < size; i++) {
				fragment.chatRoom.addHistoryMessage((ChatMessage) messages.get(i));
			}
			fragment.messageAdapter.notifyDataSetChanged();
			fragment.messageList.setSelection(fragment.messageList.getCount() - 1);
		}
	}

	/**
	 * hideTipTask runs 300 ms after recording starts, unless stopRecording removes it first.
	 */
	static void startRecording(ChatFragment2 fragment, String path) {
		fragment.soundPlayer.start(path);
		fragment.mainHandler.postDelayed(fragment.hideTipTask, 300L);
	}

	// klineIds holds "klineId,klinePackageId"
	static void openKline(ChatFragment2 fragment, String klineIds) {
		if (fragment.klineStore == null) {
			fragment.klineStore = new KlineDao(fragment.context);
		}
		// For example, "12,3" gives klineId 12 and klinePackageId 3. Fewer than two parts throws
		// ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
		String[] ids = klineIds.split(",");
		fragment.klineId = Integer.parseInt(ids[0]);
		fragment.klinePackageId = Integer.parseInt(ids[1]);
		DataApplication.klineid = fragment.klineId;
		DataApplication.Klinepackageid = fragment.klinePackageId;
		// When the k-line is not stored locally, KlineDataLoader fetches it and reports to
		// uiHandler; when it is stored, the chat list is cleared and the game starts at once.
		if (fragment.klineStore.findKline(fragment.klineId,
				fragment.klinePackageId, 5) == null) {
			new KlineDataLoader(fragment.context,
					String.valueOf(fragment.klineId), 5,
					fragment.klinePackageId, fragment.uiHandler).start();
		} else {
			fragment.chatRoom.clearMessages();
			fragment.startGameActivity();
		}
	}

	/**
	 * Both pending runnables are removed before the player stops, so neither one fires after
	 * recording ends, and the indicator goes back to the lowest level.
	 */
	static void stopRecording(ChatFragment2 fragment) {
		fragment.mainHandler.removeCallbacks(fragment.refreshTask);
		fragment.mainHandler.removeCallbacks(fragment.hideTipTask);
		fragment.soundPlayer.stop();
		fragment.betIcon.setImageResource(R.drawable.voice_volume_1);
	}

	// An empty gold value means the red packet was already taken
	static void showRedPacketDialog(ChatFragment2 fragment, String gold) {
		Dialog redPacketDialog = new Dialog(fragment.context, R.style.style_dialog);
		View redPacketView = LayoutInflater.from(fragment.context).inflate(
				R.layout.layout_red_packet_received, null);
		redPacketDialog.setContentView(redPacketView);

		// The dialog shows either the gold received or, when gold is empty, the already-taken
		// title with the amount hidden.
		TextView titleText = (TextView) redPacketView
				.findViewById(R.id.red_packet_title);
		TextView goldText = (TextView) redPacketView
				.findViewById(R.id.own_gold);
		TextView confirmBtn = (TextView) redPacketView
				.findViewById(R.id.send_red_package_btn);

		if ("".equals(gold)) {
			goldText.setVisibility(View.GONE);
			titleText.setText("已领取该红包");
		} else {
			goldText.setVisibility(View.VISIBLE);
			goldText.setText(gold + "金");
		}

		confirmBtn.setOnClickListener(new CancelDialogClickListener(
				fragment, redPacketDialog));
		redPacketDialog.setOnDismissListener(new HideIndicatorOnDismissListener(
				fragment));
		Window window = redPacketDialog.getWindow();
		// Touching outside does not close the dialog; the confirm button's
		// CancelDialogClickListener does, and HideIndicatorOnDismissListener then runs.
		redPacketDialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams wl = window.getAttributes();
		// A negative y offset moves the dialog window 100 pixels up from its default position.
		wl.y = -100;
		window.setAttributes(wl);
		redPacketDialog.show();
	}

	/**
	 * Builds "year-month-day hour:minute" with no zero padding. Calendar.MONTH counts from zero,
	 * hence the +1, so a zero-based month of 2 with hour 9 and minute 5 gives "Y-3-D 9:5".
	 */
	static String currentTimeText() {
		Calendar calendar = Calendar.getInstance();
		String year = String.valueOf(calendar.get(Calendar.YEAR));
		String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
		String date = String.valueOf(calendar.get(Calendar.DATE));
		String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
		String minute = String.valueOf(calendar.get(Calendar.MINUTE));

		StringBuffer result = new StringBuffer();
		result.append(year + "-" + month + "-" + date + " " + hour + ":"
				+ minute);
		return result.toString();
	}

	public final int getRedPacketCount() {

		return redPacketCount;
	}

	/**
	 * The config is kept so startGameActivity can put it, serialized, into the game intent as
	 * "MqttConnectBase".
	 */
	public final void setMqttClient(final MqttClient client,
			MqttConfig mqttConfig) {
		this.mqttClient = client;
		this.mqttConfig = mqttConfig;
	}

	/**
	 * Ignored when body[1] equals the user's own id. Otherwise the packet count comes from
	 * body[1], the package id from body[4] and the k-line id from body[5], and the button turns
	 * red for a positive count and gray otherwise. Non-numeric fields throw NumberFormatException.
	 */
	public final void onRedPacketUpdate(String[] body) {
		if (!userInfo.getUserId().equals(body[1])) {

			redPacketCount = Integer.parseInt(body[1]);
			klineId = Integer.parseInt(body[5]);
			klinePackageId = Integer.parseInt(body[4]);
			if (redPacketCount > 0) {
				redPacketButton.setBackgroundResource(R.drawable.red_packet);
			} else {
				redPacketButton
						.setBackgroundResource(R.drawable.red_packet_gray);
			}
		}
	}

	/**
	 * Messages whose body[1] is the user's own id are dropped, because the send paths already add
	 * local messages themselves. The field layout depends on the code: 60 is text, 61 is voice, 52
	 * is a group gold gift and 63 is a picture. Any other code still adds a message carrying only
	 * time, name and figure.
	 */
	public final void onMessageReceived(String[] body, int code) {
		if (!userInfo.getUserId().equals(body[1])) {
			ChatMessage message = new ChatMessage();

			message.setTime(currentTimeText());

			message.setUserName(body[2]);
			message.setFigure(body[3]);
			if (code == 60) {
				message.setContent(body[5]);
				message.setRoomId(body[7]);
				message.setVoiceUrl("");
			} else if (code == 61) {
				message.setVoiceUrl(body[5]);
				message.setContent("");
				message.setVoiceLength(body[4]);
				message.setRoomId(body[6]);
			} else if (code == 52) {
				message.setType("groupgoldgift");
				// For gold gifts the name comes from body[3], replacing the body[2] value set
				// above, and body[2] holds the gift info.
				message.setUserName(body[3]);
				message.setGiftInfo(body[2]);
				message.setRoomId(body[4]);
			} else if (code == 63) {
				message.setType("picture");
				message.setPictureName(body[4]);
				message.setRoomId(body[5]);
			}
			message.setReceived(true);

			chatRoom.addMessage(message);

			messageAdapter.notifyDataSetChanged();
			messageList.setSelection(messageList.getCount() - 1);
		}
	}

	public final void resetRedPacket() {
		redPacketCount = 0;
		redPacketButton.setBackgroundResource(R.drawable.red_packet_gray);
	}

	/**
	 * Result code 100 is checked for every request code. It clears the red packet and starts
	 * MessageFetcher again, and it is the result expected from the game started with request code
	 * 100.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (100 == resultCode) {
			redPacketCount = 0;
			redPacketButton.setBackgroundResource(R.drawable.red_packet_gray);
			new MessageFetcher(context, uiHandler).start();
		}

		switch (requestCode) {
		case 1:
			if (data != null) {

				try {
					Uri uri = data.getData();

					BitmapFactory.Options option = new BitmapFactory.Options();
					// Sampling by 4 decodes a quarter of the width and height, so a 4000x3000
					// image becomes 1000x750.
					option.inSampleSize = 4;

					Bitmap selectedImage = BitmapFactory.decodeStream(
							getActivity().getContentResolver()
									.openInputStream(uri), null, option);

					saveAndSendPicture(selectedImage);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Runs even when no data came back, so cancelling the picker also closes the overlay
			// and the popup.
			overlayLayout.setVisibility(View.GONE);
			moreMenuPopup.dismiss();
			break;

		case 2:
			// This path must match the EXTRA_OUTPUT file that the capture intent writes in
			// onClick.
			String photoName = Environment.getExternalStorageDirectory()
					+ "/circle_pic.png";

			File file = new File(photoName);
			if (resultCode == Activity.RESULT_OK && file.exists()) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The first decode reads only the dimensions into outWidth and outHeight, without
				// allocating pixels.
				opts.inJustDecodeBounds = true;
				opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

				BitmapFactory.decodeFile(photoName, opts);

				int srcWidth = opts.outWidth;
				int srcHeight = opts.outHeight;
				int desWidth = 200;
				int desHeight = 200;

				// sample size that brings the photo close to 200x200
				float widthRatio = 0.0f;
				float heightRatio = 0.0f;
				// A 1600x1200 photo gives ratios 8 and 6, so it samples at 8 to 200x150. When both
				// sides are 200 or less, the ratios stay 0, which BitmapFactory treats as no
				// sampling.
				if (srcWidth > desWidth || srcHeight > desHeight) {
					widthRatio = (float) srcWidth / desWidth;
					heightRatio = (float) srcHeight / desHeight;
				}
				opts.inSampleSize = (int) Math.max(widthRatio, heightRatio);
				opts.inJustDecodeBounds = false;

				WeakReference<Bitmap> weakBitmap = new WeakReference<Bitmap>(
						BitmapFactory.decodeFile(photoName, opts));
				Bitmap rawBitmap = weakBitmap.get();
				if (rawBitmap != null) {
					// The final scale to exactly 200x200 does not keep the aspect ratio.
					rawBitmap = Bitmap.createScaledBitmap(rawBitmap, 200, 200, true);
					saveAndSendPicture(rawBitmap);
				}
			}
			overlayLayout.setVisibility(View.GONE);
			moreMenuPopup.dismiss();

			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Produces "ee_1" through "ee_35" in order.
	 */
	private static List createEmojiList() {
		List emojiList = new ArrayList();
		for (int i = 1; i <= 35; i++) {
			emojiList.add("ee_" + i);
		}
		return emojiList;
	}

	/**
	 * Resets the current game session and creates a SPACE session with the chosen room role. The
	 * intent carries the group topic, the MQTT config and, for observers, the points string. The
	 * chat MQTT client is disconnected before launch, and the activity starts with request code
	 * 100, which onActivityResult uses to refresh afterwards.
	 */
	final void startGameActivity() {

		GameSession.current = null;
		gameSession = GameSession.create(context, GameType.SPACE, roomRole);

		Intent intent = new Intent(context, GameActivity.class);

		intent.putExtra("topic", "G/" + chatRoom.getGroupId());

		Bundle bundle = new Bundle();
		bundle.putSerializable("MqttConnectBase", mqttConfig);
		intent.putExtras(bundle);

		if (roomRole == Role.OBSERVER) {
			intent.putExtra("sbpoints", observerPoints);
		}

		if (mqttClient != null) {
			mqttClient.disconnect();
		}

		startActivityForResult(intent, 100);
	}

	/**
	 * Does nothing when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN or when no
	 * view has focus, because hiding needs the focused view's window token.
	 */
	final void hideKeyboard() {
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getActivity()
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// uiHandler is created before any task receives it, and context is assigned before
		// createEmojiPage inflates pages with it.
		View rootView = inflater.inflate(R.layout.fragment_ct, container, false);

		uiHandler = new MessageHandler(this);
		messageList = (ListView) rootView.findViewById(R.id.chat_message_list);

		voiceButton = (ImageView) rootView.findViewById(R.id.voice_trigger);
		redPacketButton = (ImageView) rootView
				.findViewById(R.id.red_packet_trigger);
		keyboardButton = (ImageView) rootView
				.findViewById(R.id.keyboard_trigger);

		giftButton = (ImageView) rootView.findViewById(R.id.gift_trigger);
		inputBar = rootView.findViewById(R.id.bottom_bar);

		sendButton = (TextView) rootView.findViewById(R.id.send_btn);

		hintText = (TextView) rootView.findViewById(R.id.voice_trigger_hint);
		loadingText = (TextView) rootView.findViewById(R.id.loading);
		toolbarLayout = (LinearLayout) rootView
				.findViewById(R.id.tool_bar_wrapper);

		emojiPanel = (LinearLayout) rootView.findViewById(R.id.view_emoji);
		voicePanel = (LinearLayout) rootView.findViewById(R.id.voice_layout);

		textPanel = (LinearLayout) rootView.findViewById(R.id.text_layout);
		inputLayout = (RelativeLayout) rootView.findViewById(R.id.input_layout);

		inputEdit = (EditText) rootView.findViewById(R.id.text_input);
		emojiPager = (ViewPager) rootView.findViewById(R.id.emoji_pager);

		sendPanel = (LinearLayout) rootView.findViewById(R.id.send_panel);
		bottomBar = rootView.findViewById(R.id.input_wrapper);
		moreAppsPanel = (LinearLayout) rootView.findViewById(R.id.more_panel);
		emojiPanelContainer = (LinearLayout) rootView
				.findViewById(R.id.emoji_panel);
		keyboardHintPanel = (LinearLayout) rootView
				.findViewById(R.id.keyboard_panel);
		albumIcon = (ImageView) rootView.findViewById(R.id.album_trigger);
		betIcon = (ImageView) rootView.findViewById(R.id.bet_trigger);
		cameraIcon = (ImageView) rootView.findViewById(R.id.camera_trigger);
		moreButton = (ImageView) rootView.findViewById(R.id.bottom_more_trigger);
		emojiButton = (ImageView) rootView.findViewById(R.id.emoji_trigger);
		overlayLayout = (RelativeLayout) rootView
				.findViewById(R.id.background_overlay);

		// Inflated without a parent because the PopupWindow below hosts it.
		moreMenuView = LayoutInflater.from(getActivity())
				.inflate(R.layout.view_whatsapp_more_panel, null);
		albumLabel = (TextView) moreMenuView.findViewById(R.id.album_label);
		cameraLabel = (TextView) moreMenuView.findViewById(R.id.camera_label);
		cancelLabel = (TextView) moreMenuView.findViewById(R.id.cancel_label);

		context = getActivity();
		userInfo = UserInfo.getInstance(getActivity());

		soundPlayer = new SoundPlayer();
		// Created focusable here; the more-button click later turns focus and outside touch off on
		// the showing popup.
		moreMenuPopup = new PopupWindow(moreMenuView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		inputMethodManager = (InputMethodManager) context
				.getSystemService("input_method");
		circlePictureLoader = new ImageLoaderCirclePicture();
		chatPictureLoader = new ImageLoaderChatFingure();

		keyboardButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		redPacketButton.setOnClickListener(this);

		emojiList = createEmojiList();

		List emojiTypes = new ArrayList();

		View emojiPage1 = createEmojiPage(1);
		View emojiPage2 = createEmojiPage(2);

		emojiTypes.add(emojiPage1);
		emojiTypes.add(emojiPage2);

		emojiPager.setAdapter(new ListPagerAdapter(emojiTypes));

		// Fetches the room data in the background each time the view is created and reports
		// through uiHandler.
		new MessageFetcher(context, uiHandler).start();

		AccountManager room = AccountManager.getInstance();

		// 绑定数据到聊天界面
		messageAdapter = new ChatMessageAdapter(context, room.getMessages(),
				uiHandler, circlePictureLoader, chatPictureLoader);

		messageList.setAdapter(messageAdapter);

		voiceButton.setOnClickListener(this);
		inputBar.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		emojiButton.setOnClickListener(this);

		albumLabel.setOnClickListener(this);
		cameraLabel.setOnClickListener(this);
		cancelLabel.setOnClickListener(this);

		// Voice recording is driven by touches on hintText, while taps and text changes on the
		// input field restore the panels and swap the send and voice buttons.
		hintText.setOnTouchListener(new VoiceRecordTouchListener(this));
		inputEdit.setOnClickListener(new ResetPanelClickListener(this));
		inputEdit.addTextChangedListener(new InputTextWatcher(this));

		return rootView;
	}

	/**
	 * 定时方法
	 */
	Runnable hideTipTask = new RefreshRunnable(this);

	/**
	 * Removed together with hideTipTask in stopRecording.
	 */
	Runnable refreshTask = new ReleaseRunnable(this);

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		switch (id) {

		/**
		 * 语音聊天
		 */
		case R.id.voice_trigger:
			// Switches to voice mode: the keyboard, text input and emoji panel are hidden, and
			// hintText is shown as the hold-to-talk target.
			hideKeyboard();
			inputLayout.setVisibility(View.GONE);
			emojiPanel.setVisibility(View.GONE);

			inputBar.setVisibility(View.VISIBLE);
			keyboardButton.setVisibility(View.GONE);
			giftButton.setVisibility(View.GONE);

			hintText.setVisibility(View.VISIBLE);
			voicePanel.setVisibility(View.VISIBLE);
			textPanel.setVisibility(View.GONE);

			inGame = true;
			break;

		case R.id.bottom_bar:
			// Switches back to text mode; an empty field shows the voice button, otherwise the
			// send button.
			inputLayout.setVisibility(View.VISIBLE);
			keyboardButton.setVisibility(View.VISIBLE);
			giftButton.setVisibility(View.VISIBLE);

			emojiPanel.setVisibility(View.GONE);
			inputBar.setVisibility(View.GONE);

			inputEdit.requestFocus();
			hintText.setVisibility(View.GONE);
			if (TextUtils.isEmpty(inputEdit.getText())) {
				voiceButton.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.GONE);
			} else {
				voiceButton.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
			}

			inGame = false;
			break;

		case R.id.keyboard_trigger:
			// Toggles the emoji panel; opening it shows the text panel and send button and hides
			// the keyboard, and closing it restores the voice panel and voice button.
			if (emojiPanel.getVisibility() == View.GONE) {
				emojiPanel.setVisibility(View.VISIBLE);
				keyboardButton.setVisibility(View.VISIBLE);
				voicePanel.setVisibility(View.GONE);
				textPanel.setVisibility(View.VISIBLE);
				voiceButton.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
				hideKeyboard();
			} else {
				keyboardButton.setVisibility(View.VISIBLE);
				voicePanel.setVisibility(View.VISIBLE);
				textPanel.setVisibility(View.GONE);
				emojiPanel.setVisibility(View.GONE);
				voiceButton.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.GONE);
			}
			break;

		case R.id.emoji_trigger:
			// This button opens the group gold gift dialog for every member of the room, not the
			// emoji panel; like the red packet, it waits for the room that MessageFetcher loads.
			if (chatRoom == null)
				break;
			Dialog goldGiftFragment = new Dialog(context, R.style.style_dialog);
			View goldgiftView = LayoutInflater.from(context).inflate(
					R.layout.layout_gift, null);
			goldGiftFragment.setContentView(goldgiftView);

			TextView groupGiftSize = (TextView) goldgiftView
					.findViewById(R.id.group_size);
			TextView ownGold = (TextView) goldgiftView
					.findViewById(R.id.own_gold);
			EditText redpackageGold = (EditText) goldgiftView
					.findViewById(R.id.gift_gold);

			// The member count is shown with the "人" suffix and is passed to the send listener
			// together with the gold entry field.
			int userSize = chatRoom.getMembers().size();

			groupGiftSize.setText(userSize + "人");
			ownGold.setText(String.valueOf(userInfo.getGold()));

			TextView sendBtn = (TextView) goldgiftView
					.findViewById(R.id.send_red_package_btn);
			TextView cancelBtn = (TextView) goldgiftView
					.findViewById(R.id.cancel_red_package_btn);

			sendBtn.setOnClickListener(new RedPacketSendClickListener(this,
					redpackageGold, userSize, goldGiftFragment));
			cancelBtn
					.setOnClickListener(new CloseDialogClickListener(this,
							goldGiftFragment));
			goldGiftFragment
					.setOnDismissListener(new HidePanelOnDismissListener(this));
			Window window = goldGiftFragment.getWindow();
			goldGiftFragment.setCanceledOnTouchOutside(false);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.y = -100;
			window.setAttributes(wl);
			goldGiftFragment.show();
			// The overlay stays visible until HidePanelOnDismissListener runs when the dialog is
			// dismissed.
			overlayLayout.setVisibility(View.VISIBLE);
			emojiPanel.setVisibility(View.GONE);
			break;

		case R.id.gift_trigger:
			// Three states: with the panel hidden it opens with the voice panel; if the text panel
			// is showing it switches to the voice panel; otherwise the panel closes.
			if (emojiPanel.getVisibility() == View.GONE) {
				hideKeyboard();
				emojiPanel.setVisibility(View.VISIBLE);
				voicePanel.setVisibility(View.VISIBLE);
				textPanel.setVisibility(View.GONE);
			} else {
				if (textPanel.getVisibility() == View.VISIBLE) {
					textPanel.setVisibility(View.GONE);
					voicePanel.setVisibility(View.VISIBLE);
				} else {
					emojiPanel.setVisibility(View.GONE);
				}
			}
			break;

		case R.id.red_packet_trigger:
			if (chatRoom != null) {
				// A pending packet enters the game as observer, using the stored k-line or loading
				// it first; without one, ShareTradingStartThread starts an operator session.
				if (redPacketCount > 0) {
					roomRole = Role.OBSERVER;

					if (klineStore == null)
						klineStore = new KlineDao(context);

					DataApplication.klineid = klineId;
					DataApplication.Klinepackageid = klinePackageId;

					if (klineStore.findKline(klineId, klinePackageId, 5) == null) {
						new KlineDataLoader(context, String.valueOf(klineId),
								5, klinePackageId, uiHandler).start();
					} else {
						startGameActivity();
					}
				} else {
					roomRole = Role.OPERATOR;
					new ShareTradingStartThread(context, uiHandler).start();
				}
			}
			break;

		case R.id.bottom_more_trigger:
			overlayLayout.setVisibility(View.VISIBLE);
			moreMenuPopup.setBackgroundDrawable(new ColorDrawable(Color
					.parseColor("#ffffff")));
			// The popup is shown first, and update() then applies the later background, animation
			// and focus settings to the popup that is already showing.
			moreMenuPopup.showAtLocation(moreButton, Gravity.BOTTOM, 0, 0);
			moreMenuPopup.setAnimationStyle(R.style.AniPopup);
			moreMenuPopup.setBackgroundDrawable(new BitmapDrawable());
			moreMenuPopup.setOutsideTouchable(false);
			moreMenuPopup.setFocusable(false);
			moreMenuPopup.update();
			break;

		case R.id.camera_label:
			// This label opens the gallery picker with request code 1, which onActivityResult
			// decodes at a quarter size.
			Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
			albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/png");
			startActivityForResult(albumIntent, 1);
			break;

		case R.id.album_label:
			// This label opens the camera with request code 2, writing to the circle_pic.png file
			// that onActivityResult reads back.
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(
					MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "circle_pic.png")));
			startActivityForResult(cameraIntent, 2);
			break;

		case R.id.cancel_label:
			overlayLayout.setVisibility(View.GONE);
			moreMenuPopup.dismiss();
			break;

		case R.id.send_btn:
			final String content = inputEdit.getText().toString();
			// Empty text sends nothing. Without a connected client the text stays in the field and
			// a toast shows; otherwise the message is added locally, the field is cleared and the
			// text is sent only when chatTopic is set.
			if (content.length() > 0) {

				ChatMessage message = new ChatMessage();
				message.setTime(currentTimeText());
				message.setUserName(userInfo.getUserName());
				message.setFigure(userInfo.getFigureKey());
				message.setReceived(false);
				message.setUserId(userInfo.getUserId());
				message.setContent(content);
				message.setRoomId(userInfo.getImageName());

				if (mqttClient == null || !mqttClient.isConnected()) {
					Toast.makeText(getActivity(), "网络异常,无法发送", Toast.LENGTH_SHORT)
							.show();
				} else {
					chatRoom.addMessage(message);

					messageAdapter.notifyDataSetChanged();

					inputEdit.setText("");

					messageList.setSelection(messageList.getCount() - 1);

					if (chatTopic != null) {
						new SendTextThread(this, content).start();
					}
				}
			}
			// The keyboard is hidden on every path through the send button, including empty input.
			hideKeyboard();
			break;

		default:
			break;
		}
	}

}
