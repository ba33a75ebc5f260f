/*
 * Password change form: each of the three EditTexts gets a PasswordWatcher, which copies all three
 * texts into the String fields and sets canSubmit. onClick validates those copies and then starts
 * a ModifyPasswordThread that reports to a PasswordChangeHandler. The fields are package-private
 * because the watcher and the handler read and write them.
 */
package com.solvotro.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotro.task.ModifyPasswordThread;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码的UI
 *
 */
public final class PasswordChangeFragment extends Fragment implements
		OnClickListener {
	/**
	 * Views pair with ids as originalPasswordInput to oldpass, confirmPasswordInput to newpass and
	 * newPasswordInput to passwrod.
	 */
	EditText originalPasswordInput, confirmPasswordInput, newPasswordInput;
	TextView submitButton;
	String originalPassword, confirmPassword, newPassword;
	/**
	 * Set only by PasswordWatcher; it is true when all three texts are at least 6 characters long.
	 */
	boolean canSubmit = false;
	private View rootView;
	private Handler handler;

	private void watchInput(EditText input) {
		// Each field gets its own watcher, but every watcher rereads all three fields, so editing
		// any one of them recomputes canSubmit.
		input.addTextChangedListener(new PasswordWatcher(this));
	}

	/**
	 * 校验输入并提交新密码
	 */
	@Override
	public final void onClick(View v) {
		String str;
		switch (v.getId()) {
		case R.id.confirm:
			if (canSubmit) {
				if ("".equals(newPassword)) {
					Toast.makeText(getActivity(), "内容不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (!"".equals(newPassword)) {
					// Accepts 6 to 12 characters drawn from letters, digits, '_' and '-'. "abc_12"
					// passes, while "abc 123" and any 13-character string fail. Because of the ^
					// and $ anchors, find must match the whole text.
					Pattern pattern = Pattern.compile("^[a-zA-Z0-9_-]{6,12}$");
					Matcher matcher = pattern.matcher(newPassword);
					if (!matcher.find()) {
						str = "密码格式不正确";
						Toast.makeText(getActivity(), str,
								Toast.LENGTH_SHORT).show();
					} else if (originalPassword.length() >= 6
							&& confirmPassword.length() >= 6
							&& this.newPassword.equals(confirmPassword)) {
						// Reached only when the new password equals the confirmation and the old
						// and confirmation texts have at least 6 characters. The old and new
						// passwords go to the thread.
						ModifyPasswordThread task = new ModifyPasswordThread(
								getActivity(), handler, originalPassword,
								newPassword);
						task.start();
					} else {
						Toast.makeText(getActivity(), "二次密码不一致",
								Toast.LENGTH_SHORT).show();
					}
				}

			}
			break;
		default:
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_password_change,
				container, false);
		submitButton = (TextView) rootView
				.findViewById(R.id.confirm);
		originalPasswordInput = (EditText) rootView.findViewById(R.id.oldpass);
		confirmPasswordInput = (EditText) rootView.findViewById(R.id.newpass);
		newPasswordInput = (EditText) rootView.findViewById(R.id.passwrod);
		submitButton.setOnClickListener(this);
		watchInput(originalPasswordInput);
		watchInput(confirmPasswordInput);
		watchInput(newPasswordInput);
		handler = new PasswordChangeHandler(this);

		return rootView;
	}
}
