/*
 * Popup shown after a match that offers closing, returning home or playing another match of the
 * same type. Its buttons come from the shared base layout and all route to onClick. The leaving
 * paths dismiss the popup and may finish the host activity, while continuing checks the user's
 * gold before launching a new MatchGameActivity.
 */
package com.solvotro.base.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotro.R;
import com.solvotro.activity.MatchGameActivity;
import com.solvotro.base.GameSession;
import com.solvotro.base.UserInfo;
import com.solvotro.service.DataApplication;
import com.solvotro.service.Tool;

public final class MatchResultPopup extends ActivityPopup
	implements View.OnClickListener
{
	private UserInfo userInfo;
	
	private String matchType;
	private ImageView closeButton;
    private ImageView closeButtonAlt;
    private TextView homeButton;
    private TextView continueButton;
    
	public Activity activity2;
	
	public MatchResultPopup(Activity activity, String type)
	{
		// The super call runs initSize and initViews first, so userInfo and matchType are still
		// unset while the views are wired.
		super(activity);
		this.activity2 = activity;
		this.matchType = type;
		userInfo = UserInfo.getInstance(activity);
		ColorDrawable cd = new ColorDrawable(Color.argb(0, 0, 0, 0));// 透明
		// Replaces the base popup's translucent dark backdrop with a fully transparent one.
		popupWindow.setBackgroundDrawable(cd);
	}

	@Override
	protected final void initSize(){
		popupWidth = DataApplication.dip2px(380F);
        popupHeight = DataApplication.dip2px(150F);
	}
	
	@Override
	public final void show2(int i, int j, int k){
        // The base call makes the window focusable before it is shown over the activity's decor
        // view.
        super.show2(i, j, k);
        popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), i, j, k);
    }

	
	@Override
	protected final void initViews(View view)
	{
		this.closeButton = (ImageView)view.findViewById(R.id.friends_back1);
        this.closeButtonAlt = (ImageView)view.findViewById(R.id.friends_back2);
        this.homeButton = (TextView)view.findViewById(R.id.home_button);
        this.continueButton = (TextView)view.findViewById(R.id.continue_game_button);
        this.homeButton.setText(Html.fromHtml("<u>返回首页</u>"));
        this.continueButton.setText(Html.fromHtml("<u>继续比赛</u>"));
        closeButton.setOnClickListener(this);
    	closeButtonAlt.setOnClickListener(this);
    	homeButton.setOnClickListener(this);
    	continueButton.setOnClickListener(this);
	}
	
	@Override
	public final void onDismissed()
	{

	}


	@Override
	public final void onClick(View v)
	{
		int id = v.getId();
		switch(id)
		{
		// The first back button and the home button both dismiss the popup and finish the
		// activity; the second back button only dismisses, leaving the activity open.
		case R.id.friends_back1:
        {
        	this.dismiss();
    		activity2.finish();
        }
        break;
        
		case R.id.friends_back2:
        {
        	this.dismiss();
        }
        break;
        
        case R.id.home_button:
        {
        	this.dismiss();
    		activity2.finish();
        }
        break;
        
        case R.id.continue_game_button:
        {
    		int resultMoney = userInfo.getGold();
			// 背包中可用金额大于开销
			if (Tool.hadEnoughGold(matchType, resultMoney)) {
				String nextGameType = matchType;
    			// The current session is cleared before the launch, and the same match type goes
    			// in the type extra.
    			GameSession.current = null;
    			Intent intent = new Intent(activity2, MatchGameActivity.class);
    			intent.putExtra("type", nextGameType);
    			activity2.startActivity(intent);
    			activity2.finish();
			} else {
				Toast.makeText(activity2, "金币不足，无法开始新的比赛", Toast.LENGTH_SHORT).show();
			}
        }
        break;
		}
	}
}
