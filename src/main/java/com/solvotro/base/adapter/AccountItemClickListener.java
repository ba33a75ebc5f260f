/*
 * Reacts to a tap on an account row in one of two ways: it posts the row position to the adapter's
 * handler, or it opens a bind-phone prompt. The prompt's confirm and cancel buttons get
 * ConfirmBindClickListener and DismissClickListener, each given the same Dialog so either can
 * close it.
 */
package com.solvotro.base.adapter;

import android.app.Dialog;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvotro.R;

/**
 * Handles a tap on an account row; a mobile number other than null or "0" lets it go on, otherwise a
 * bind-phone prompt is shown.
 */
final class AccountItemClickListener
  implements View.OnClickListener
{
  final AccountAdapter adapter;
  private final int position;

  AccountItemClickListener(AccountAdapter paramAccountAdapter, int paramInt)
  {
    this.adapter = paramAccountAdapter;
    this.position = paramInt;
  }
  
  public final void onClick(View paramView)
  {
	  
	  // The null check comes first so equals is never called on null.
	  boolean greaterthan0 = adapter.session.getMobile() != null && !adapter.session.getMobile().equals("0");
	  if (greaterthan0)
	  {
		  Message localMessage = adapter.handler.obtainMessage();
		  // Code 1 carries the position as an Integer in obj.
		  localMessage.what = 1;
		  localMessage.obj = Integer.valueOf(this.position);
		  adapter.handler.sendMessage(localMessage);
	  }
	  else
	  {
		  final Dialog dialog = new Dialog(adapter.context, R.style.prompt_dialog);
		  View v = LayoutInflater.from(adapter.context).inflate(R.layout.dialog_exit, null);
		  dialog.setContentView(v);
		  TextView content = (TextView) v.findViewById(R.id.propt_msg);
		  TextView confirm = (TextView) v.findViewById(R.id.yes);
		  TextView cancel = (TextView) v.findViewById(R.id.no);
		  // The text says the account has no bound phone and recharging needs one, then asks
		  // whether to bind it.
		  content.setText("该账号未绑定手机，绑定手机后才可充值，是否绑定手机");
		  confirm.setOnClickListener(new ConfirmBindClickListener(adapter, dialog));
		  cancel.setOnClickListener(new DismissClickListener(adapter, dialog));
		  Window window = dialog.getWindow();
		  dialog.setCanceledOnTouchOutside(false);
		  WindowManager.LayoutParams params = window.getAttributes();
		  // Offsets the window by -100 on the y axis from where its gravity places it.
		  params.y = -100;
		  window.setAttributes(params);
		  dialog.show();
	  }
  }
  
  
}
