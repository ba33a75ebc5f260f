/*
 * Screen for checking a phone number by SMS code before a password reset. Tapping the code button
 * validates the number and posts code 7 to VerifyHandler, which requests the code and, on reply 0,
 * records the number and starts the countdown. Two VerifyInputWatcher instances keep canSubmit
 * current, and submit hands the number and code to a LoginListener activity.
 */
package com.solvotro.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.login.callback.LoginListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VerifyCodeFragment extends Fragment implements View.OnClickListener {
	
    private void addTextWatcher(EditText editText) {
    		editText.addTextChangedListener(new VerifyInputWatcher(this));
    }

    public final void onClick(View view) {
    		String phoneNumberString = this.phoneInput.getText().toString();
    		String codeString = this.codeInput.getText().toString();
    		switch(view.getId()) {
    			case R.id.btn_verify_code:
    				// counting blocks repeat requests both while a request is in flight and during
    				// the countdown.
    				if(!this.counting) {
    					if("".equals(phoneNumberString)){
    						Toast.makeText(this.getActivity(), "内容不能为空", Toast.LENGTH_SHORT).show();
    					} else {
    						if (!"".equals(phoneNumberString)) {
    							// Accepts exactly 11 digits starting with 1, e.g. 10000000000
    							// passes while 20000000000 or a 10-digit number fails; the break
    							// on failure leaves the switch without posting.
    							Pattern pattern = Pattern
    									.compile("^((1[0-9]))\\d{9}$");
    							Matcher matcher = pattern
    									.matcher(phoneNumberString);
    							if (!matcher.find()) {
    	
    								Toast.makeText(this.getActivity(), "请填写正确的联系方式!",
    										Toast.LENGTH_SHORT).show();
    								break;
    							}
    						}
    						Message msg = this.handler.obtainMessage();
    						msg.obj = phoneNumberString;
    						msg.what = 7;
    						// Set before posting so a second tap is ignored until VerifyHandler
    						// hears back.
    						this.counting = Boolean.valueOf(true);
    						this.handler.sendMessage(msg);
    					}
    						
    				}
    				
    				
    			    break;
    		    case R.id.btn_submit:
    		    	
    		    	if(this.canSubmit){
    		    		
    		    		// The typed number must equal the one the code was sent to; phone is null
    		    		// before any successful request, so submit then shows the mismatch toast.
    		    		if(phoneNumberString.equals(this.phone)){
    		    			String phoneNumber = this.phone;
    		    			
    		    			if(this.getActivity() instanceof LoginListener){
    		    				((LoginListener) this.getActivity()).showResetPassword(phoneNumber, codeString);	
    		    			}
    		    			
    		    			
    		    		}else{
    		    			Toast.makeText(this.getActivity(), "手机号或验证码不匹配" , Toast.LENGTH_SHORT).show();
    		    		}
    		    		
    		    		
    		    	}
    		    	break;
    	       default:
    			break;
    		}
    }
	
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_verify_code, container, false);
		phoneInput = (EditText) rootView.findViewById(R.id.input_phone_number);
		codeInput = (EditText) rootView.findViewById(R.id.input_code);
		submitText = (TextView) rootView.findViewById(R.id.btn_submit);
		codeButton = (Button) rootView.findViewById(R.id.btn_verify_code);
		
        submitText.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        addTextWatcher(codeInput); // 监听验证码
        addTextWatcher(phoneInput);
        handler = new VerifyHandler(this);
		return rootView;
	}
    
    	
	/**
	 * Written by VerifyInputWatcher: true only with an 11-character number and a code of six or
	 * more characters.
	 */
	boolean canSubmit;
    	
    	/**
    	 * Seconds left before another code may be requested; CountdownThread4 decrements it and
    	 * VerifyHandler resets it to 120.
    	 */
    	int countdown = 120;
	
    	Boolean counting = Boolean.valueOf(false);
	
    	Handler handler;
	
    	String phone;
	
    	private View rootView;
	
    	EditText phoneInput; 
	
    	EditText codeInput; 
    	
    	TextView submitText; 

    	Button codeButton;
}
