/*
 * Shows a list of items loaded by a FineApplicationThread. onCreateView starts the thread with a
 * TradeListHandler; on success the handler stores the list in dataList and builds the adapter from
 * this fragment's context and imageLoader.
 */
package com.solvotro.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solvotro.R;
import com.solvotro.base.UserInfo;
import com.solvotro.service.ImageLoaderVas;
import com.solvotro.task.FineApplicationThread;

import java.util.List;

public final class TradeListFragment extends Fragment {
	Context context;
    private Handler handler;
    private UserInfo account;
	
    private View rootView;
	ListView listView;
	List dataList = null;
    ImageLoaderVas imageLoader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    rootView = inflater.inflate(R.layout.fragment_tradelist, container, false);
	    
	    handler = new TradeListHandler(this);
		listView = (ListView)rootView.findViewById(R.id.liststock);
		
		// dataList stays null until the handler fills it, so a recreated view reuses the loaded
		// list instead of requesting again.
		if(dataList==null){//尚未加载数据时请求
			//获取数据
            FineApplicationThread programInfoThread = new FineApplicationThread(getActivity(), handler);
            programInfoThread.start();
        }
		
		// Set after the thread starts; the handler was created here on the UI thread, so messages
		// it receives run only after this method returns and these fields are set.
		context = this.getActivity();
	    imageLoader = new ImageLoaderVas();
	    account = UserInfo.getInstance(this.getActivity());
	    
		return rootView;
	}
}
