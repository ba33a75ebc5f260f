/*
 * Handles RankFragment's background results on the fragment's thread. Message 0 installs a
 * RankListAdapter over the received list, 9 asks the user to confirm joining a circle, 10 records
 * a successful join application, and 4 and 5 show error toasts.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotro.R;
import com.solvotro.base.FriendInfo;
import com.solvotro.base.RankDataSource;
import com.solvotro.base.adapter.RankListAdapter;
import com.solvotro.service.Tool;

import java.util.List;

final class RankHandler extends Handler {
	final RankFragment fragment;
	RankHandler(RankFragment fragment) {
		this.fragment = fragment;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what)
		{
		default:
			break;
		case 4: 
			Toast.makeText(this.fragment.context, "数据异常！", Toast.LENGTH_SHORT)
					.show();
			break;
		case 5: 
			Toast.makeText(this.fragment.context, "网络异常,正在连接服务器！", Toast.LENGTH_SHORT)
					.show();
			break;
		case 0: 
			fragment.rankList = (List) msg.obj;
			// Tool's figure map is initialised before the adapter is built.
			Tool.initFigureMap();
			fragment.rankAdapter = new RankListAdapter(fragment.context,
					fragment.rankList, fragment.handler, fragment.imageLoader);
			fragment.listView.setAdapter(fragment.rankAdapter);
			break;
		case 9: 
			// applyInfo is kept for message 10, which copies its details once the application
			// succeeds.
			fragment.applyInfo = ((FriendInfo) msg.obj);
			Dialog applyDialog = new Dialog(fragment.context,
					R.style.friend_dialog_uz);
			fragment.dialogView = LayoutInflater.from(
					fragment.context).inflate(R.layout.layout_uz, null);
			applyDialog.setContentView(fragment.dialogView);
			((TextView) fragment.dialogView.findViewById(R.id.dialog_tre))
					.setText(new StringBuilder("你是否要加入").append(
									fragment.applyInfo.getGroupName()).toString());
			TextView confirmText = (TextView) fragment.dialogView
					.findViewById(R.id.dialog_btn_conform_tv);
			TextView cancelText = (TextView) fragment.dialogView
					.findViewById(R.id.dialog_btn_cancel_tv);
			confirmText.setOnClickListener(new RankJoinClickListener(fragment,
					applyDialog, fragment.applyInfo));
			cancelText.setOnClickListener(new RankDismissClickListener(
					fragment, applyDialog));
			Window win = applyDialog.getWindow();
			android.view.WindowManager.LayoutParams params = win
					.getAttributes();
			// Applies the same 100-pixel offset from the default dialog position as the
			// friend-circle join dialog.
			params.y = -100;
			win.setAttributes(params);
			applyDialog.show();
			break;
		case 10: 
			// Marks the user as pending (-1) and persists it; FriendCircleHandler shows this
			// negative value as under review.
			fragment.userInfo.setIsInGroup(-1);
			fragment.userInfo.saveToPrefs();
			// The applied circle's details go into the shared RankDataSource instance, not into
			// the list, and the adapter is then told to redraw.
			fragment.currentInfo = RankDataSource.getInstance();
			fragment.currentInfo
					.setGroupNumber(fragment.applyInfo.getGroupNumber());
			fragment.currentInfo.setImageurl(
					fragment.applyInfo.getImageurl());
			fragment.currentInfo
					.setGroupName(fragment.applyInfo.getGroupName());
			fragment.currentInfo.setFigure(fragment.applyInfo
					.getFigure());
			fragment.currentInfo.setMemberCount(fragment.applyInfo.getMemberCount());
			// rankAdapter exists only after message 0, so this step assumes the list was loaded
			// first.
			fragment.rankAdapter.notifyDataSetChanged();
		}
		super.handleMessage(msg);
	}
}
