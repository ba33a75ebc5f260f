/*
 * Turns message codes posted from worker code into chat screen updates, on the thread of the
 * Looper this handler was created with. Each what value reads message.obj as the type that case
 * expects: an AccountManager chat room for 0, strings for 2, 98, 13 and 6, and a List of
 * ChatMessage for 10. Case 24 clears the room and starts the game activity. Cases 4 and 5 show
 * fixed toasts, and case 6 echoes a sent gift into the local list.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solvotro.base.AccountManager;
import com.solvotro.base.ChatMessage;

import java.util.List;

final class MessageHandler extends Handler {
	
    MessageHandler(ChatFragment2 chatFragment){
        this.chatFragment = chatFragment;
    }
    
    @SuppressWarnings("synthetic-access")
	public void handleMessage(Message message)
    {
      switch (message.what)
      {
      //更新聊天室
      case 0:
    	  //绑定聊天对象
    	  chatFragment.chatRoom = (AccountManager)message.obj;
    	  // chatRoom is assigned before onGroupJoined, so the callback and later cases see the new
    	  // room; cases 24 and 6 need a case 0 to have run first.
    	  ChatFragment2.onGroupJoined(chatFragment, chatFragment.chatRoom);
        break;
      case 2:
        String incoming = (String)message.obj;
        ChatFragment2.openKline(chatFragment, incoming);
        break;
      case 98:
    	  String text = (String)message.obj;
    	  Toast.makeText(chatFragment.context, text, Toast.LENGTH_SHORT).show();
    	  break;
      case 24:
    	  //清空消息列表
    	  chatFragment.chatRoom.clearMessages();
          chatFragment.startGameActivity();
      break;
      case 13:
        String errorMessage = (String)message.obj;
        ChatFragment2.showRedPacketDialog(chatFragment, errorMessage);
        // The overlay is made visible together with the red packet dialog.
        chatFragment.overlayLayout.setVisibility(View.VISIBLE);
        break;
      case 4:
    	  Toast.makeText(chatFragment.context, "数据错误！", Toast.LENGTH_SHORT).show();  
        break;
      case 6:
        // Case 6 adds the gold gift message locally after a successful send.
        String content = (String)message.obj;
        Toast.makeText(chatFragment.context, "发送成功!", Toast.LENGTH_SHORT).show();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setUserName(chatFragment.userInfo.getUserName());
        chatMessage.setFigureKey(chatFragment.userInfo.getFigureKey());
        chatMessage.setReceived(false);
        chatMessage.setMsgType("groupgoldgift");  //修改标记属性                
        chatMessage.setGiftInfo(content);
        chatMessage.setAvatar(chatFragment.userInfo.getImageName());
        chatFragment.chatRoom.addMessage(chatMessage);
        chatFragment.messageAdapter.notifyDataSetChanged();
        // Selects the last row, count minus one, so the newly added gift message scrolls into
        // view.
        chatFragment.messageList.setSelection(chatFragment.messageList.getCount() - 1);
        chatFragment.hideKeyboard();
        break;
      // Code 5 is also what SendAudioThread sends when an upload throws.
      case 5:
          Toast.makeText(chatFragment.context, "网络异常,正在连接服务器！", Toast.LENGTH_SHORT).show();
    	  break;
      case 10:
      // Unchecked cast; the sender must put a List of ChatMessage in obj for code 10.
      List<ChatMessage> historyMessages = (List<ChatMessage>)message.obj;
      ChatFragment2.showHistoryMessages(chatFragment, historyMessages);
      }
      
    super.handleMessage(message);       
    }
    final ChatFragment2 chatFragment;
  }
