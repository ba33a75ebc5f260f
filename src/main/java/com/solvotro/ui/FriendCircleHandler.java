/*
 * Applies results from FriendCircleFragment's background threads to that fragment, chosen by
 * msg.what. Message 0 fills the circle header and list from a RankDataSource. Message 9 opens a
 * join-confirmation dialog and 10 marks a join application as pending. Message 6 opens either the
 * create-circle dialog or a requirements checklist, 8 opens the circle page, 1 to 3 open rank
 * pages, and 4 and 5 show error toasts. The handler writes straight into the fragment's
 * package-visible fields, so message 10 relies on 0 having set circleInfo and listAdapter and on 9
 * having set applyInfo.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotro.R;
import com.solvotro.base.AccountManager;
import com.solvotro.base.FriendInfo;
import com.solvotro.base.GroupStatus;
import com.solvotro.base.RankDataSource;
import com.solvotro.base.adapter.RankListAdapter2;
import com.solvotro.service.DataApplication;
import com.solvotro.service.Tool;

import java.io.File;

final class FriendCircleHandler extends Handler {
	private final FriendCircleFragment fragment;

	FriendCircleHandler(FriendCircleFragment circleFragment) {
		this.fragment = circleFragment;
	}

	/**
	 * Runs on the looper of the thread that created this handler, the fragment's UI thread when
	 * built in onCreateView, so every view update here happens on that thread.
	 */
	public final void handleMessage(Message msg) {
		switch (msg.what)
		{
		default: 
			break;
		// Codes 1 to 3 open the rank page of the same index through showSection.
		case 1: 
			this.fragment.showSection(1);
			break;
		case 2: 
			this.fragment.showSection(2);
			break;
		case 3: 
			this.fragment.showSection(3);
			break;
		case 0: 
			// A null result returns at once, so the header and list keep their previous state and
			// super.handleMessage is skipped.
			if (msg.obj == null) {
				return;
			}
			this.fragment.circleInfo = ((RankDataSource)msg.obj);
			if (this.fragment.circleInfo != null) {
				// Chooses the header: a positive value shows the joined circle with avatar, name
				// and a blue prompt; zero shows only the empty layout; a negative value shows the
				// name with a red pending status.
				int mCode = fragment.circleInfo.getIsInGroup();
				if (mCode > 0) {
					this.fragment.emptyLayout.setVisibility(View.GONE);
					this.fragment.contentLayout.setVisibility(View.VISIBLE);
					
					// An image name is used only when it is non-null, non-empty and not the
					// literal "NULL"; otherwise the built-in figure avatar is shown.
					if (this.fragment.circleInfo.getImageurl() != null
							&& !"".equals(this.fragment.circleInfo.getImageurl())
							&& !"NULL".equals(this.fragment.circleInfo.getImageurl())) {
						System.out.println("data.getImageurl()"+ this.fragment.circleInfo.getImageurl());
						String localName = this.fragment.circleInfo.getImageurl();
						// Cached avatars live at DataApplication.imgurl + "/" + name + ".png", the
						// same path ImageDownloadTask writes; e.g. name abc resolves to imgurl +
						// "/abc.png".
						String localPath = new StringBuilder(String
								.valueOf(DataApplication.imgurl)).append("/")
								.append(localName).append(".png").toString();
						File imageFile = new File(localPath);
						// A missing file starts an asynchronous download; the avatar is set only
						// when that task finishes, so until then it keeps its previous image.
						if (!imageFile.exists()) {
							new ImageDownloadTask(this.fragment, localName)
									.execute();
						} else {
							// Decodes the cached file at 100 by 100; if decoding gives null, the
							// figure-map avatar is used instead.
							Bitmap clearBmp = Tool.convertToBitmap(localPath,
									100, 100);
							if (clearBmp != null) {
								this.fragment.avatarImage
										.setImageBitmap(clearBmp);
							} else {
								Tool.initFigureMap();
								// Tool.figureMap is keyed by the figure number as a string, e.g.
								// figure 3 is looked up as "3", and yields the drawable resource
								// id that is shown.
								this.fragment.avatarImage
										.setImageResource(((Integer) Tool
												.figureMap.get(new StringBuilder(
												String.valueOf(this.fragment.circleInfo
														.getFigure())).toString()))
												.intValue());
							}
						}
					} else {
						Tool.initFigureMap();
						System.out.println("data.getFigure()="
								+ this.fragment.circleInfo.getFigure());
						this.fragment.avatarImage
								.setImageResource(((Integer) Tool.figureMap
										.get(new StringBuilder(String
												.valueOf(this.fragment.circleInfo
														.getFigure())).toString()))
										.intValue());
					}
					// The membership value is copied into UserInfo and persisted through
					// saveToPrefs.
					this.fragment.user.setIsInGroup(this.fragment.circleInfo
							.getIsInGroup());
					this.fragment.user.saveToPrefs();
					// Header text is the group name followed by its number in parentheses, e.g.
					// name Alpha and number 1024 give "Alpha(1024)"; a null name prints as "null"
					// through String.valueOf.
					this.fragment.nameText.setText(new StringBuilder(String
							.valueOf(this.fragment.circleInfo.getGroupName())).append("(")
							.append(this.fragment.circleInfo.getGroupNumber()).append(")")
							.toString());
					if (this.fragment.redDotEnabled) {
						this.fragment.redDotImage
								.setVisibility(View.VISIBLE);
					}
					this.fragment.statusText.setTextColor(Color.BLUE);
					this.fragment.statusText.setText("点击进入...");
				} else if (mCode == 0) {
					this.fragment.emptyLayout.setVisibility(View.VISIBLE);
					this.fragment.contentLayout.setVisibility(View.GONE);
				} else if (mCode < 0) {
					this.fragment.emptyLayout.setVisibility(View.GONE);
					this.fragment.contentLayout.setVisibility(View.VISIBLE);
					this.fragment.nameText.setText(new StringBuilder(String
							.valueOf(this.fragment.circleInfo.getGroupName())).append("(")
							.append(this.fragment.circleInfo.getGroupNumber()).append(")")
							.toString());
					// Red marks an application under review.
					this.fragment.statusText.setTextColor(Color.RED);
					this.fragment.statusText.setText("审核中...");
				}
				// A fresh RankListAdapter2 is built on every result and shares this handler and
				// the fragment's image loader.
				this.fragment.listAdapter = new RankListAdapter2(
						this.fragment.context, this.fragment.circleInfo,
						this.fragment.handler, this.fragment.imageLoader);
				this.fragment.listView.setAdapter(this.fragment.listAdapter);
			} else {
				return;
			}
			break;
		case 5: 
			Toast.makeText(this.fragment.context, "网络异常,正在连接服务器！", Toast.LENGTH_SHORT)
					.show();
			break;
		case 9: 
			// Message 9 carries the FriendInfo the user chose; it is kept in applyInfo because
			// message 10 later copies its details into circleInfo.
			this.fragment.applyInfo = ((FriendInfo) msg.obj);
			Dialog applyDialog = new Dialog(this.fragment.context,
					R.style.friend_dialog_uz);
			// A new dialog view is inflated for every request, replacing the one built in
			// onCreateView.
			this.fragment.dialogView = LayoutInflater.from(
					this.fragment.context).inflate(R.layout.layout_uz, null);
			applyDialog.setContentView(this.fragment.dialogView);
			((TextView) this.fragment.dialogView.findViewById(R.id.dialog_tre))
					.setText(new StringBuilder("你是否要加入")
							.append(this.fragment.applyInfo.getGroupName()).toString());
			TextView confirmText = (TextView) this.fragment.dialogView
					.findViewById(R.id.dialog_btn_conform_tv);
			TextView cancelText = (TextView) this.fragment.dialogView
					.findViewById(R.id.dialog_btn_cancel_tv);
			confirmText.setOnClickListener(new FriendJoinClickListener(
					this.fragment, applyDialog, this.fragment.applyInfo));
			cancelText.setOnClickListener(new DismissClickListener(
					this.fragment, applyDialog));
			Window win = applyDialog.getWindow();
			WindowManager.LayoutParams params = win.getAttributes();
			// Offsets the dialog window 100 pixels from its default position.
			params.y = -100;
			win.setAttributes(params);
			applyDialog.show();
			break;
		case 10: 
			Toast.makeText(this.fragment.context, "申请成功,等待圈主申核!", Toast.LENGTH_SHORT).show();
			// Message 10 reports a successful join application: membership becomes -1 (pending)
			// and the applied circle's details replace those in circleInfo.
			this.fragment.circleInfo.setIsInGroup(-1);
			this.fragment.circleInfo.setGroupNumber(this.fragment.applyInfo.getGroupNumber());
			this.fragment.circleInfo.setImageurl(this.fragment.applyInfo.getImageurl());
			this.fragment.circleInfo.setGroupName(this.fragment.applyInfo.getGroupName());
			this.fragment.circleInfo.setFigure(this.fragment.applyInfo.getFigure());
			this.fragment.circleInfo.setMemberCount(this.fragment.applyInfo.getMemberCount());
			
			int code = fragment.circleInfo.getIsInGroup();
			if (code > 0) {
				this.fragment.emptyLayout.setVisibility(View.GONE);
				this.fragment.contentLayout.setVisibility(View.VISIBLE);
				
				if (this.fragment.circleInfo.getImageurl() != null
						&& !"".equals(this.fragment.circleInfo.getImageurl())
						&& !"NULL".equals(this.fragment.circleInfo.getImageurl())) {
					System.out.println("data.getImageurl()"
							+ this.fragment.circleInfo.getImageurl());
					String localName = this.fragment.circleInfo.getImageurl();
					String localPath = new StringBuilder(String
							.valueOf(DataApplication.imgurl)).append("/")
							.append(localName).append(".png").toString();
					File imageFile = new File(localPath);
					if (!imageFile.exists()) {
						new ImageDownloadTask(this.fragment, localName)
								.execute();
					} else {
						Bitmap clearBmp = Tool.convertToBitmap(localPath,
								100, 100);
						if (clearBmp != null) {
							this.fragment.avatarImage.setImageBitmap(clearBmp);
						} else {
							Tool.initFigureMap();
							this.fragment.avatarImage
									.setImageResource(((Integer) Tool.figureMap
											.get(new StringBuilder(String
													.valueOf(this.fragment.circleInfo
															.getFigure())).toString()))
											.intValue());
						}
					}
				} else {
					Tool.initFigureMap();
					System.out.println("data.getFigure()="
							+ this.fragment.circleInfo.getFigure());
					this.fragment.avatarImage
							.setImageResource(((Integer) Tool.figureMap
									.get(new StringBuilder(String
											.valueOf(this.fragment.circleInfo
													.getFigure())).toString()))
									.intValue());
				}
				this.fragment.user.setIsInGroup(this.fragment.circleInfo.getIsInGroup());
				this.fragment.user.saveToPrefs();
				this.fragment.nameText.setText(new StringBuilder(String
						.valueOf(this.fragment.circleInfo.getGroupName())).append("(")
						.append(this.fragment.circleInfo.getGroupNumber()).append(")")
						.toString());
				if (this.fragment.redDotEnabled) {
					this.fragment.redDotImage
							.setVisibility(View.VISIBLE);
				}
				this.fragment.statusText.setTextColor(Color.BLUE);
				this.fragment.statusText.setText("点击进入...");
			} else if (code == 0) {
				this.fragment.emptyLayout.setVisibility(View.VISIBLE);
				this.fragment.contentLayout.setVisibility(View.GONE);
			} else if (code < 0) {
				this.fragment.emptyLayout.setVisibility(View.GONE);
				this.fragment.contentLayout.setVisibility(View.VISIBLE);
				this.fragment.nameText.setText(new StringBuilder(String
						.valueOf(this.fragment.circleInfo.getGroupName())).append("(")
						.append(this.fragment.circleInfo.getGroupNumber()).append(")")
						.toString());
				this.fragment.statusText.setTextColor(Color.RED);
				this.fragment.statusText.setText("审核中...");
			}
			// Reuses the adapter built under message 0; its selection is cleared and the list is
			// redrawn after circleInfo has changed.
			this.fragment.listAdapter.clearSelection();
			this.fragment.listAdapter.notifyDataSetChanged();
			break;
		case 4: 
			Toast.makeText(this.fragment.context, "数据错误！", Toast.LENGTH_SHORT).show();
			break;
		case 6: 
			// Message 6 carries the GroupStatus for creating a circle; a null value shows nothing.
			this.fragment.joinCondition = ((GroupStatus) msg.obj);
			if (this.fragment.joinCondition != null) {
				Dialog joinDialog = new Dialog(this.fragment.context,
						R.style.friend_dialog_uz);
				int stat = this.fragment.joinCondition.getJoinedState();
				// Amounts and profits are divided by 10000 before Tool.formatDou so they read in 万
				// units; e.g. a required amount of 50000 becomes 5.0 before formatting.
				Double d1 = Tool.formatDou(Double
						.valueOf(new StringBuilder(String
								.valueOf(this.fragment.joinCondition.getRequiredAmount()))
								.toString()) / 10000);
				Double d2 = Tool.formatDou(Double.valueOf(new StringBuilder(
						String.valueOf(this.fragment.joinCondition.getCurrentAmount()))
						.toString()) / 10000);
				Double d3 = Tool.formatDou(Double.valueOf(new StringBuilder(
						String.valueOf(this.fragment.joinCondition.getRequiredProfit()))
						.toString()) / 10000);
				Double d4 = Tool.formatDou(Double.valueOf(new StringBuilder(
						String.valueOf(this.fragment.joinCondition.getCurrentProfit()))
						.toString()) / 10000);
				// Touches outside the dialog do not close it.
				joinDialog.setCanceledOnTouchOutside(false);
				// Eligibility needs state 0 and both current values strictly above the required
				// ones; equal values fail, e.g. a current 5.0 against a required 5.0.
				if (stat == 0 & (d2.doubleValue() > d1.doubleValue() & d4
						.doubleValue() > d3.doubleValue())) {
					// Eligible users get the create dialog, titled with their own name plus "的圈子";
					// its confirm button dismisses the dialog and starts CreateGroupThread.
					this.fragment.circleDialogView = LayoutInflater.from(this.fragment.context)
							.inflate(R.layout.circle_dialog_uz, null);
					joinDialog.setContentView(this.fragment.circleDialogView);
					TextView textView1 = (TextView) this.fragment.circleDialogView
							.findViewById(R.id.circle_name_uz);
					TextView textView2 = (TextView) this.fragment.circleDialogView
							.findViewById(R.id.dialog_btn_conform_tv);
					textView1.setText(new StringBuilder(String
							.valueOf(this.fragment.user.getUserName()))
							.append("的圈子").toString());
					textView2.setOnClickListener(new ConfirmCircleClickListener(
							this.fragment, joinDialog));
					joinDialog
							.setOnDismissListener(new HideOnDismissListener(
									this.fragment));
				} else {
					// Otherwise a checklist shows each condition with the on or off icon and its
					// current and required figures, and its confirm button only closes the dialog.
					this.fragment.dialogView = LayoutInflater.from(
							this.fragment.context).inflate(
							R.layout.join_group_layout, null);
					joinDialog.setContentView(this.fragment.dialogView);
					TextView textView1 = (TextView) this.fragment.dialogView
							.findViewById(R.id.all_profit);
					TextView textView2 = (TextView) this.fragment.dialogView
							.findViewById(R.id.risk_profit);
					TextView textView3 = (TextView) this.fragment.dialogView
							.findViewById(R.id.not_join_profit);
					ImageView imageView1 = (ImageView) this.fragment.dialogView
							.findViewById(R.id.all_profit_image);
					ImageView imageView2 = (ImageView) this.fragment.dialogView
							.findViewById(R.id.risk_profit_image);
					ImageView imageView3 = (ImageView) this.fragment.dialogView
							.findViewById(R.id.not_join_profit_image);
					if (d4 > d3) {
						imageView1.setImageDrawable(this.fragment.onIcon);
					} else {
						imageView1.setImageDrawable(this.fragment.offIcon);
					}
					if (d2 > d1) {
						imageView2.setImageDrawable(this.fragment.onIcon);
					} else {
						imageView2.setImageDrawable(this.fragment.offIcon);
					}
					if (stat == 0) {
						imageView3.setImageDrawable(this.fragment.onIcon);
					} else {
						imageView3.setImageDrawable(this.fragment.offIcon);
					}
					// Each line gives the required value and then current over required, e.g.
					// "1、月收益达到5.0万（3.2/5.0万）".
					textView1.setText("1、月收益达到" + d3 + "万（" + d4 + "/" + d3
							+ "万）");
					textView2.setText("2、金额数达到" + d1 + "万（" + d2 + "/" + d1
							+ "万）");
					textView3.setText("3、未加入其他好友圈");
					
					((TextView) this.fragment.dialogView
							.findViewById(R.id.dialog_btn_conform_tv))
							.setOnClickListener(new CloseDialogClickListener2(
									this.fragment, joinDialog));
				}
				// Whichever dialog is shown, dismissing it hides popupLayout, which is made
				// visible right after show.
				joinDialog.setOnDismissListener(new HideAfterDismissListener(
						this.fragment));
				Window joinWin = joinDialog.getWindow();
				WindowManager.LayoutParams joinParams = joinWin.getAttributes();
				joinParams.y = -100;
				joinWin.setAttributes(joinParams);
				joinDialog.show();
				this.fragment.popupLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 8:
			// Message 8 stores the AccountManager it carries and then opens the circle page (index
			// 5).
			this.fragment.circleManager = ((AccountManager) msg.obj);
			this.fragment.showSection(5);
			break;
		
		}
		// super.handleMessage runs for every code except a null result under message 0.
		super.handleMessage(msg);
	}
}
