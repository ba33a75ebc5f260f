/*
 * Runs a chat room screen: it loads the room's history, keeps an MQTT connection for live
 * messages, and lets the user send text, pictures and voice. Background work is given
 * messageHandler, a ChatHandler made for this fragment, and the package-level static helpers each
 * take the fragment as their first argument and update its views and message list. Messages are
 * held in the AccountManager singleton's list, shown through messageAdapter, so every add is
 * followed by notifyDataSetChanged and a scroll to the last row. Views, messageHandler and
 * userInfo are set in onCreateView, while dataManager, topicName and mqttClient are set only in
 * initChat, and messageAdapter only in showHistory.
 */
package com.solvotro.ui;

import android.app.Activity;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotro.R;
import com.solvotro.audio.SoundPlayer;
import com.solvotro.base.AccountManager;
import com.solvotro.base.ChatMessage;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.ChatMessageAdapter;
import com.solvotro.base.adapter.ImageNameAdapter;
import com.solvotro.base.adapter.ListPagerAdapter;
import com.solvotro.config.ApiConfig;
import com.solvotro.mqtt.MqttClient;
import com.solvotro.mqtt.MqttConfig;
import com.solvotro.chatrecord.TopicChatRecordTask;
import com.solvotro.service.ImageLoaderChatFingure;
import com.solvotro.service.ImageLoaderCirclePicture;
import com.solvotro.service.Tool;
import com.solvotro.task.MessageFetcher;
import com.solvotro.view.ExpandGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ChatFragment extends Fragment implements View.OnClickListener {
   /**
    * Assigned only in showHistory, so the send, picture and incoming paths that call
    * notifyDataSetChanged rely on history having been shown first.
    */
   ChatMessageAdapter messageAdapter;
   /**
    * Set once initChat has started the history request, so later initChat calls reconnect MQTT
    * without fetching history again.
    */
   boolean historyLoaded = false;
   /**
    * Replaced in initChat after the previous client is disconnected; text and picture messages are
    * shown locally only while it exists and reports connected.
    */
   MqttClient mqttClient;
   /**
    * AccountManager singleton holding the message list; assigned in initChat.
    */
   AccountManager dataManager;
   Context context;
   ImageLoaderCirclePicture circleImageLoader;
   ImageLoaderChatFingure chatImageLoader;
   /**
    * Built on the first initChat from AccountManager settings and reused for every later
    * reconnect.
    */
   MqttConfig mqttConfig = null;// mq配置
   String voiceFileName;
   /**
    * "A1/" plus the user id, set in initChat; a text send publishes only when this is non-null.
    */
   String topicName;
   /**
    * Passed to MessageFetcher, the history task, the MQTT client and the adapter, so their results
    * are delivered through it.
    */
   Handler messageHandler;
   LinearLayout menuLayout;
   View toolPanel;
   LinearLayout emojiLayout;// 功能面板
   LinearLayout indicatorLayout;
   LinearLayout extraLayout;
   LinearLayout shareLayout;
   TextView pressToTalk;
   UserInfo userInfo;
   private RelativeLayout popupMask;
   private TextView takePhotoText;
   private TextView pickPhotoText;
   private TextView cancelText;
   private ImageView attachButton;
   private View popupView;
   ImageView signalIcon;
   private ImageView keyboardToggle;
   private ImageView emojiToggle;
   // true while 按住说话 shows: the room opens in voice mode, and tool_panel switches to text
   boolean expressionShown = true;
   private RelativeLayout inputBar;
   private List expressionList;// 表情列表
   private ViewPager emojiPager;
   private LinearLayout headerLayout;
   private InputMethodManager inputMethodManager;
   SoundPlayer voicePlayer;
   EditText messageInput;// 输入内容
   TextView sendButton;// 发送
   int recordState = 1;
   ListView messageList;
   /**
    * Created when the fragment object is constructed; queues playRunnable, and stopVoice removes
    * both runnables from it.
    */
   Handler uiHandler = new Handler();
   boolean pendingSend = false;
   View footerView;
   TextView loadingText;
   private int fetchCount = 0;
   LinearLayout typeLayout;
   LinearLayout cameraLayout;
   ImageView pictureIcon;
   ImageView voiceIcon;
   private PopupWindow imagePopup;
   String pictureName;
   private String pendingText = "";
   private View rootView;
   boolean isLoading = false;

   /**
    * Queued 300 ms after startVoice begins playback; cancelled by stopVoice.
    */
   Runnable playRunnable = new RefreshRunnable2(this);

   Runnable stopRunnable = new RecordStopTask(this);
   long startTime;
   long endTime;

   /**
    * Request 1 is the gallery pick and request 2 the camera capture, both started from the attach
    * popup; separately, any result code of 100 re-runs MessageFetcher whatever the request.
    */
   @Override
   public final void onActivityResult(int requestCode, int resultCode,
         Intent data) {
      if (100 == resultCode) {
         fetchCount = 0;
         MessageFetcher task2 = new MessageFetcher(context, messageHandler);
         task2.start();
      }

      switch (requestCode) {
      case 1:
         if (data != null) {
            Uri selectedImage = data.getData();
            try {
               BitmapFactory.Options options = new BitmapFactory.Options();
               // Gallery images are decoded at a quarter of their width and height, e.g. 2000x1600
               // becomes 500x400, before being saved.
               options.inSampleSize = 4;
               Bitmap bitmap = BitmapFactory.decodeStream(
                     this.getActivity().getContentResolver().openInputStream(
                           selectedImage), null, options);
               savePictureAndSend(bitmap);
            } catch (FileNotFoundException e) {
               e.printStackTrace();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
         // The popup is closed even when no image came back, so cancelling the picker also clears
         // the mask.
         popupMask.setVisibility(View.GONE);
         imagePopup.dismiss();
         break;
      case 2:
         // Same file the camera intent is told to write in onClick, so the two names must match.
         String photoUrl = Environment.getExternalStorageDirectory() + "/"
               + "circle_pic.png";
         File file = new File(photoUrl);
         Bitmap bitmap = null;
         if (resultCode == Activity.RESULT_OK && file.exists()) {
            BitmapFactory.Options w = new BitmapFactory.Options();
            // First pass fills only outWidth and outHeight in w, without allocating pixels.
            w.inJustDecodeBounds = true;
            w.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // 读取出来的图片的参数都放到w里面
            BitmapFactory.decodeFile(photoUrl, w);
            int real_w = w.outWidth;
            int real_h = w.outHeight;
            // 计算压缩比例
            float r_w = 0.0f;
            float r_h = 0.0f;
            // Ratios stay 0 when both sides fit in 200, and BitmapFactory treats a sample size
            // below 1 as 1, so small photos decode at full size.
            if (!(real_w <= 200 && real_h <= 200)) {
               r_w = real_w / 200F;
               r_h = real_h / 200F;
            }
            // 重新读取压缩图片
            w.inJustDecodeBounds = false;
            // Truncated larger ratio: 1600x1200 gives 8.0 and 6.0, so inSampleSize 8 decodes about
            // 200x150; BitmapFactory may round the value down to a power of two.
            w.inSampleSize = (int) Math.max(r_w, r_h);
            bitmap = new WeakReference<Bitmap>(BitmapFactory.decodeFile(
                  photoUrl, w)).get();
            // 重新缩放图片
            if (null != bitmap) {
               // Always stretched to exactly 200x200 whatever the aspect ratio, e.g. the 200x150
               // decode above is stretched vertically.
               bitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
               savePictureAndSend(bitmap);
            }
         }
         popupMask.setVisibility(View.GONE);
         imagePopup.dismiss();
         break;
      }

      super.onActivityResult(requestCode, resultCode, data);

   }

   /**
    * Handles every click registered in onCreateView by view id; the panel cases only switch
    * visibility of emojiLayout, its page indicator and extraLayout, hiding the keyboard when a
    * panel opens.
    */
   @Override
   public final void onClick(View v) {
      int viewId = v.getId();

      switch (viewId) {
      // This id belongs to the emojiToggle field; opening here shows extraLayout with the send
      // button, closing goes back to the indicator with send hidden.
      case R.id.voice_toggle:
         if (View.GONE == emojiLayout.getVisibility()) {
            emojiLayout.setVisibility(View.VISIBLE);
            emojiToggle.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.GONE);
            extraLayout.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            hideKeyboard();
         } else {
            emojiToggle.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.VISIBLE);
            extraLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
         }
         break;
      // Three states: closed opens with the indicator, open on extraLayout switches to the
      // indicator, otherwise the panel closes.
      case R.id.voice_keyboard_toggle:// 表情切换
         if (emojiLayout.getVisibility() == View.GONE) {
            hideKeyboard();
            emojiLayout.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.VISIBLE);
            extraLayout.setVisibility(View.GONE);
         } else if (extraLayout.getVisibility() == View.VISIBLE) {
            extraLayout.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.VISIBLE);
         } else {
            emojiLayout.setVisibility(View.GONE);
         }
         break;
      // Leaves voice mode: shows the text input bar and both toggles, hides press-to-talk and
      // clears expressionShown.
      case R.id.tool_panel:
         emojiLayout.setVisibility(View.GONE);
         toolPanel.setVisibility(View.GONE);
         inputBar.setVisibility(View.VISIBLE);
         messageInput.requestFocus();
         emojiToggle.setVisibility(View.VISIBLE);
         keyboardToggle.setVisibility(View.VISIBLE);
         pressToTalk.setVisibility(View.GONE);
         expressionShown = false;

         break;
      case R.id.sound_message_send:
         // Empty input sends nothing but still hides the keyboard.
         String sendText = messageInput.getText().toString();
         if (sendText.length() > 0) {
            ChatMessage message = new ChatMessage();
            message.setTime(formatNow());
            message.setNickname(userInfo.getUserName());
            message.setUserLevel(userInfo.getFigureKey());
            message.setReceived(false);
            message.setUserId(userInfo.getUserId());
            message.setContent(sendText);
            message.setAvatar(userInfo.getImageName());
            // The message is added locally and the input cleared only when MQTT reports connected;
            // otherwise a network-error toast appears and the typed text stays in the box.
            if (mqttClient != null && mqttClient.isConnected()) {
               dataManager.addMessage(message);
               messageAdapter.notifyDataSetChanged();
               messageInput.setText("");
               messageList.setSelection(messageList.getCount() - 1);
               if (null != topicName) {
                  new SendChatThread(this, sendText).start();
               }
            } else {
               Toast.makeText(this.getActivity(), "网络异常,无法发送",
                     Toast.LENGTH_SHORT).show();
            }
         }
         hideKeyboard();
         break;
      case R.id.attach_button:// 附件
         // popupMask covers the screen behind the popup; cancel and both photo results hide it
         // again.
         popupMask.setVisibility(View.VISIBLE);
         imagePopup.setBackgroundDrawable(new ColorDrawable(Color
               .parseColor("#ffffff")));
         imagePopup.showAtLocation(attachButton, Gravity.BOTTOM, 0, 0);
         imagePopup.setAnimationStyle(R.style.popfade);
         imagePopup.setBackgroundDrawable(new BitmapDrawable());
         // Neither focusable nor closed by outside touches, so the popup closes only through
         // cancel or a photo result.
         imagePopup.setOutsideTouchable(false);
         imagePopup.setFocusable(false);
         imagePopup.update();
         break;
      case R.id.camera_take_photo:
         Intent i4 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
         // The camera writes its full-size image to circle_pic.png on external storage, read back
         // under request code 2.
         i4.putExtra(MediaStore.EXTRA_OUTPUT,
               Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                     "circle_pic.png")));
         startActivityForResult(i4, 2);
         break;
      case R.id.camera_pick_photo:
         // Gallery pick is limited to PNG images and returns under request code 1.
         Intent intent = new Intent(Intent.ACTION_PICK, null);
         intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
               "image/png");
         startActivityForResult(intent, 1);
         break;
      case R.id.camera_cancel:
         popupMask.setVisibility(View.GONE);
         imagePopup.dismiss();
         break;
      }
   }

   /**
    * messageHandler is created before MessageFetcher starts so fetch results have a handler to go
    * to; the chat list adapter is not made here but in showHistory.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.fragment_chat, container, false);
      messageHandler = new ChatHandler(this);
      messageList = (ListView) rootView.findViewById(R.id.message_list);
      emojiToggle = (ImageView) rootView.findViewById(R.id.voice_toggle);
      keyboardToggle = (ImageView) rootView
            .findViewById(R.id.voice_keyboard_toggle);
      toolPanel = rootView.findViewById(R.id.tool_panel);
      sendButton = (TextView) rootView.findViewById(R.id.sound_message_send);
      pressToTalk = (TextView) rootView.findViewById(R.id.voice_press);
      loadingText = (TextView) rootView.findViewById(R.id.loading_text);
      headerLayout = (LinearLayout) rootView.findViewById(R.id.header_box);
      emojiLayout = (LinearLayout) rootView.findViewById(R.id.emotion_layout);
      indicatorLayout = (LinearLayout) rootView
            .findViewById(R.id.emoji_indicator);
      extraLayout = (LinearLayout) rootView.findViewById(R.id.extra_layout);
      inputBar = (RelativeLayout) rootView.findViewById(R.id.rl_input);
      messageInput = (EditText) rootView.findViewById(R.id.message_input);
      emojiPager = (ViewPager) rootView.findViewById(R.id.vPager);
      menuLayout = (LinearLayout) rootView.findViewById(R.id.menu_bar);
      footerView = rootView.findViewById(R.id.footer_main);
      shareLayout = (LinearLayout) rootView.findViewById(R.id.share_type_layout);
      typeLayout = (LinearLayout) rootView.findViewById(R.id.camera_type_layout);
      cameraLayout = (LinearLayout) rootView.findViewById(R.id.camera_innkeeper);
      pictureIcon = (ImageView) rootView.findViewById(R.id.camera_picture);
      signalIcon = (ImageView) rootView.findViewById(R.id.camera_signal);
      voiceIcon = (ImageView) rootView.findViewById(R.id.camera_send_voice);
      attachButton = (ImageView) rootView.findViewById(R.id.attach_button);
      popupMask = (RelativeLayout) rootView.findViewById(R.id.popup_mask);
      // Inflated apart from rootView because it becomes the content of the photo source popup.
      popupView = LayoutInflater.from(this.getActivity()).inflate(
            R.layout.camera_type_select, null);
      takePhotoText = (TextView) popupView.findViewById(R.id.camera_take_photo);
      pickPhotoText = (TextView) popupView.findViewById(R.id.camera_pick_photo);
      cancelText = (TextView) popupView.findViewById(R.id.camera_cancel);
      // 初始化
      context = this.getActivity();
      userInfo = UserInfo.getInstance(this.getActivity());
      voicePlayer = new SoundPlayer();
      // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
      imagePopup = new PopupWindow(popupView, -1, -2, true);
      inputMethodManager = (InputMethodManager) context
            .getSystemService(this.getActivity().INPUT_METHOD_SERVICE);
      circleImageLoader = new ImageLoaderCirclePicture();
      chatImageLoader = new ImageLoaderChatFingure();
      // 监听事件
      emojiToggle.setOnClickListener(this);
      attachButton.setOnClickListener(this);
      // 构建表情列表
      expressionList = buildExpressionList();// 构建表情
      List pageViews = new ArrayList();
      View firstPage = buildEmojiPage(1);
      View secondPage = buildEmojiPage(2);
      pageViews.add(firstPage);
      pageViews.add(secondPage);
      ListPagerAdapter emojiPageAdapter = new ListPagerAdapter(pageViews);
      emojiPager.setAdapter(emojiPageAdapter);
      MessageFetcher task = new MessageFetcher(context, messageHandler);
      task.start();
      toolPanel.setOnClickListener(this);
      keyboardToggle.setOnClickListener(this);
      sendButton.setOnClickListener(this);
      takePhotoText.setOnClickListener(this);
      pickPhotoText.setOnClickListener(this);
      cancelText.setOnClickListener(this);
      // 点击监听
      pressToTalk.setOnTouchListener(new VoiceTouchListener(this));
      messageInput.setOnClickListener(new VoiceResetClickListener(this));
      messageInput.addTextChangedListener(new ShowButtonWatcher(this));
      return rootView;

   }

   /**
    * 创建表情视图
    */
   private View buildEmojiPage(int page) {
      View emojiPageView = LayoutInflater.from(context).inflate(
            R.layout.expression_grid_view, null);
      ExpandGridView emojiGrid = (ExpandGridView) emojiPageView
            .findViewById(R.id.gridview);
      // Page 1 takes ee_1 to ee_20 and page 2 ee_21 to ee_35; each page ends with a
      // delete_expression cell, giving 21 and 16 cells, and any other page number yields only the
      // delete cell.
      List downlist = new ArrayList();
      if (page == 1)
         downlist.addAll(expressionList.subList(0, 20));
      else if (page == 2)
         downlist.addAll(expressionList.subList(20, expressionList.size()));
      downlist.add("delete_expression");
      ImageNameAdapter emojiAdapter = new ImageNameAdapter(context, downlist);
      emojiGrid.setAdapter(emojiAdapter);
      emojiGrid.setOnItemClickListener(new SmileyItemClickListener(this,
            emojiAdapter));
      return emojiPageView;
   }

   /**
    * Saves to a file named after the account, on external storage when it is mounted and otherwise
    * in the app's files directory; the name is the same for every picture, so each save overwrites
    * the last.
    */
   private void savePictureAndSend(Bitmap bitmap) {
      File f = null;
      try {
         String firstPath = null;
         if (Environment.MEDIA_MOUNTED.equals(Environment
               .getExternalStorageState())
               && Environment.getExternalStorageDirectory().exists()) {
            firstPath = Environment.getExternalStorageDirectory()
                  .getAbsolutePath()
                  + "/" + userInfo.getAccount() + ".png";
         } else {
            firstPath = this.getActivity().getApplication().getFilesDir()
                  .getAbsolutePath()
                  + "/" + userInfo.getAccount() + ".png";
         }
         String filePath = firstPath;
         // 保存图片
         f = new File(filePath);
         f.createNewFile();
         FileOutputStream fOut = new FileOutputStream(filePath);
         // Written as JPEG at quality 30 even though the file name ends in .png.
         bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fOut);
         fOut.flush();
         fOut.close();
         // 提交到服务器
         pictureName = (userInfo.getAccount() + (System.currentTimeMillis() / 1000L));

         // The upload is started before the connection check, so it runs even when the local
         // message is not shown.
         UploadPictureThread2 task = new UploadPictureThread2(this, f);
         task.start();
         ChatMessage message = new ChatMessage();
         message.setNickname(userInfo.getUserName());
         message.setUserId(userInfo.getUserId());
         message.setUserLevel(userInfo.getFigureKey());

         message.setReceived(false);
         message.setMessageType("picture");
         message.setBitmap(bitmap);
         message.setPictureName(pictureName);
         message.setAvatar(userInfo.getImageName());
         if (mqttClient != null && mqttClient.isConnected()) {
            dataManager.addMessage(message);
            messageAdapter.notifyDataSetChanged();
            messageList.setSelection(messageList.getCount() - 1);
         } else {
            Toast.makeText(this.getActivity(), "网络异常,无法发送",
                  Toast.LENGTH_SHORT).show();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   // 按等级切换信号图标
   static void updateSignalIcon(ChatFragment fragment, double level) {
      System.out.println((int) level);
      switch ((int) level) {
      case 0:
      case 1:
         fragment.signalIcon.setImageResource(R.drawable.rec_volume_1);
         break;
      case 2:
      case 3:
         fragment.signalIcon.setImageResource(R.drawable.rec_volume_2);
         break;
      case 4:
      case 5:
         fragment.signalIcon.setImageResource(R.drawable.rec_volume_3);
         break;
      case 6:
      case 7:
         fragment.signalIcon.setImageResource(R.drawable.rec_volume_4);
         break;
      case 8:
      case 9:
         fragment.signalIcon.setImageResource(R.drawable.rec_volume_5);
         break;
      case 10:
      case 11:
         fragment.signalIcon.setImageResource(R.drawable.rec_volume_6);
         break;
      default:
         fragment.signalIcon.setImageResource(R.drawable.rec_volume_7);
         break;
      }
   }

   /**
    * Passes the fragment, the recorded file and its length to AudioUploadThread and starts it.
    */
   static void sendVoice(ChatFragment fragment, File file, int voiceLength) {
      new AudioUploadThread(fragment, voiceLength, file).start();
   }

   // 用取回的聊天记录重建列表
   static void showHistory(ChatFragment fragment, List history) {
      fragment.loadingText.setVisibility(View.GONE);
      // Existing messages are cleared first, so a repeated fetch replaces the list instead of
      // appending the same history again.
      if (fragment.dataManager.getMessages().size() > 0) {
         fragment.dataManager.clearMessages();
      }
      int size = history.size();
      for (int i = 0; i < size; i++) {
         fragment.dataManager.addHistoryMessage((ChatMessage) history.get(i));
      }
      fragment.messageAdapter = new ChatMessageAdapter(fragment.context,
            fragment.dataManager.getMessages(), fragment.messageHandler,
            fragment.circleImageLoader, fragment.chatImageLoader);
      fragment.messageList.setAdapter(fragment.messageAdapter);
      // Scrolls to the last row so the newest message is visible.
      fragment.messageList.setSelection(fragment.messageList.getCount() - 1);
   }

   /**
    * Playback starts at once and playRunnable is queued 300 ms later; stopVoice removes it again.
    */
   static void startVoice(ChatFragment fragment, String path) {
      fragment.voicePlayer.start(path);
      fragment.uiHandler.postDelayed(fragment.playRunnable, 300L);
   }

   // 隐藏键盘
   final void hideKeyboard() {
      // Hides the keyboard only when the window is not set to keep it hidden and some view holds
      // focus, since the window token comes from that view.
      LayoutParams params = getActivity().getWindow().getAttributes();
      if (params.softInputMode != LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
         if (getActivity().getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(getActivity()
                  .getCurrentFocus().getWindowToken(),
                  InputMethodManager.HIDE_NOT_ALWAYS);
      }
   }

   // 解析以"|"分隔的推送消息，类型60为聊天消息
   static void handleIncomingMessage(ChatFragment fragment, String payload) {
      if (payload == null) {
         return;
      }
      // split drops trailing empty fields, so a message whose last field is empty has 6 fields and
      // is skipped below; an empty payload gives one empty field, fails parseInt and returns.
      String[] fields = payload.split("\\|");
      int messageType;
      try {
         messageType = Integer.parseInt(fields[0].trim());
      } catch (NumberFormatException e) {
         return;
      }
      switch (messageType) {
      case 60:
         // Example "60|7|nick|3|x|hi|a.png": sender id 7, nickname nick, level 3, content hi,
         // avatar a.png.
         if (fields.length < 7) {
            break;
         }
         // 忽略自己发出的消息
         if (!fragment.userInfo.getUserId().equals(fields[1])) {
            ChatMessage message = new ChatMessage();
            // The shown time is the local time of receipt, not a value from the payload.
            message.setTime(formatNow());
            message.setNickname(fields[2]);
            message.setUserLevel(fields[3]);
            message.setContent(fields[5]);
            message.setAvatar(fields[6]);
            message.setPicturePath("");
            message.setReceived(true);
            fragment.dataManager.addMessage(message);
            fragment.messageAdapter.notifyDataSetChanged();
            fragment.messageList.setSelection(fragment.messageList.getCount() - 1);
         }
         break;
      default:
         break;
      }
   }

   /**
    * Local time as year-month-day hour:minute with no zero padding, so 9:05 gives "9:5"; Calendar
    * months start at 0, hence the added 1.
    */
   static String formatNow() {
      Calendar localTime = Calendar.getInstance();
      String year = String.valueOf(localTime.get(Calendar.YEAR));
      String month = String.valueOf(localTime.get(Calendar.MONTH) + 1);
      String day = String.valueOf(localTime.get(Calendar.DATE));
      String hour = String.valueOf(localTime.get(Calendar.HOUR_OF_DAY));
      String minute = String.valueOf(localTime.get(Calendar.MINUTE));
      StringBuffer localStringBuffer = new StringBuffer()
            .append(year + "-" + month + "-" + day + " " + hour + ":" + minute);
      return localStringBuffer.toString();
   }

   /**
    * Both runnables are removed before playback stops so neither fires afterwards; the signal icon
    * then returns to its lowest level.
    */
   static void stopVoice(ChatFragment fragment) {
      fragment.uiHandler.removeCallbacks(fragment.stopRunnable);
      fragment.uiHandler.removeCallbacks(fragment.playRunnable);
      fragment.voicePlayer.stop();
      fragment.signalIcon.setImageResource(R.drawable.rec_volume_1);
   }

   // 加载聊天记录并(重新)连接mq
   static void initChat(ChatFragment fragment) {
      Tool.initFigureMap();
      fragment.messageList.setDividerHeight(0);
      // Used as the MQTT topic below as well; text sends check this field.
      fragment.topicName = "A1/" + fragment.userInfo.getUserId();
      // History is requested only on the first call for this fragment; showHistory hides the
      // loading text again.
      if (!fragment.historyLoaded) {
         Tool.SysetmOut("str=" + ApiConfig.chatRecordUrl);
         fragment.loadingText.setVisibility(View.VISIBLE);
         new TopicChatRecordTask(fragment.context, fragment.messageHandler)
               .execute(new String[] { "http://app3.chatserver.example:9080/bizlayer/bizinterface.php" });
         fragment.historyLoaded = true;
      }
      fragment.dataManager = AccountManager.getInstance();
      // Settings are read from AccountManager once; later calls reuse this config even if those
      // settings change.
      if (fragment.mqttConfig == null) {
         fragment.mqttConfig = new MqttConfig();
         fragment.mqttConfig.setHost(fragment.dataManager.getMqttHost());
         fragment.mqttConfig.setUserName(fragment.dataManager.getMqttUserName());
         fragment.mqttConfig.setPort(fragment.dataManager.getMqttPort());
         fragment.mqttConfig.setPassword(fragment.dataManager.getMqttPassword());
         fragment.mqttConfig.setTopic("A1/" + fragment.userInfo.getUserId());
      }
      // Any previous client is disconnected before being replaced, so each call reconnects from
      // scratch.
      if (fragment.mqttClient != null) {
         fragment.mqttClient.disconnect();
      }
      fragment.mqttClient = new MqttClient(fragment.mqttConfig,
            fragment.messageHandler, fragment.userInfo.getUserId());
      fragment.mqttClient.connect();
   }

   /**
    * Names ee_1 to ee_35 in order; the 20-per-page split in buildEmojiPage depends on this count.
    */
   private static List buildExpressionList() {
      List emojiList = new ArrayList();
      for (int i = 1; i <= 35; i++) {
         String expressionName = "ee_" + i;
         emojiList.add(expressionName);
      }
      return emojiList;
   }

}
