/*
 * Shows the phone and password login form and forwards its buttons to the host activity when that
 * activity implements LoginListener. onCreateView inflates the layout, looks up the views and
 * makes this fragment their click listener; onClick then routes by view id. Register and login
 * share one timestamp, so after either one starts, both are blocked for five seconds.
 */
package com.solvotro.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.login.callback.LoginListener;
import com.solvotro.R;

public final class LoginFragment extends Fragment implements View.OnClickListener {
	
	private View rootView;
	private EditText phoneEdit;
	private EditText passwordEdit;
	private LinearLayout formLayout;
	private TextView loginButton;
	private TextView switchButton;
	private ImageButton registerButton;
	
	static boolean loginLocked = false;
	//最后点击时间
	private long lastClickTime;
	
	@Override 
	public void onClick(View v) {
		//点击登录时验证用户名和密码
		String phoneText, passwordText;
		// Read once per click and compared with lastClickTime, which is only updated when a gated
		// action actually starts, so a rejected login doesn't extend the wait.
		long clickTime = System.currentTimeMillis();
		switch (v.getId()) {
		case R.id.btnSwitch:
			if(getActivity() instanceof LoginListener){
    			((LoginListener)getActivity()).login();
    		}
			break;
		case R.id.btnRegister:
			//防止过快点击
			if(clickTime - lastClickTime > 5000) {
				if(getActivity() instanceof LoginListener){
					((LoginListener)getActivity()).showRegister();
				}
				lastClickTime = clickTime;
			}
			break;
		case R.id.btnLogin:
			phoneText = phoneEdit.getText().toString();
			passwordText = passwordEdit.getText().toString();
			//防止过快点击
			if(clickTime - lastClickTime > 5000) {
				// Needs exactly 11 characters of phone and at least 6 of password. For example, an
				// 11-digit number with a 5-character password shows the toast, leaves
				// lastClickTime unchanged and lets the user retry at once.
				if(phoneText.length()==11 & passwordText.length()>5) {
					if(getActivity() instanceof LoginListener){
						((LoginListener)getActivity()).loginByType(phoneText, passwordText);
					}
					lastClickTime = clickTime;
				} else {
					Toast.makeText(getActivity(), "用户名或密码不正确", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_login, container, false);
		
		phoneEdit = (EditText)this.rootView.findViewById(R.id.edit_phone);
		passwordEdit = (EditText)this.rootView.findViewById(R.id.edit_password);
		registerButton = (ImageButton)this.rootView.findViewById(R.id.btnRegister);
		loginButton = (TextView)this.rootView.findViewById(R.id.btnLogin);
		formLayout = (LinearLayout)this.rootView.findViewById(R.id.layout_form);
		switchButton = (TextView)this.rootView.findViewById(R.id.btnSwitch);
		
		switchButton.setOnClickListener(this);
		// The two edit fields also get this listener, but their ids match no case in onClick, so
		// taps on them start nothing.
		phoneEdit.setOnClickListener(this);
		passwordEdit.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		return rootView;
	}
			
}
