/*
 * Three-tab screen for moving funds in, moving them out and viewing the transfer history. The
 * ChangeView tabs send codes 11, 12 and 13 to a TransferHandler, which swaps the visible panel.
 * The history tab resets pageIndex and dataList and calls loadData, which fetches one page on a
 * GoldTransferHistoryThread. The transfer buttons check the typed amount against the balance shown
 * and start GoldImporter or TransferOutTask; those results also come back through the handler,
 * which then refreshes the balances.
 */
package com.solvotro.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotro.R;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.TransferAdapter;
import com.solvotro.task.GoldImporter;
import com.solvotro.task.GoldTransferHistoryThread;
import com.solvotro.task.TransferOutTask;
import com.solvotro.view.ChangeView;
import com.solvotro.view.RefreshListener;
import com.solvotro.view.XListView;

import java.util.ArrayList;
import java.util.List;

public final class TransferFragment extends Fragment implements View.OnClickListener, RefreshListener {
	private View rootView;
	private UserInfo account;
	Context context;
	Handler handler;
	/**
	 * Next history page to request; reset to 0 by tab 13 and incremented by the handler after each
	 * page arrives.
	 */
	int pageIndex = 0;
	/**
	 * Created at field initialisation and used only for the delayed reload in onLoad.
	 */
	private Handler delayHandler = new Handler();
	
	private ChangeView tabView;
	XListView listView;
	TransferAdapter adapter;
	List dataList;
	LinearLayout listLayout;
	View inView;
	View outView;
	
	private TextView inBalanceText;
	private TextView inAmountEdit;
	private TextView inButton;
	private TextView outBalanceText;
	private TextView outAmountEdit;
	private TextView outButton;
	
	//刷新余额信息
	public void refreshBalance(){
		// Balances are read from the cached UserInfo, and both amount fields are emptied for the
		// next entry.
		inBalanceText.setText(String.valueOf(account.getGold()));
		outBalanceText.setText(String.valueOf(account.getEnableMoney()));
		inAmountEdit.setText("");
		outAmountEdit.setText("");
	}
	
	public void loadData(){
		// Each call starts a new thread for the current pageIndex; the page arrives at handler as
		// code 0.
		new GoldTransferHistoryThread(context, handler, pageIndex).start();
	}
	
	@Override
	public void onLoad() {
		// Called by the list when more rows are wanted; the next page is requested 2000 ms later
		// through TransferRefreshTask.
		delayHandler.postDelayed(new TransferRefreshTask(this), 2000);
	}
	
	@Override 
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.JDButton:
			String amount = inAmountEdit.getText().toString();
			//判断转入金额不能为空
			if("".equals(amount)){
				Toast.makeText(context, "转入金额不能为空！", Toast.LENGTH_SHORT).show();
			}else if(Integer.parseInt(amount)>Integer.parseInt(inBalanceText.getText().toString())){
				Toast.makeText(context, "转入金额不足", Toast.LENGTH_SHORT).show();
			}else{
				// The task reports back through handler, where codes 2 and 3 show the result and
				// refresh the balances.
				new GoldImporter(context, handler, Integer.parseInt(amount)).start();
			}
			break;
		case R.id.DDButton:
			String amtString = outAmountEdit.getText().toString();
			//判断转出金额不能为空
			if("".equals(amtString)){
				Toast.makeText(context, "转出金额不能为空！", Toast.LENGTH_SHORT).show();
			}else if(Integer.parseInt(amtString)>Integer.parseInt(outBalanceText.getText().toString())){
				Toast.makeText(context, "转出金额不足", Toast.LENGTH_SHORT).show();
			}else{
				new TransferOutTask(context, handler, Integer.parseInt(amtString)).start();
			}
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.transfer, container, false);
		this.handler = new TransferHandler(this);
		//初始化界面组件
		tabView = (ChangeView)this.rootView.findViewById(R.id.tabs);
		listView = (XListView)this.rootView.findViewById(R.id.liststock);
		inView = this.rootView.findViewById(R.id.jindou);
		outView = this.rootView.findViewById(R.id.DD);
		listLayout = (LinearLayout)this.rootView.findViewById(R.id.layountlistView);
		//转入转出金额
		inBalanceText = (TextView)inView.findViewById(R.id.tizichujin);
		// Cast to EditText but stored as TextView; getText and setText are all these fields need.
		inAmountEdit = (EditText)inView.findViewById(R.id.ditingjinbi);
		inButton = (TextView)inView.findViewById(R.id.JDButton);
		outBalanceText = (TextView)outView.findViewById(R.id.tizi);
		outAmountEdit = (EditText)outView.findViewById(R.id.tralyben);
		outButton = (TextView)outView.findViewById(R.id.DDButton);
		
		this.context = this.getActivity();
		this.account = UserInfo.getInstance(this.context);
		
		//设置默认转入tab
		tabView.setHandler(handler);
		tabView.setThreeTitles("转入", "转出", "查询");
		tabView.showTabs();
		
		//获取用户余额信息
		refreshBalance();
		
		//设置流水记录ListView
		dataList = new ArrayList();
		listView.setup();
		listView.setRefreshListener(this);
		
		inButton.setOnClickListener(this);
		outButton.setOnClickListener(this);
		return rootView;
	}
}
