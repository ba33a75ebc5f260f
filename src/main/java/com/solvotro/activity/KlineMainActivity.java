/*
 * Hosts a title-bar fragment on top and either a ranking list or a web page below, chosen by the
 * "type" extra. Type 0 shows ranking type 1 with the tool button, type 1 shows ranking type 2, and
 * type 2 shows the web page and retitles the bar. Back presses go to goBack, which replaces the
 * bottom fragment with the top of two parallel history stacks or finishes when they are empty. The
 * play-count dialog and the window-focus hook share chartFragment, title and
 * DataApplication.playcnt.
 */
package com.solvotro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fragment.callback.ActionListener;
import com.solvotro.base.UserInfo;
import com.solvotro.base.activity.BaseFragmentActivity;
import com.solvotro.service.DataApplication;
import com.solvotro.ui.RankFragment2;
import com.solvotro.ui.ShareFragment;
import com.solvotro.ui.WebFragment;

import java.util.List;

/**
 * 排行榜和资讯页面的MainActivity
 */
public class KlineMainActivity extends BaseFragmentActivity implements ActionListener{

	private FragmentManager fragmentManager;
	
	private Fragment marketFragment;//大盘（排行榜）的Fragment
	Fragment noticeFragment;//网页的Fragment
	/**
	 * Always a ShareFragment; the code casts it to ShareFragment wherever it calls title and
	 * tool-button methods.
	 */
	private Fragment chartFragment;//顶部标题栏的Fragment
	
	//标题
	private String title;
	//这个变量用来区分是哪种类型的排行榜
	private int type;
	private String parameter;
	//存放先前的Fragement
	private Fragment previousFragment = null;
	//存放先前的Fragement对应的标题
	private String previousTitle = "";
	//栈，存放历史Fragment
	private List fragmentStack = null;
	//栈，存放历史Fragment的对应标题
	private List titleStack = null;
	
	private UserInfo accountManager;
	
	Handler handler;
	RelativeLayout rootLayout;
	Dialog playCountDialog;//游戏局数提示框
	
	/**
	 * Counts window focus changes, gained or lost; only the first one reapplies the title.
	 */
	private int resumeCount = 0;
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The sync manager is created and started before all cookies are removed, so pages shown
		// here start without earlier cookies.
		CookieSyncManager.createInstance(this);  
	    CookieSyncManager.getInstance().startSync();  
	    CookieManager.getInstance().removeAllCookie();
				
		//获取FragmentManager
		fragmentManager = getSupportFragmentManager();
		
		//设置窗口布局
		setContentView(R.layout.kline_activity_main);
		
		//获取传过来的参数
		Intent intent = getIntent();
		resumeCount = 0;
		accountManager = UserInfo.getInstance(this);		
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		
		Bundle bundle = intent.getExtras();
		title = bundle.getString("title");
		// Defaults to -1 when absent; no switch case matches -1, so the bottom container is then
		// left empty.
		type = bundle.getInt("type",-1);
		parameter = bundle.getString("parameter");
    	
