/*
 * Turns message codes from worker threads and the member list into UI changes on
 * CircleDetailFragment, running on the main thread it was created on. Code 6 starts a
 * GroupChallenger, stores the opponent on AccountManager and shows a wait dialog that cannot be
 * cancelled. Code 1 then starts a 10-second CountdownThread, which posts 12 on each tick and 13
 * once the count passes zero. Codes 2 and 3 open the donation and kick dialogs, and 7 removes a
 * member and refreshes the list. Codes 0, 4, 5, 10 and 99 show toasts, and 8 and 9 finish the
 * activity.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotro.R;
import com.solvotro.base.CircleInfo;
import com.solvotro.task.GroupChallenger;

import java.util.List;

final class CircleDetailHandler extends Handler {

	final CircleDetailFragment owner;

	CircleDetailHandler(CircleDetailFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 关闭等待框并提示
			// obj must be the error text; waitDialog is still null if no challenge has been
			// started.
			String errorText = (String) msg.obj;

			if (this.owner.waitDialog != null) {
				this.owner.waitDialog.dismiss();
				this.owner.overlayLayout.setVisibility(View.GONE);
			}

			Toast.makeText(this.owner.context, errorText, Toast.LENGTH_SHORT).show();
			break;
		case 7: // 移除成员
			// Linear search by id. Only the first match is removed, and the loop breaks right
			// after the removal, so the cached len is never used on the shorter list.
			String memberId = (String) msg.obj;
			List members = this.owner.circle.getMembers();
			int len = members.size();
			for (int i = 0; i < len; ++i) {
				CircleInfo member = (CircleInfo) members.get(i);
				String tempId = member.getId();
				if (memberId.equals(tempId)) {
					this.owner.circle.getMembers().remove(i);
					this.owner.refresh();
					break;
				}
			}
			break;
		case 6: // 发起挑战
			CircleInfo challengedMemeber = (CircleInfo) msg.obj;

			// The member id must be numeric for Integer.valueOf; the challenger thread is given
			// this same handler.
			new GroupChallenger(this.owner.context, Integer
					.valueOf(challengedMemeber.getId()), this.owner.handler).start();

			// Opponent details go on the shared AccountManager, where code 1 reads the name back
			// for the waiting text.
			this.owner.circle.setOpponentName(challengedMemeber.getName());
			this.owner.circle.setOpponentFigure(challengedMemeber.getFigure());
			this.owner.circle.setOpponentGold(challengedMemeber.getGold());
			this.owner.circle.setOpponentImageUrl(challengedMemeber.getImageName());

			String text = "正在向" + challengedMemeber.getName() + "发起挑战........";
			this.owner.waitDialog = new Dialog(this.owner.context,
					R.style.CustomProgressDialog);
			View view = LayoutInflater.from(this.owner.context).inflate(
					R.layout.layout_wait, null);
			this.owner.waitDialog.setContentView(view);
			// Not cancelable, so it closes only through codes 0 or 13, or the member's answer.
			this.owner.waitDialog.setCancelable(false);
			this.owner.waitText = ((TextView) view
					.findViewById(R.id.dialog_textview));
			this.owner.countdownText = ((TextView) view
					.findViewById(R.id.dialog_diaowndtext));
			// The countdown line stays hidden until code 1 arrives.
			this.owner.countdownText.setVisibility(View.GONE);
			this.owner.waitText.setText(text);
			Window window = this.owner.waitDialog.getWindow();
			this.owner.waitDialog
					.setOnDismissListener(new WaitDismissListener(this.owner));
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.y = -100;
			this.owner.waitDialog.setCanceledOnTouchOutside(false);
			window.setAttributes(wl);
			this.owner.waitDialog.show();
			this.owner.overlayLayout.setVisibility(View.VISIBLE);
			break;
		case 99: // 长时间提示
			text = (String) msg.obj;
			Toast.makeText(this.owner.context, text, Toast.LENGTH_LONG).show();
			break;
		case 3: // 确认剔人
			CircleInfo member = (CircleInfo) msg.obj;
			// Mode 3 makes the confirm button start MemberKicker for this member.
			this.owner.showConfirmDialog(member, 3);
			this.owner.overlayLayout.setVisibility(View.VISIBLE);
			break;
		// OK runs DonateClickListener, which checks the amount before sending; cancel only
		// dismisses. Both paths end in ActionDismissListener hiding the overlay.
		case 2: // 显示赠送金币对话框
			member = (CircleInfo) msg.obj;
			Dialog dialog2 = new Dialog(this.owner.context,
					R.style.CustomProgressDialog);
			View view2 = LayoutInflater.from(this.owner.context).inflate(
					R.layout.layout_donate, null);
			dialog2.setContentView(view2);
			TextView nameText = (TextView) view2
					.findViewById(R.id.username_text);
			TextView amountText = (TextView) view2
					.findViewById(R.id.amount_text);
			TextView okButton = (TextView) view2
					.findViewById(R.id.btn_left_nav);
			TextView cancelButton = (TextView) view2
					.findViewById(R.id.btn_right_nav);
			nameText.setText(member.getName());
			amountText.requestFocus();
			okButton.setOnClickListener(new DonateClickListener(this.owner,
					dialog2, member, amountText));
			cancelButton.setOnClickListener(new ChallengeCancelListener(
					this.owner, dialog2));
			dialog2.setOnDismissListener(new ActionDismissListener(this.owner));
			dialog2.setCanceledOnTouchOutside(false);
			Window window2 = dialog2.getWindow();
			WindowManager.LayoutParams wl2 = window2.getAttributes();
			wl2.y = -100;
			window2.setAttributes(wl2);
			dialog2.show();
			this.owner.overlayLayout.setVisibility(View.VISIBLE);
			break;
		case 4: // 数据异常
			Toast.makeText(this.owner.context, "数据异常！", Toast.LENGTH_SHORT).show();
			break;
		case 5: // 网络异常
			Toast.makeText(this.owner.context, "网络异常,正在连接服务器！", Toast.LENGTH_SHORT).show();
			break;
		case 8: // 结束页面
			this.owner.getActivity().finish();
			break;
		case 9: // 结束页面
			this.owner.getActivity().finish();
			break;
		case 10: // 提示信息
			text = (String) msg.obj;
			Toast.makeText(this.owner.context, text, Toast.LENGTH_SHORT)
					.show();
			break;
		case 1: // 启动倒计时
			// Starting from 10 with one decrement per second, ticks 1 to 10 bring it down to 0 and
			// post 12. Tick 11 brings it to -1 and posts 13. The flag is cleared so an earlier
			// endChallengeWait does not stop the new thread at once. waitText and countdownText
			// exist only after code 6.
			this.owner.countdown = 10;
			this.owner.stopCountdown = false;
			this.owner.waitText.setText("等待" + this.owner.circle.getOpponentName()
					+ "响应........");
			this.owner.countdownText.setVisibility(View.VISIBLE);
			this.owner.countdownText.setText("倒计时:" + this.owner.countdown);
			new CountdownThread(this.owner).start();
			break;
		case 12: // 设置倒计时
			this.owner.countdownText.setText("倒计时:" + this.owner.countdown);
			break;
		case 13: // 倒计时结束
			// Sent by CountdownThread once countdown drops below zero; dismissing runs
			// WaitDismissListener, which hides the overlay.
			if (this.owner.waitDialog != null) {
				this.owner.waitDialog.dismiss();
			}
			Toast.makeText(this.owner.context, "挑战无效,寻找下一位挑战者吧!", Toast.LENGTH_SHORT).show();
		}

		super.handleMessage(msg);
	}
}
