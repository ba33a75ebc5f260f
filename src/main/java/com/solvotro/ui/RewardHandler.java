/*
 * Acts on messages posted to DailyGoldFragment's handler. Code 0 installs the reward list adapter.
 * Codes 1 and 22 take an id and call receiveReward, and codes 2 and 23 apply the gold result to
 * the labels and list. Codes 4 and 5 show fixed toasts. Code 22 keeps its RewardInfo so that code
 * 23 can mark that same entry finished and received.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.RewardInfo;
import com.solvotro.base.adapter.RewardListAdapter;
import com.solvotro.service.DataApplication;

import java.util.List;

/**
 * Message codes the fragment's tasks post back here; the reward flow is two-step: a code carries
 * an id, then the gold result arrives under the code passed to receiveReward.
 */
final class RewardHandler extends Handler {

    /**
     * Set only by code 22 and read by code 23, so a code 23 must follow a code 22 on this handler
     * or it dereferences null.
     */
    private RewardInfo rewardTask;
    final DailyGoldFragment fragment;

    RewardHandler(DailyGoldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                Toast.makeText(fragment.context, "\u6570\u636E\u5F02\u5E38", Toast.LENGTH_SHORT).show();
                break;

            case 5:
                Toast.makeText(fragment.context, "\u7F51\u7EDC\u5F02\u5E38,\u8FDE\u63A5\u670D\u52A1\u5668\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
                break;

            case 2:
                String getGold = (String) msg.obj;
                Toast.makeText(fragment.context, (new StringBuilder("\u83B7\u5F97")).append(getGold).append("\u91D1\u5E01").toString(), Toast.LENGTH_LONG).show();
                // Cleared before markTaskDone() so the pending reward is not counted twice.
                DataApplication.RewardGold = 0;
                fragment.markTaskDone();
                fragment.user.setLoginDays(fragment.user.getLoginDays());
                // Persists the user's data before the gold label is read from it below.
                fragment.user.saveToPrefs();
                fragment.totalGoldText.setText((new StringBuilder(String.valueOf(fragment.user.getGold()))).toString());
                // Redraws the day rewards and the list so they show the entry just marked done.
                fragment.showDayRewards();
                fragment.itemAdapter.notifyDataSetChanged();
                break;

            case 1:
                // The payload must be an Integer member id; it is kept on the fragment as well as
                // passed on.
                fragment.memberId = (Integer) msg.obj;
                // the second argument is the message code the result is posted back with
                fragment.receiveReward(fragment.memberId, 2);
                break;

            case 22:
                rewardTask = (RewardInfo) msg.obj;
                fragment.memberId = rewardTask.getId();
                fragment.receiveReward(fragment.memberId, 23);
                break;

            case 23:
                String getGold2 = (String) msg.obj;
                rewardTask.setFinished(1);
                rewardTask.setReceived(1);
                // Unlike code 2, this path neither clears RewardGold nor saves the user before
                // showing the gold.
                fragment.totalGoldText.setText((new StringBuilder(String.valueOf(fragment.user.getGold()))).toString());
                Toast.makeText(fragment.context, (new StringBuilder("\u83B7\u5F97")).append(getGold2).append("\u91D1\u5E01").toString(), Toast.LENGTH_SHORT).show();
                fragment.itemAdapter.notifyDataSetChanged();
                break;

            case 0:
                // The fragment's items and the new adapter share the same list, and the adapter is
                // given the fragment's handler.
                fragment.items = (List) msg.obj;
                List rewardItem = (List) msg.obj;
                fragment.itemAdapter = new RewardListAdapter(fragment.context, rewardItem, fragment.handler);
                // A divider height of 0 removes the gaps between rows.
                fragment.listView.setDividerHeight(0);
                fragment.listView.setAdapter(fragment.itemAdapter);
                fragment.showDayRewards();
                break;
        }
        // Handler's default handleMessage does nothing, so this call has no effect.
        super.handleMessage(msg);
    }
}
