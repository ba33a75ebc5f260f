/*
 * Phone registration form with an SMS code. RegisterTextWatcher mirrors the three inputs into
 * phone, codeText and password and restyles the buttons. The code button validates the phone and
 * posts message 7 to RegisterHandler2, which requests the code and, when told it was sent, starts
 * the CountdownThread3 countdown; the register button validates the inputs and hands them to the
 * host's LoginListener.
 */
package com.solvotro.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.login.callback.LoginListener;

import java.util.regex.Pattern;

public final class RegisterFragment2 extends Fragment implements View.OnClickListener{
	Handler handler;
	EditText phoneInput;
	EditText codeInput;
	EditText passwordInput;
	/**
	 * Mirrors of the three inputs kept current by RegisterTextWatcher; they start empty so length
	 * checks work before any edit.
	 */
	String phone = "";
	String codeText = "";
	String password = "";

	Button sendCodeButton;
	TextView submitButton;
	private TextView agreementLink;
	/**
	 * Written on the main thread by onClick and the handler and read in a loop by CountdownThread3; while
	 * true, further taps on the code button are ignored.
	 */
	Boolean counting = Boolean.valueOf(false);
	/**
	 * Seconds left on the resend countdown; CountdownThread3 decrements it and RegisterHandler2
	 * resets it to 120 when the countdown ends.
	 */
	int countdownSeconds = 120;
	private View rootView;

	private void watchInput(EditText editText)
	{
		editText.addTextChangedListener(new RegisterTextWatcher(this));
	}

	@Override
	public final void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.get_code:
			if (!this.counting)
			{
				// The phone must be 11 digits starting with 1, e.g. 13812345678 passes and
				// 23812345678 fails.
				String str = this.phone;
				if ("".equals(str))
				{
					Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
				}
				else if ((!"".equals(str)) && (!Pattern.compile("^((1[0-9]))\\d{9}$").matcher(str).find()))
				{
					Toast.makeText(getActivity(), "请填写正确的联系方式!", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Message localMessage = this.handler.obtainMessage();
					localMessage.obj = str;
					localMessage.what = 7;
					// counting is set before the request is posted, so a second tap while the code
					// request is pending is ignored.
					this.counting = Boolean.valueOf(true);
					this.handler.sendMessage(localMessage);
				}
			}
			break;
		case R.id.register_btn:
			// Without an 11-character phone and a code of at least 6 characters the tap does
			// nothing, the same threshold at which RegisterTextWatcher highlights the button.
			if ((this.phone.length() != 11) || (this.codeText.length() < 6))
				break;
			// Passwords must be 6 to 12 letters, digits, underscores or hyphens.
			String str = this.password;
			if ("".equals(str))
			{
				Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
			}
			else if ((!"".equals(str)) && (!Pattern.compile("^[a-zA-Z0-9_-]{6,12}$").matcher(str).find()))
			{
				Toast.makeText(getActivity(), "密码格式不正确", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// The code is read again from the field rather than taken from codeText.
				String code = this.codeInput.getText().toString();
				if ((this.phone.length() == 11) && (code.length() > 5) && (str.length() > 5))
				{
					System.out.println("++++++");
					if ((getActivity() instanceof LoginListener))
						((LoginListener)getActivity()).register(this.phone, code, str);
				}
			}
			break;
		case R.id.agreement:
			if ((getActivity() instanceof LoginListener))
				((LoginListener)getActivity()).showAgreement();
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
	{
		rootView = inflater.inflate(R.layout.fragment_register2, viewGroup, false);
		this.phoneInput = (EditText)this.rootView.findViewById(R.id.phone_num);
		this.codeInput = (EditText)this.rootView.findViewById(R.id.identify_num);
		this.passwordInput = (EditText)this.rootView.findViewById(R.id.password_et2);
		this.sendCodeButton = (Button)this.rootView.findViewById(R.id.get_code);
		this.submitButton = (TextView)this.rootView.findViewById(R.id.register_btn);
		this.agreementLink = (TextView)this.rootView.findViewById(R.id.agreement);
		this.agreementLink.setText(Html.fromHtml("<u>注册协议</u>"));
		this.sendCodeButton.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		this.agreementLink.setOnClickListener(this);
		watchInput(this.passwordInput);
		watchInput(this.codeInput);
		watchInput(this.phoneInput);
		this.handler = new RegisterHandler2(this);
		return this.rootView;
	}
}
