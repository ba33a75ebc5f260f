/*
 * Runs chat events on the looper of the thread that built it, chosen by message code: 0 installs
 * the account data and starts the chat, 6 echoes a sent gift as an outgoing row, 10 shows history,
 * 100 passes an incoming message string on, and 4, 5, 13 and 98 only show toasts. Case 6 uses
 * fragment.dataManager, which case 0 assigns.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.AccountManager;
import com.solvotro.base.ChatMessage;

import java.util.List;

final class ChatHandler extends Handler {

	
	ChatHandler(ChatFragment chatFragment) {
		super();
		this.fragment = chatFragment;
	}

	@SuppressWarnings("unchecked")
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:

			fragment.dataManager = (AccountManager) message.obj;
			ChatFragment.initChat(fragment);
			break;
		case 6:// 发送礼物消息
			// The payload is the red packet id sent by GoldBonusGiver.
			String goldGiftText2 = (String) message.obj;//发的是金币
			Toast.makeText(fragment.context, "发送成功!", Toast.LENGTH_SHORT).show();
			
			
			ChatMessage chatMessage2 = new ChatMessage();
			chatMessage2.setName(fragment.userInfo.getUserName());
			chatMessage2.setFigure(fragment.userInfo.getFigureKey());
			chatMessage2.setIncoming(false);
			chatMessage2.setType("groupgoldgift");
			chatMessage2.setGiftInfo(goldGiftText2);
			chatMessage2.setImageUrl(fragment.userInfo
					.getImageName());
			// The row goes into the shared data manager first, so the adapter refresh below sees
			// it; selecting getCount() - 1 then scrolls to the newest row, e.g. index 4 of 5.
			fragment.dataManager.addMessage(chatMessage2);
			fragment.messageAdapter.notifyDataSetChanged();
			fragment.messageList.setSelection(
					fragment.messageList.getCount() - 1);
			fragment.hideKeyboard();
			break;
		case 10:
			List<ChatMessage> chatMessages = (List<ChatMessage>) message.obj;
			ChatFragment.showHistory(fragment, chatMessages);
			break;
		case 13:
		case 98:
			// Codes 13 and 98 share one branch, with msg.obj as the text to show.
			String reason = (String) message.obj;
			Toast.makeText(fragment.context, reason, Toast.LENGTH_SHORT).show();
			break;
		case 100:
			String msgContent = (String) message.obj;
			ChatFragment.handleIncomingMessage(fragment, msgContent);
			break;
		case 4:
			Toast.makeText(fragment.context, "数据错误！", Toast.LENGTH_SHORT)
					.show();
			break;
		case 5:
			Toast.makeText(fragment.context, "网络异常,正在连接服务器！", Toast.LENGTH_SHORT)
					.show();
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}

	final ChatFragment fragment;
}
