// Stand-in for the community SDK's com.umeng.comm.ui.dialogs.ActionDialog: a dialog listing actions.
package com.umeng.comm.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

public class ActionDialog extends Dialog {

	public ActionDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** Lists the actions by their text; feedit is not used here. */
	public void setActions(List actions, int feedit) {
		ListView list = new ListView(getContext());
		list.setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_1, actions));
		setContentView(list);
	}
}