		if(handler == null){
			handler =  new KlineMessageHandler(this);
		}
		
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		chartFragment = new ShareFragment();
		// The title bar goes into the top container; its title and hidden tool button are set
		// right after the commit call.
		transaction.replace(R.id.top_fragments, chartFragment);
		transaction.commit();
		ShareFragment shareFragment = (ShareFragment) chartFragment;
    	shareFragment.setTitle(title);
    	shareFragment.setShowToolButton(false);
		//选择不同的Fragment
		switch(type){
			case 0:
				showFragment(1);
				break;
			case 1:
				showFragment(2);	
				break;
			case 2:
				showFragment(title);
				// The thread gets the title passed in the intent; only afterwards is the field
				// overwritten with "公告", so the first focus change shows "公告".
				new KlineDelayedMessageThread(KlineMainActivity.this, title).start();
				title = "公告";
				ShareFragment shareFragment2 = (ShareFragment) chartFragment;
		    	shareFragment2.setTitle("公告");
				break;
							
		}
	}
	
	
	/**
	 * 
	 * 方法名：showFragment 
	 * 方法描述：直接显示网页Fragment
	 * @param title
	 * void
	 */
	private void showFragment(String title){
		// Created once and reused on later calls.
		if(noticeFragment == null){
			noticeFragment = new WebFragment();
		}			
		replaceFragment(noticeFragment);
		
	}
	

	/**
	 * 
	 * 方法名：showFragment 
	 * 方法描述：排行榜设置
	 * @param realType 排行榜的类型
	 * void
	 */
	private void showFragment(int realType){
		if(marketFragment == null){
			// Created lazily and reused; the rank type is set before each replace.
			marketFragment = new RankFragment2();	
		}
		
		((RankFragment2)marketFragment).setRankType(realType);
		// Only rank type 1, which comes from extra type 0, turns the tool button back on after
		// onCreate hid it.
		if (realType==1) {
			((ShareFragment)chartFragment).setShowToolButton(true);
		}
		replaceFragment(marketFragment);	
	}

	/**
	 * 
	 * 方法名：replaceFragment 
	 * 方法描述：显示制定的Fragment：fragment
	 * @param fragment
	 * void
	 */
	private void replaceFragment(Fragment fragment){
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Slides in from the left; goBack uses the right-hand animations for the reverse move.
		transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
		transaction.replace(R.id.bottom_fragments, fragment);
		transaction.commit();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of Back is taken and consumed, so the default finish never runs and
		// goBack decides between going back and finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			goBack();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	

	@Override
	public void goBack() {
			//取出栈顶Activit对象, 即上一个Fragemnt
			if(fragmentStack == null || fragmentStack.size() == 0|| titleStack == null || titleStack.size() == 0){
				//栈中没有数据，设置为null
				previousFragment = null;
				previousTitle = "";
			}else{
				// Each stack is indexed by its own size; both pop their top item together so
				// fragment and title stay paired.
				int fragmentTotalCount = fragmentStack.size();
				int titleTotalCount = titleStack.size();
				previousFragment = (Fragment)fragmentStack.get(fragmentTotalCount-1);
				previousTitle = (String)titleStack.get(titleTotalCount-1);
				//清楚栈顶元素
				fragmentStack.remove(fragmentTotalCount-1);
				titleStack.remove(titleTotalCount-1);
			}
			
			if(previousFragment != null){
				//切换到上一个Fragment
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
				transaction.replace(R.id.bottom_fragments, previousFragment);
				transaction.commit();
				
				((ShareFragment)chartFragment).setTitle(previousTitle);
				
				// Cleared after use, so the next back press reads the stacks afresh.
				previousFragment = null;
				previousTitle = "";	
			}else{
				finish();
			}
	}


	@Override
	public void showPlayCountDialog() {
				
		// A new dialog is built on every call.
		playCountDialog =new Dialog(this, R.style.dialog_style);//建立弹窗
		LayoutInflater lil2 = LayoutInflater.from(this);
		View v2 = lil2.inflate(R.layout.layout_kline_playcount_dialog, null);
		playCountDialog.setContentView(v2);
		TextView dialogInfo=(TextView)v2.findViewById(R.id.dialog_info);
		TextView dialog_retu_conBtn=(TextView)v2.findViewById(R.id.dialog_retu_ConBtn);
		
		// The play count is placed inside a font tag; for example, a count of 7 gives "你当前玩的局数："
		// then 7 in the tag, then "局".
		dialogInfo.setText(Html.fromHtml("你当前玩的局数：" + "<font style='color:red'>" + ""+DataApplication.playcnt+ "</font>"+"局"));
	
		Window dialogWindow =playCountDialog.getWindow();
			
		// Both the close button and the dismiss listener receive this activity.
		dialog_retu_conBtn.setOnClickListener(new KlineDismissClickListener(KlineMainActivity.this));	
		playCountDialog.setOnDismissListener(new KlineDismissListener(KlineMainActivity.this));
		
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Moves the dialog 100 pixels up from its default position.
		lp.y = -100; // 新位置Y坐标
		playCountDialog.setCanceledOnTouchOutside(false);
		// The later call wins, so touching outside the dialog cancels it.
		playCountDialog.setCanceledOnTouchOutside(true);
		dialogWindow.setAttributes(lp);					
		playCountDialog.show();// 显示对话框
		// Shows the root layout as a mask behind the dialog.
		rootLayout.setVisibility(View.VISIBLE);
	}  
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {				
		super.onWindowFocusChanged(hasFocus);
		++resumeCount;		
		// Runs once, on the first focus change, after the fragment transaction from onCreate has
		// been committed.
		if(1 == resumeCount) {
			ShareFragment shareFragment = (ShareFragment) chartFragment;
	    	shareFragment.setTitle(title);
		}
		// For example, a count of 11 hides the tool button on every focus change; 10 or less
		// leaves it as set.
		if(DataApplication.playcnt>10){
			if (chartFragment!=null) {
				((ShareFragment)chartFragment).hideToolButton();
			}
		}
		
	}

}
