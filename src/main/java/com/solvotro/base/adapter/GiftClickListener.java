/*
 * On a tap, unless Tool.isFastDoubleClick reports a rapid repeat, it starts a GetBonusThread with
 * the chat adapter's context and handler and the message's gift id parsed as an int. A gift id
 * that is not a decimal integer makes parseInt throw NumberFormatException.
 */
package com.solvotro.base.adapter;

import android.view.View;

import com.solvotro.base.ChatMessage;
import com.solvotro.service.Tool;
import com.solvotro.task.GetBonusThread;

final class GiftClickListener
  implements View.OnClickListener
{
  final ChatMessageAdapter adapter;
  private final ChatMessage message;

  GiftClickListener(ChatMessageAdapter paramChatMessageAdapter, ChatMessage paramChatMessage)
  {
    this.adapter = paramChatMessageAdapter;
    this.message = paramChatMessage;
  }

  public final void onClick(View paramView)
  {
    if (!Tool.isFastDoubleClick())
      new GetBonusThread(adapter.context, adapter.handler, Integer.parseInt(message.getGiftId())).start();
  }
}
