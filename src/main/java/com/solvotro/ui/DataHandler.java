/*
 * Applies RankFragment2's load results: what 0 carries a DetailData that is stored in the
 * fragment's stats, shown via showStats and wrapped in a new RankAdapter with the fragment's
 * rankType and imageLoader, replacing the list's adapter each time. What 4 shows a data-error
 * toast, and other codes get only the base Handler call.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.DetailData;
import com.solvotro.base.adapter.RankAdapter;

final class DataHandler extends Handler {
   
   final RankFragment2 fragment;

   DataHandler(RankFragment2 rankFragment) {
      this.fragment = rankFragment;
   }

   @Override
   public final void handleMessage(Message msg) {
      switch (msg.what) {
      case 0:
         fragment.stats = ((DetailData) msg.obj);
         fragment.showStats();
         fragment.adapter = new RankAdapter(fragment.getActivity(), fragment.stats,
               fragment.rankType, fragment.imageLoader);
         fragment.listView.setAdapter(fragment.adapter);
         break;
      case 4:// 异常
         Toast.makeText(fragment.getActivity(), "数据异常!", Toast.LENGTH_SHORT)
               .show();
         break;
      }

      super.handleMessage(msg);
   }
}
