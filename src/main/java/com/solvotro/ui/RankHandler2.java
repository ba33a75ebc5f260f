/*
 * Routes replies and view events on the owner fragment. Code 1 stores a SubscribeList and draws
 * the ranking. Codes 2 and 3 start a subscribe or unsubscribe request for a RankUser, and 4 and 5
 * apply that request's result. Codes 11 and 12 switch the list mode, and 0 and -1 restore the
 * refresh button and show an error toast.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solvotro.base.RankUser;
import com.solvotro.base.SubscribeList;

final class RankHandler2 extends Handler
{
  final RankFragment3 owner;

  RankHandler2(RankFragment3 paramRankFragment3)
  {
    this.owner = paramRankFragment3;
  }

  @Override
  public final void handleMessage(Message paramMessage) {
    switch (paramMessage.what) {
    case 1:
      if ((this.owner.progressBar != null) && (this.owner.refreshButton != null)) {
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.refreshButton.setVisibility(View.VISIBLE);
      }
      // A null list makes showRankList return without drawing anything.
      this.owner.subscribeList = ((SubscribeList)paramMessage.obj);
      this.owner.showRankList();
      break;
    case 2:
      // Codes 2 and 3 map to actions 0 and 1 of requestSubscription; codes 4 and 5 map to the same
      // actions of onSubscriptionChanged.
      RankUser localRankUser5 = (RankUser)paramMessage.obj;
      this.owner.requestSubscription(0, localRankUser5);
      break;
    case 3:
      RankUser localRankUser4 = (RankUser)paramMessage.obj;
      this.owner.requestSubscription(1, localRankUser4);
      break;
    case 4:
      RankUser localRankUser3 = (RankUser)paramMessage.obj;
      this.owner.onSubscriptionChanged(0, localRankUser3);
      break;
    case 5:
      RankUser localRankUser2 = (RankUser)paramMessage.obj;
      this.owner.onSubscriptionChanged(1, localRankUser2);
      break;
    case 11:
      this.owner.showRankList();
      break;
    case 12:
      this.owner.showSubscribeList();
      break;
    case 0:
      if ((this.owner.progressBar != null) && (this.owner.refreshButton != null)) {
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.refreshButton.setVisibility(View.VISIBLE);
      }
      Toast.makeText(this.owner.getActivity(), "数据异常!", Toast.LENGTH_SHORT).show();
      break;
    case -1:
      if ((this.owner.progressBar != null) && (this.owner.refreshButton != null)) {
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.refreshButton.setVisibility(View.VISIBLE);
      }
      Toast.makeText(this.owner.getActivity(), "无法连接服务器!", Toast.LENGTH_SHORT).show();
    }
    super.handleMessage(paramMessage);
  }
}
