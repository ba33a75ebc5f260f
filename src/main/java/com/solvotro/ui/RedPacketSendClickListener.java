/*
 * Validates the amount typed into the red packet dialog. If it passes, the dialog closes and a
 * GoldBonusGiver starts for that amount across memberCount members. The checks run in order:
 * enough gold, at most 5,000,000, at least 2 per member, and more than one member. The first check
 * that fails shows its toast and leaves the dialog open.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solvotro.service.Tool;
import com.solvotro.task.GoldBonusGiver;

final class RedPacketSendClickListener implements View.OnClickListener {
    RedPacketSendClickListener(ChatFragment2 chatFragment, EditText letterInput, int memberCount, Dialog dialog)
    {
    	this.chatFragment = chatFragment;
      this.letterInput = letterInput;
      this.memberCount = memberCount;
      this.dialog = dialog;
    }
    
    @SuppressWarnings("synthetic-access")
	public void onClick(View view)
    {
    if (!Tool.isFastDoubleClick())
    {
      String input = this.letterInput.getText().toString();
      double amount;
      try {
        amount = Double.valueOf(input).doubleValue();
      } catch (NumberFormatException e) {
        // 输入为空或不是数字
        return;
      }
      if (amount > this.chatFragment.userInfo.getGold())
        Toast.makeText(this.chatFragment.context, "金币不足！", Toast.LENGTH_SHORT).show();
      else if (amount > 5000000.0D)
        Toast.makeText(this.chatFragment.context, "金币不能超过500W！", Toast.LENGTH_SHORT).show();
      else if (amount < 2 * this.memberCount)
          Toast.makeText(this.chatFragment.context, "太小气了，不够发的哦", Toast.LENGTH_SHORT).show();
      else if (this.memberCount > 1)
      {
    	this.dialog.dismiss();
        // The cast truncates, so an input of 20.9 is sent as 20 gold.
        new GoldBonusGiver(this.chatFragment.context, this.chatFragment.uiHandler, (int)amount, this.memberCount).start();
      }
      else{
    	  Toast.makeText(this.chatFragment.context, "圈人数太少,不可以发红包!", Toast.LENGTH_SHORT).show();
      }             
    }
    }

	@SuppressWarnings("synthetic-access")
	final ChatFragment2 chatFragment;
	
	private final EditText letterInput;
	
	private final int memberCount;

	private final Dialog dialog;
}
