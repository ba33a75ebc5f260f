/*
 * Binds chat messages to list rows and plays voice clips. A row is inflated from the right-hand
 * layout for the user's own messages and the left-hand one for others, and the two view types keep
 * recycled rows on the matching side. getView picks gift, picture or text/voice content by message
 * type and passes avatars and pictures, with the adapter and holder, to the two image loaders.
 * playVoice uses the adapter's single MediaPlayer, so starting a new clip stops the one playing.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.ChatMessage;
import com.solvotro.base.UserInfo;
import com.solvotro.service.ImageLoaderChatFingure;
import com.solvotro.service.ImageLoaderCirclePicture;
import com.solvotro.service.SmileUtils;
import com.solvotro.service.Tool;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter{
	private static final String TAG = ChatMessageAdapter.class.getSimpleName();
	Context context;
	/**
	 * The caller's list, read directly without copying.
	 */
	private List messages;
	private LayoutInflater inflater;
	private UserInfo userInfo;
	private ImageLoaderCirclePicture circleImageLoader;
	private ImageLoaderChatFingure chatImageLoader;
	Handler handler;
	public ChatMessageAdapter(Context context, List chatlist,Handler activityhandler,ImageLoaderCirclePicture circleImageLoader,ImageLoaderChatFingure chatImageLoader){
		this.context = context;
		userInfo = UserInfo.getInstance(context);
		this.messages = chatlist;
		this.handler = activityhandler;
		this.circleImageLoader = circleImageLoader;
		this.chatImageLoader = chatImageLoader;
		this.inflater = LayoutInflater.from(context);
	}

	// 播放语音文件
	static void playVoice(ChatMessageAdapter adapter, String path) {
		// Stops any clip in progress, resets the shared player, feeds it the file's descriptor,
		// then prepares and starts synchronously. Any failure, such as a missing file, is printed
		// and dropped, so nothing plays.
		Tool.SysetmOut("in play.....");
		try {
			if (adapter.player.isPlaying()) {
				adapter.player.stop();
			}
			adapter.player.reset();
			File file = new File(path);
			FileInputStream stream = new FileInputStream(file);
			adapter.player.setDataSource(stream.getFD());
			adapter.player.prepare();
			adapter.player.start();
			adapter.player.setOnCompletionListener(new PlaybackCompletionListener(adapter));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	/**
	 * Returns 0 for the user's own messages and 1 for others, matching getViewTypeCount's 2, so a
	 * recycled row always has the layout of the same side.
	 */
	@Override
	public int getItemViewType(int position) {
		ChatMessage chatMessage = (ChatMessage)messages.get(position);
		boolean isMyMssage = chatMessage.isSelf();
		return isMyMssage?0:1;
	}
	/**
	 * One player per adapter, shared by every row, so only one clip plays at a time.
	 */
	MediaPlayer player = new MediaPlayer();
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		MessageViewHolder holder ;
		// Layout inflation and widget lookups happen only for new rows; a recycled view reuses the
		// holder stored in its tag.
		if(view == null){
			boolean isMyMssage = ((ChatMessage)messages.get(position)).isSelf();
			if(isMyMssage)
				view = inflater.inflate(R.layout.group_chat_text_item_right, null);
			else
				view = inflater.inflate(R.layout.group_chat_text_item_left, null);
			holder = new MessageViewHolder();
			holder.nameContainer=(RelativeLayout) view.findViewById(R.id.name_container);
			holder.contentContainer = (LinearLayout) view.findViewById(R.id.content);
			holder.nameText = (TextView)view.findViewById(R.id.from);
			holder.avatarView = (ImageView)view.findViewById(R.id.chat_large_avatar);
			holder.pictureView = (ImageView)view.findViewById(R.id.picture);
			holder.verifyText = (TextView) view.findViewById(R.id.verifyText);
			holder.contentText = (TextView)view.findViewById(R.id.contentText);
			holder.voiceLengthText = (TextView)view.findViewById(R.id.voiceLength);
			holder.giftButton = (ImageView) view.findViewById(R.id.button_show_gift);
			holder.isMyMessage = isMyMssage;
			view.setTag(holder);
		}else{
			holder = (MessageViewHolder)view.getTag();
		}
		ChatMessage chatMessage = (ChatMessage)messages.get(position);
		// Messages from others are tagged with the user's image name while they are being drawn.
		if(!chatMessage.isSelf()){
			chatMessage.setGroupId(userInfo.getImageName());
		}
		// Any avatar URL other than the text "null" goes to the chat image loader. Otherwise the
		// figure key picks a built-in drawable, and a key missing from figureMap would unbox null
		// and throw.
		if (!chatMessage.getAvatarUrl().equals("null")) {// 判断是否有头像
			chatImageLoader.loadImage(chatMessage, ChatMessageAdapter.this, holder);
		} else {
			Tool.initFigureMap();
			holder.avatarView.setImageResource((Integer) Tool.figureMap.get(chatMessage.getFigureKey()));
		}
		// Gift messages hide the text and picture, show the gift button and attach a listener
		// built around this message.
		if("groupgoldgift".equals(chatMessage.getType())){//显示红包消息
			holder.nameText.setText(chatMessage.getSenderName());
			holder.contentText.setVisibility(View.GONE);
			holder.giftButton.setVisibility(View.VISIBLE);
			holder.pictureView.setVisibility(View.GONE);
			holder.giftButton.setOnClickListener(new GiftClickListener(this, chatMessage));
		}else if("picture".equals(chatMessage.getType())){//显示图片消息
			holder.contentText.setVisibility(View.GONE);
			holder.giftButton.setVisibility(View.GONE);
			holder.pictureView.setVisibility(View.VISIBLE);
			// The bitmap is read before refresh() runs and shown at once if present; the loader is
			// then asked for the picture either way.
			Bitmap pictureBitmap = chatMessage.getBitmap();
			chatMessage.refresh();
			if(pictureBitmap != null){
				holder.pictureView.setImageBitmap(pictureBitmap);
			}
			circleImageLoader.loadImage(chatMessage, ChatMessageAdapter.this, holder);
			holder.nameText.setText(chatMessage.getSenderName());
		}else{//显示文本或者语音消息
			holder.contentText.setVisibility(View.VISIBLE);
			holder.giftButton.setVisibility(View.GONE);
			holder.pictureView.setVisibility(View.GONE);
			holder.verifyText.setText(chatMessage.getNickname());
			// Only the exact empty string counts as no audio, so any other path, null included,
			// shows the voice icon and duration instead of text. The icon sits on the left for own
			// messages and on the right for others.
			if (!("").equals(chatMessage.getAudioPath())){//显示音频文件
				holder.contentText.setText("");
				if(chatMessage.isSelf()){
					holder.contentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voice_play_right, 0, 0, 0);
				}else{
					holder.contentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voice_play_left, 0);
				}
				holder.voiceLengthText.setText(chatMessage.getDuration());
			}else{
				// Text goes through SmileUtils.getSmiledText into a Spannable. The voice icon and
				// length are cleared because a recycled row may have shown a clip.
				Spannable span = SmileUtils.getSmiledText(context,chatMessage.getContent());
				holder.contentText.setText(span, TextView.BufferType.SPANNABLE);
				holder.contentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				holder.voiceLengthText.setText("");
			}
			// Text and voice rows share one click listener built around the message.
			holder.contentText.setOnClickListener(new RecordClickListener(this, chatMessage));
			holder.nameText.setText(chatMessage.getSenderName());
		}
		return view;
	}
}
