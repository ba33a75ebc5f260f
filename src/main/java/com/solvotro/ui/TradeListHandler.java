/*
 * Runs on the UI thread where TradeListFragment creates it and reacts to the loader's result
 * codes. Code 0 carries the list and installs a new ApkListAdapter with no dividers; 4 and 5 show
 * data and network error toasts. Other codes change nothing.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.adapter.ApkListAdapter;

import java.util.List;

final class TradeListHandler extends Handler {
	private final TradeListFragment owner;
	
	TradeListHandler(TradeListFragment fragment) {
		this.owner=fragment;
	}
	
	@Override 
	public void handleMessage(Message msg) {
		switch (msg.what) {
        case 0:
        	owner.dataList = (List)msg.obj;
    		ApkListAdapter adapter = new ApkListAdapter(owner.context, owner.dataList, owner.imageLoader);
    		owner.listView.setAdapter(adapter);
    		owner.listView.setDividerHeight(0);
        break;
	    case 4:
	    	//数据异常
	        Toast.makeText(owner.context, "数据异常", Toast.LENGTH_SHORT).show();
	    break;
		case 5:
			//网络异常
			Toast.makeText(owner.context, "网络异常,连接服务器失败！", Toast.LENGTH_SHORT).show();
	    break;
		}
		super.handleMessage(msg);
	}
}
