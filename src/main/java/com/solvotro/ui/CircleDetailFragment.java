/*
 * Shows the current circle's detail screen: its name and title, the current user's avatar, name
 * and weekly winnings, and a member list built by VerifyListAdapter. The circle owner gets disband
 * and start buttons, and every other member gets an exit button. Disband, exit and kick all go
 * through showConfirmDialog, whose listeners start worker threads that post results to
 * CircleDetailHandler. That handler, CountdownThread and the listener classes read and write this
 * fragment's package-private fields (waitDialog, countdown, stopCountdown, overlayLayout). So
 * those fields are only usable after onCreateView has run.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.host.GameHost;
import com.solvotro.R;
import com.solvotro.activity.WelcomeActivity;
import com.solvotro.base.AccountManager;
import com.solvotro.base.CircleInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.VerifyListAdapter;
import com.solvotro.service.DataApplication;
import com.solvotro.service.ImageLoaderFriendsVerifyFingure;
import com.solvotro.service.Tool;

public final class CircleDetailFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Hosting activity, set in onCreateView and passed to every dialog, toast and worker thread
	 * started from this screen.
	 */
	Context context;
	Handler handler;
	AccountManager circle;
	UserInfo user;
	private View rootView;
	private ListView listView;
	private TextView nameText;
	private TextView titleText;
	private TextView goldText;
	private TextView goldCoinText;
	private ImageView avatarView;
	private ImageView noticeView;
	private Button exitButton;
	private Button disbandButton;
	private Button startButton;
	private ImageLoaderFriendsVerifyFingure imageLoader;
	VerifyListAdapter memberAdapter;
	/**
	 * Seconds left while waiting for a challenged member; handler code 1 sets it to 10 and
	 * CountdownThread decrements it on its own thread.
	 */
	int countdown;
	/**
	 * Challenge wait dialog, created by handler code 6; null until the first challenge, which code
	 * 0, code 13 and endChallengeWait all check.
	 */
	Dialog waitDialog;
	TextView countdownText;
	TextView waitText;
	/**
	 * Polled by CountdownThread before each sleep; endChallengeWait sets it and handler code 1
	 * clears it for a new countdown.
	 */
	boolean stopCountdown;
	/**
	 * Dims the screen behind any dialog; it is shown when a dialog opens and hidden by that
	 * dialog's dismiss listener.
	 */
	RelativeLayout overlayLayout;

	public CircleDetailFragment() {
		stopCountdown = false;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_circle_detail_layout,
				container, false);

		// A Handler built with no looper argument binds to the calling thread, here the main
		// thread, so messages posted by worker threads are handled on the UI thread.
		handler = new CircleDetailHandler(this);

		listView = (ListView) rootView.findViewById(R.id.listview);
		nameText = (TextView) rootView.findViewById(R.id.circle_name);
		titleText = (TextView) rootView.findViewById(R.id.circle_title);
		goldText = (TextView) rootView.findViewById(R.id.username_text);
		goldCoinText = (TextView) rootView.findViewById(R.id.amount_text);
		avatarView = (ImageView) rootView.findViewById(R.id.avatar);
		exitButton = (Button) rootView.findViewById(R.id.exit_button);
		disbandButton = (Button) rootView.findViewById(R.id.disband_button);
		startButton = (Button) rootView.findViewById(R.id.start_button);
		noticeView = (ImageView) rootView.findViewById(R.id.notice_imageview);
		overlayLayout = (RelativeLayout) rootView
				.findViewById(R.id.overlay_layout);

		// The activity serves as the context for dialogs and threads, so it is captured after the
		// fragment is attached.
		context = getActivity();
		user = UserInfo.getInstance(getActivity());
		circle = AccountManager.getInstance();

		imageLoader = new ImageLoaderFriendsVerifyFingure();
		nameText.setText(circle.getName());
		titleText.setText(circle.getTitle());

		// The figure map must be filled before the key lookup below.
		Tool.initFigureMap();
		// When DataApplication.isFingure is 1 the stored bitmap is shown; otherwise the user's
		// figure key selects a drawable from Tool.figureMap.
		if (DataApplication.isFingure == 1) {
			avatarView.setImageBitmap(DataApplication.fingure);
		} else {
			// A key with no mapping gets the default face. A mapped key is used only when it
			// parses to a value from 1 to 14, so a mapped key "15" leaves the layout's own image.
			if (Tool.figureMap.get(user.getFigureKey()) == null) {
				avatarView.setImageResource(R.drawable.facedefalt);
			} else if (Integer.valueOf(user.getFigureKey()).intValue() > 0
					&& Integer.valueOf(user.getFigureKey()).intValue() < 15) {
				avatarView.setImageResource(((Integer) Tool.figureMap
						.get(user.getFigureKey())).intValue());
			}
		}

		goldText.setText(user.getUserName());

		// A missing weekly figure shows a zero label instead of the word null.
		if ((circle.getWeeklyGold() != null) && (circle.getWeeklyGold() != "")) { // 周赢金币
			goldCoinText.setText("周赢金币:" + circle.getWeeklyGold());
		} else {
			goldCoinText.setText("周赢金币0");
		}

		// Exit and disband always get this listener, but only the visible one can be pressed;
		// start is wired only for the owner below.
		this.exitButton.setOnClickListener(this);
		this.disbandButton.setOnClickListener(this);
		// Only the circle owner may disband or start.
		if (circle.getOwnerId().equals(user.getUserId())) {
			this.exitButton.setVisibility(View.GONE);
			this.disbandButton.setVisibility(View.VISIBLE);
			this.startButton.setVisibility(View.VISIBLE);
			// The notice image appears only while the first-run flag is set; pressing start clears
			// the flag, so the image stays hidden afterwards.
			if (WelcomeActivity.firstRunFlag == true) {
				noticeView.setVisibility(View.VISIBLE);
			}
			this.startButton.setOnClickListener(this);
		} else {
			this.exitButton.setVisibility(View.VISIBLE);
			this.disbandButton.setVisibility(View.GONE);
			this.startButton.setVisibility(View.GONE);
		}

		// The adapter gets this fragment's handler, the same one the worker threads post to.
		memberAdapter = new VerifyListAdapter(context, handler, imageLoader);
		listView.setAdapter(memberAdapter);

		return rootView;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.start_button:
			// The game starts only when the hosting activity implements GameHost, but the
			// first-run notice is cleared either way.
			if ((getActivity() instanceof GameHost)) {
				((GameHost) getActivity()).startGame();
			}
			WelcomeActivity.firstRunFlag = false;
			this.noticeView.setVisibility(View.GONE);
			break;
		case R.id.disband_button:
			// Mode 1 is disband and mode 2 is exit. No member is passed because only mode 3 reads
			// it. The overlay is shown here and hidden again by ConfirmDismissListener.
			showConfirmDialog(null, 1);
			overlayLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.exit_button:
			showConfirmDialog(null, 2);
			overlayLayout.setVisibility(View.VISIBLE);
			break;
		}

	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	/**
	 * Replaces the adapter instead of notifying it, so the list is read again; handler code 7
	 * calls this after removing a member.
	 */
	public final void refresh() {
		memberAdapter = new VerifyListAdapter(context, handler, imageLoader);
		listView.setAdapter(memberAdapter);
	}

	/**
	 * The challenged member has answered: the challenge's wait dialog closes and its countdown
	 * stops. Returns whether it was waiting.
	 */
	public final boolean endChallengeWait() {
		// The flag is set before the dialog check, so a running CountdownThread stops even when no
		// dialog is showing. Dismissing the dialog also runs WaitDismissListener, which hides the
		// overlay.
		stopCountdown = true;
		if (waitDialog == null || !waitDialog.isShowing())
			return false;
		waitDialog.dismiss();
		return true;
	}

	/**
	 * The text depends on mode: 1 disband (it names the current user), 2 quit (it names the
	 * circle), 3 kick (it names the member, which must then be non-null). Any other mode keeps the
	 * layout's text, and ConfirmClickListener treats it as a kick.
	 */
	final void showConfirmDialog(CircleInfo member, int mode) {
		Dialog dialog = new Dialog(this.context, R.style.CustomProgressDialog);
		View confirmView = LayoutInflater.from(this.context).inflate(
				R.layout.layout_confirm, null);
		dialog.setContentView(confirmView);
		TextView cautionText = (TextView) confirmView
				.findViewById(R.id.dialog_textview);
		if (mode == 1)
			cautionText
					.setText("你是否要解散" + this.user.getUserName() + "的圈子");
		else if (mode == 2)
			cautionText.setText("你是否要退出" + this.circle.getCircleName());
		else if (mode == 3)
			cautionText.setText("你是否要将" + member.getName() + "剔出圈子");
		TextView leftBtn = (TextView) confirmView
				.findViewById(R.id.btn_left_nav);
		TextView rightBtn = (TextView) confirmView
				.findViewById(R.id.btn_right_nav);
		// The left button runs the action for this mode, the right one only dismisses. Either way
		// ConfirmDismissListener hides the overlay.
		leftBtn.setOnClickListener(new ConfirmClickListener(this, dialog, mode,
				member));
		rightBtn.setOnClickListener(new ConfirmCancelListener(this, dialog));
		dialog.setOnDismissListener(new ConfirmDismissListener(this));
		// Touches outside do not close the dialog, but the back key still cancels it, and that
		// also runs the dismiss listener.
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// Shifts the window by -100 on the y axis from its gravity position; the wait and donate
		// dialogs in CircleDetailHandler use the same offset.
		wl.y = -100;
		window.setAttributes(wl);
		dialog.show();
	}
}
