/*
 * Three-tab header that highlights one tab and reports the choice to a handler as message what 11,
 * 12 or 13 for tabs 1 to 3. state holds the current tab (0 means none yet) and suppresses a
 * message when the same tab is tapped again. setHandler has to come before any tap, because
 * selectTab uses the handler directly. It also replays the current tab, or selects tab 1, to the
 * new handler. The check icon is a separate flag that is cleared whenever tab 2 is tapped.
 */
package com.solvotro.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChangeView extends LinearLayout implements View.OnClickListener{
	private LinearLayout tab1Layout,tab2Layout,tab3Layout;
	TextView tab1Title, tab1Indicator,tab2Title, tab2Indicator,tab3Title, tab3Indicator;
	private ImageView icon,checkIcon;
	/**
	 * 0 until setHandler runs, after which it is always 1, 2 or 3.
	 */
	public int state=0;
	private Handler handler;
	private Boolean checked;
	public ChangeView(Context context) {
		this(context, null);
	}
	public ChangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.zxly_change, this, true);
		tab1Layout = (LinearLayout) this.findViewById(R.id.ll_change_hot);
		tab1Title = (TextView) this.findViewById(R.id.tv_change_hot);
		tab1Indicator = (TextView) this.findViewById(R.id.tv_change_hot_indicator);

		tab2Layout= (LinearLayout) this.findViewById(R.id.ll_change_order);
		tab2Title= (TextView) this.findViewById(R.id.tv_change_order);
		tab2Indicator = (TextView) this.findViewById(R.id.tv_change_order_indicator);

		tab3Layout = (LinearLayout) this.findViewById(R.id.ll_change_newest);
		tab3Title = (TextView) this.findViewById(R.id.tv_change_newest);
		tab3Indicator = (TextView) this.findViewById(R.id.tv_change_newest_indicator);
		checkIcon = (ImageView) this.findViewById(R.id.iv_news_check);
		icon = (ImageView) this.findViewById(R.id.iv_order_icon);
		tab1Layout.setOnClickListener(this);
		tab2Layout.setOnClickListener(this);
		tab3Layout.setOnClickListener(this);
	}
	/**
	 * For example, tapping tab 2 while state is 2 sends nothing, while tapping it from state 1
	 * recolors the tabs, sets state to 2 and sends 12. Any other index is ignored.
	 */
	private void selectTab(int index){
		Message message;
		if(index == 1){
			if(state != 1){
				updateTabColors(1);
				state=1;
				message = this.handler.obtainMessage();
				message.what = 11;
				handler.sendMessage(message);
			}
		}else if(index==2){
			if(state != 2){
				updateTabColors(2);
				state=2;
				message = this.handler.obtainMessage();
				message.what = 12;
				handler.sendMessage(message);
			}
		}else if(index==3){
			if(state != 3){
				updateTabColors(3);
				state=3;
				message = this.handler.obtainMessage();
				message.what = 13;
				handler.sendMessage(message);
			}
		}
	}
	/**
	 * Resets all three tabs to plain before highlighting one, so at most one tab is highlighted.
	 * An index outside 1 to 3 leaves all of them plain.
	 */
	private void updateTabColors(int index){
		tab1Title.setTextColor(getResources().getColor(R.color.offwhite));
		tab2Title.setTextColor(getResources().getColor(R.color.offwhite));
		tab3Title.setTextColor(getResources().getColor(R.color.offwhite));
		tab1Indicator.setVisibility(View.GONE);
		tab2Indicator.setVisibility(View.GONE);
		tab3Indicator.setVisibility(View.GONE);
		if(index == 1){
			tab1Title.setTextColor(getResources().getColor(R.color.bright_blue));
			tab1Indicator.setVisibility(View.VISIBLE);
		}else if(index == 2){
			tab2Title.setTextColor(getResources().getColor(R.color.bright_blue));
			tab2Indicator.setVisibility(View.VISIBLE);
		}else if(index == 3){
			tab3Title.setTextColor(getResources().getColor(R.color.bright_blue));
			tab3Indicator.setVisibility(View.VISIBLE);
		}
	}
	public final void showTabs(){
		this.tab1Layout.setVisibility(View.VISIBLE);
		this.tab2Layout.setVisibility(View.VISIBLE);
		this.tab3Layout.setVisibility(View.VISIBLE);
	}
	public final void setHandler(Handler handler){
		this.handler = handler;
		// Zeroing state first gets past the repeat guard, so the new handler receives a message.
		// For example, state 3 calls selectTab(3) and sends 13.
		if(state!=0){
			int current=state;
			state=0;
			selectTab(current);
		}else{
			selectTab(1);
		}
	}
	/**
	 * Only toggles the check icon and does not change the tab state.
	 */
	public final void setChecked(Boolean checked){
		this.checked = checked;
		if(checked){
			checkIcon.setVisibility(View.VISIBLE);
		}else{
			checkIcon.setVisibility(View.GONE);
		}
	}
	/**
	 * Only tabs 1 and 2 get new text; tab 3 keeps its current title.
	 */
	public final void setTitles(String start, String end){
		this.tab1Title.setText(start);
		this.tab2Title.setText(end);
	}
	
	public final void setThreeTitles(String start, String middle,String end){
		this.tab1Title.setText(start);
		this.tab2Title.setText(middle);
		this.tab3Title.setText(end);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_change_hot:
			selectTab(1);
			break;
		case R.id.ll_change_order:
			// Hides the check icon even when tab 2 is already the current tab.
			checked=false;
			setChecked(checked);
			selectTab(2);
			break;
		case R.id.ll_change_newest:
			selectTab(3);
			break;
		default:
			break;
		}
	}
}
