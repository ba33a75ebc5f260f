/*
 * Lets the user search circles by keyword. onCreateView binds the input, the clear button, the
 * result list and the loading indicator, and creates ListMessageHandler. search shows the loading
 * indicator and starts SearchGroupThread with the current input text, and showJoinDialog builds
 * the join confirmation for a chosen result. search and showJoinDialog rely on fields set in
 * onCreateView, so they must not run before it.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.StockHolding;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.PositionAdapter;
import com.solvotro.task.SearchGroupThread;

import java.util.List;

public final class SearchFragment extends Fragment 
implements View.OnClickListener 
{
	private View rootView;
	private EditText searchInput;
	private ImageView clearButton;
	private LinearLayout loadingLayout;
	ListView listView;
	Handler handler;
	Context context;
	private UserInfo userInfo;
	PositionAdapter searchAdapter;
	List resultList;
	StockHolding applyInfo;

	// Asks whether to join the chosen circle.
	static void showJoinDialog(SearchFragment fragment, StockHolding info) {
		// Builds a fresh dialog on each call from layout_uz, with the confirm button wired to
		// JoinClickListener for this info and the cancel button to DismissClickListener2.
		Dialog applyDialog = new Dialog(fragment.context,
				R.style.friend_dialog_uz);
		View dialogView = LayoutInflater.from(fragment.context).inflate(
				R.layout.layout_uz, null);
		applyDialog.setContentView(dialogView);
		((TextView) dialogView.findViewById(R.id.dialog_tre))
				.setText("你是否要加入" + info.getGroupName());
		TextView confirmText = (TextView) dialogView
				.findViewById(R.id.dialog_btn_conform_tv);
		TextView cancelText = (TextView) dialogView
				.findViewById(R.id.dialog_btn_cancel_tv);
		confirmText.setOnClickListener(new JoinClickListener(fragment,
				applyDialog, info));
		cancelText.setOnClickListener(new DismissClickListener2(
				fragment, applyDialog));
		Window win = applyDialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// Offsets the dialog 100 pixels from its default position, as the other join dialogs do.
		params.y = -100;
		win.setAttributes(params);
		applyDialog.show();
	}

	public final void search() {
		// Shows the loading layout before the thread starts; it starts hidden in onCreateView.
		this.loadingLayout.setVisibility(View.VISIBLE);
		// The raw input text is sent as typed, so an empty field still starts a search with an
		// empty key.
		String searchKey = this.searchInput.getText().toString();
		new SearchGroupThread(this.context, this.handler, searchKey)
				.start();
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.comment_search_clear_uz:
			// The clear button only empties the input; it neither searches nor clears the result
			// list.
			this.searchInput.setText("");
			break;
		default:
			break;
		}
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_search_uz, parent,
				false);
		this.handler = new ListMessageHandler(this);
		this.listView = (ListView) this.rootView.findViewById(R.id.circle_list);
		this.searchInput = (EditText) this.rootView.findViewById(R.id.word);
		this.clearButton = (ImageView) this.rootView.findViewById(R.id.comment_search_clear_uz);
		this.loadingLayout = (LinearLayout) this.rootView.findViewById(R.id.make_sure_layout_loading_uz);
		this.context = getActivity();
		this.userInfo = UserInfo.getInstance(getActivity());
		// Hidden at creation so the indicator appears only once search runs.
		this.loadingLayout.setVisibility(View.GONE);
		this.clearButton.setOnClickListener(this);
		return this.rootView;
	}
}
