/*
 * Handles the results and tab messages for TransferFragment on the UI thread. Code 0 appends a
 * page of history, advances pageIndex and rebuilds the adapter. Codes 2 and 3 report a finished
 * transfer in or out and refresh the balances. Codes 4 and 5 show error toasts, and 11 to 13
 * switch the visible panel.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solvotro.base.adapter.TransferAdapter;

import java.util.List;

final class TransferHandler extends Handler {
	private final TransferFragment owner;
	
	TransferHandler(TransferFragment fragment) {
		this.owner=fragment;
	}
	
	@Override 
	public void handleMessage(Message msg) {
		switch (msg.what) {
        case 0:
        	List thisDataList = (List)msg.obj;
        	// Pages accumulate: after two pages of 10 rows, dataList holds 20, and a new adapter
        	// over the whole list replaces the old one.
        	owner.dataList.addAll(thisDataList);
        	owner.pageIndex++;
    		owner.adapter = new TransferAdapter(owner.context, owner.dataList, owner.handler);
    		owner.listView.setAdapter(owner.adapter);
    		// Ends the refresh indicator of the list.
    		owner.listView.stopRefresh();
        break;
	    case 2:
	    	String inAmount = (String)msg.obj;
	    	Toast.makeText(owner.context, inAmount+"资金转入成功", Toast.LENGTH_SHORT).show();
	    	owner.refreshBalance();
        break;
	    case 3:
	    	String outAmount = (String)msg.obj;
	    	Toast.makeText(owner.context, outAmount+"资金转出成功", Toast.LENGTH_SHORT).show();
	    	owner.refreshBalance();
        break;
        case 4:
		    //数据异常
	        Toast.makeText(owner.context, "数据异常", Toast.LENGTH_SHORT).show();
	    break;
		case 5:
			//网络异常
			Toast.makeText(owner.context, "网络异常,连接服务器失败！", Toast.LENGTH_SHORT).show();
	    break;
        //显示转入布局
		case 11:
			// Every panel is hidden first and then the chosen one shown, so only one is visible at
			// a time.
			owner.inView.setVisibility(View.GONE);
			owner.outView.setVisibility(View.GONE);
			owner.listView.setVisibility(View.GONE);
			owner.listLayout.setVisibility(View.GONE);
			owner.inView.setVisibility(View.VISIBLE);
		break;
		//显示转出布局
		case 12:
			owner.inView.setVisibility(View.GONE);
			owner.outView.setVisibility(View.GONE);
			owner.listView.setVisibility(View.GONE);
			owner.listLayout.setVisibility(View.GONE);
			owner.outView.setVisibility(View.VISIBLE);
		break;
		//显示查询布局
		case 13:
			owner.inView.setVisibility(View.GONE);
			owner.outView.setVisibility(View.GONE);
			owner.listView.setVisibility(View.VISIBLE);
			owner.listLayout.setVisibility(View.VISIBLE);
			// Choosing this tab restarts the history from page 0 with an empty list.
			owner.pageIndex = 0;
			owner.dataList.clear();
			owner.loadData();
		break;
		}
		super.handleMessage(msg);
	}
}
