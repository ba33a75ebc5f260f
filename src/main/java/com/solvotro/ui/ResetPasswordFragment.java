/*
 * Final step of a password reset: the caller supplies the phone and code through setCredentials,
 * the user types the new password twice, and confirm validates it and starts ResetPasswordThread,
 * whose reply ResetPasswordHandler turns into a login through the host's LoginListener.
 */
package com.solvotro.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotro.task.ResetPasswordThread;

import java.util.regex.Pattern;

public final class ResetPasswordFragment extends Fragment implements View.OnClickListener {
	private String code;
	/**
	 * Package-visible so ResetPasswordTextWatcher can refresh it and ResetPasswordHandler can log
	 * in with it.
	 */
	String confirmPassword;
	EditText confirmInput;
	private Handler handler;
	String password;
	EditText passwordInput;
	String phone;
	TextView submitButton;
	private View rootView;

	private void watchInput(EditText editText)
	{
		editText.addTextChangedListener(new ResetPasswordTextWatcher(this));
	}

	/**
	 * Must run before confirm is tapped; otherwise phone and code are still null when passed to
	 * ResetPasswordThread.
	 */
	public final void setCredentials(String paramString1, String paramString2)
	{
		this.phone = paramString1;
		this.code = paramString2;
	}

	@Override
	public final void onClick(View paramView)
	{
		switch (paramView.getId())
		{
		case R.id.confirm:
			this.password = this.passwordInput.getText().toString();
			this.confirmPassword = this.confirmInput.getText().toString();
			// First check: more than 5 characters and both entries equal, e.g. abc123 twice
			// passes, abc123 and abc124 fail.
			if ((this.password.length() <= 5) || (!this.password.equals(this.confirmPassword)))
			{
				Toast.makeText(getActivity(), "密码格式或二次密码不一致", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Second check: 6 to 12 letters, digits, underscores or hyphens, so a space or a
				// 13th character is rejected.
				String str = this.confirmPassword;
				if ("".equals(str))
				{
					Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
				}
				else if (("".equals(str)) || (Pattern.compile("^[a-zA-Z0-9_-]{6,12}$").matcher(str).find()))
				{
					new ResetPasswordThread(getActivity(), this.handler, this.phone, this.code, str).start();
				}
				else
				{
					Toast.makeText(getActivity(), "密码格式不正确", Toast.LENGTH_SHORT).show();
				}
				
			}
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
	{
		rootView = inflater.inflate(R.layout.fragment_resetpassword2, viewGroup, false);
		this.passwordInput = (EditText)this.rootView.findViewById(R.id.password_et);
		this.confirmInput = (EditText)this.rootView.findViewById(R.id.password_et2);
		this.submitButton = (TextView)this.rootView.findViewById(R.id.confirm);
		this.submitButton.setOnClickListener(this);
		watchInput(this.confirmInput);
		watchInput(this.passwordInput);
		this.handler = new ResetPasswordHandler(this);
		return this.rootView;
	}
}
