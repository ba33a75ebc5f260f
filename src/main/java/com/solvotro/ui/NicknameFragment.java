/*
 * Edits the user's nickname: onCreateView fills an EditCancel with the name stored in UserInfo and
 * wires the button to onClick. onClick starts a UserModifyThread that reports to a
 * NicknameHandler. That handler reads this fragment's context, userManager and inputManager
 * fields, which is why they are package-private.
 */
package com.solvotro.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.solvotro.base.UserInfo;
import com.solvotro.service.Tool;
import com.solvotro.task.UserModifyThread;
import com.solvotro.view.EditCancel;

/**
 * 修改昵称的UI
 *
 */
public final class NicknameFragment extends Fragment implements
		android.view.View.OnClickListener {
	private View rootView;
	private EditCancel nicknameInput;
	private Button submitButton;
	private Handler handler;
	InputMethodManager inputManager;
	Context context;
	UserInfo userManager = UserInfo.getInstance(getActivity());

	/**
	 * Resets the input to the stored name; the null check covers calls made before onCreateView
	 * has created the view.
	 */
	public final void restoreName() {
		if (nicknameInput != null) {
			nicknameInput.setText(userManager.getUserName());
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_name:
			String name = nicknameInput.getText();
			// Submits only a name that differs from the stored one, and skips taps that
			// Tool.isFastDoubleClick reports as too quick.
			if (!name.equals(userManager.getUserName())
					&& !Tool.isFastDoubleClick()) {
				// Length counts chars, so "abcdefghi" (9) is refused while an eight-character name
				// goes through.
				if (name.length() > 8) {
					Toast.makeText(getActivity(), "名字不能长于8个字!",
							Toast.LENGTH_SHORT).show();
				} else {
					// The thread reports back through handler, which is the NicknameHandler
					// created in onCreateView.
					UserModifyThread task = new UserModifyThread(getActivity(),
							handler, name);
					task.start();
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
		rootView = inflater.inflate(R.layout.fragment_nickname, container,
				false);
		nicknameInput = (EditCancel) rootView
				.findViewById(R.id.edit);
		submitButton = (Button) rootView
				.findViewById(R.id.edit_name);

		nicknameInput.setText(userManager.getUserName());
		handler = new NicknameHandler(this);
		context = getActivity();

		inputManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		submitButton.setOnClickListener(this);
		return rootView;
	}
}
