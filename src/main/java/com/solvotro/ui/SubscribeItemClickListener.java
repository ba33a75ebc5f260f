/*
 * Opens the clicked user in subscription mode. The click position indexes the owner's
 * SubscribeList users, and that user's uid goes to openUser, which forwards it only to a
 * PlayListener host.
 */
package com.solvotro.ui;

import android.view.View;
import android.widget.AdapterView;

import com.solvotro.base.RankUser;

final class SubscribeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final RankFragment3 owner;

  SubscribeItemClickListener(RankFragment3 paramRankFragment3)
  {
    this.owner = paramRankFragment3;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
    this.owner.openUser(((RankUser)this.owner.subscribeList.getUsers().get(paramInt)).getUid());
  }
}
