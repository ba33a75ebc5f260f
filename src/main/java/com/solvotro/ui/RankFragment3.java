/*
 * Shows either a ranking or the user's subscriptions from one SubscribeList in a single ListView.
 * onCreateView starts a SubscribeRankThread when no list is held yet. RankHandler2 stores the
 * reply and redraws, and its messages 11 and 12 switch between showRankList and showSubscribeList,
 * each of which builds a new SubscribeAdapter in mode 1 or 2. Messages 2 and 3 start subscribe or
 * unsubscribe requests, and their results, 4 and 5, edit the held list locally.
 */
package com.solvotro.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.framework.callback.PlayListener;
import com.solvotro.base.RankUser;
import com.solvotro.base.SubscribeList;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.SubscribeAdapter;
import com.solvotro.database.KlineDao;
import com.solvotro.service.ImageLoaderRankFingure;
import com.solvotro.service.Tool;
import com.solvotro.task.SubscribeRankThread;
import com.solvotro.task.SubscribeUserThread;
import com.solvotro.view.ChangeView;

import java.util.List;

public final class RankFragment3 extends Fragment
{
  private ListView listView;
  private List items;
  SubscribeList subscribeList;
  SubscribeAdapter adapter;
  private View rootView;
  private UserInfo userSession;
  private ChangeView changeView;
  private KlineDao localStore;
  private ImageLoaderRankFingure imageLoader;
  ProgressBar progressBar;
  ImageButton refreshButton;
  Handler handler;

  // action 0 subscribes to the user, action 1 unsubscribes
  void requestSubscription(int action, RankUser user)
  {
    new SubscribeUserThread(getActivity(), this.handler, user, action).start();
  }

  /**
   * Does nothing unless the host activity implements PlayListener.
   */
  void openUser(String uid)
  {
    if ((getActivity() instanceof PlayListener)) {
      ((PlayListener)getActivity()).showBattle(uid);
    }
  }

  /**
   * Updates the held SubscribeList in place instead of fetching again, then relies on adapter
   * having been set by a show method.
   */
  void onSubscriptionChanged(int action, RankUser user)
  {
    if (action == 0) {
      Toast.makeText(getActivity(), "订阅成功!", Toast.LENGTH_SHORT).show();
      this.subscribeList.addUser(user);
    } else {
      Toast.makeText(getActivity(), "退订成功!", Toast.LENGTH_SHORT).show();
      this.subscribeList.removeUser(user);
    }
    this.adapter.notifyDataSetChanged();
  }
  
  public final void showRankList()
  {
    // Returns when no data is held yet; the handler calls again once the list arrives, so the
    // first call from onCreateView usually draws nothing.
    if (this.subscribeList == null) {
      return;
    }
    this.adapter = new SubscribeAdapter(getActivity(), this.subscribeList, this.handler, 1, this.imageLoader);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new RankItemClickListener(this));
  }
  
  public final void showSubscribeList()
  {
    if (this.subscribeList == null) {
      return;
    }
    this.adapter = new SubscribeAdapter(getActivity(), this.subscribeList, this.handler, 2, this.imageLoader);
    this.listView.setAdapter(this.adapter);
    this.items = this.subscribeList.getUsers();
    this.listView.setOnItemClickListener(new SubscribeItemClickListener(this));
  }
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    this.rootView = paramLayoutInflater.inflate(R.layout.fragment_rank3, paramViewGroup, false);
    this.listView = ((ListView)this.rootView.findViewById(R.id.listview));
    this.changeView = ((ChangeView)this.rootView.findViewById(R.id.change));
    this.userSession = UserInfo.getInstance(getActivity());
    this.localStore = new KlineDao(getActivity().getApplicationContext());
    this.imageLoader = new ImageLoaderRankFingure();
    Tool.initFigureMap();
    if (this.handler == null)
      this.handler = new RankHandler2(this);
    this.changeView.setTitles("前100名", "我的订阅");
    this.changeView.setHandler(this.handler);
    if (this.subscribeList == null)
      new SubscribeRankThread(getActivity(), this.handler).start();
    showRankList();
    return this.rootView;
  }
}
