/*
 * Supplies list rows for a list of CircleInfo entries, showing each circle's title and member
 * count with join and quit buttons. getView reuses recycled rows through a CircleViewHolder kept
 * in the view's tag. Each time a row is bound it gets fresh listeners tied to its current item, so
 * a recycled row never acts on the circle it showed before.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solvotro.base.CircleInfo;
import com.solvotro.base.R;

import java.util.List;

public final class PositionAdapter2 extends BaseAdapter {
	/**
	 * Size of AccountManager's circle list, taken once in the constructor; the row count itself
	 * comes from items.
	 */
	int count;
	
	Context context;
	private com.solvotro.base.AccountManager accountManager;
	Handler handler;
	private List items;

	public PositionAdapter2(Context context, List items, Handler handler) {
		super();
		this.context = context;
		this.items = items;
		this.handler = handler;

		accountManager = com.solvotro.base.AccountManager.getInstance();
		count = accountManager.getCircleList().size();
	}

	@Override
	public final int getCount() {

		return items.size();
	}

	@Override
	public final Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CircleViewHolder holder;
		// Only a new row is inflated and has its views looked up; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			// inflate layout from XML
			holder = new CircleViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.circleitem2, null);
			// bind view in layout to holder
			holder.titleText = (TextView) convertView.findViewById(R.id.circleTitleTextView);
			holder.countText = (TextView) convertView.findViewById(R.id.circleCountTextView);
			holder.joinButton = (Button) convertView.findViewById(R.id.joinCircleButton);
			holder.quitButton = (Button) convertView.findViewById(R.id.quitCircleButton);
			

			convertView.setTag(holder);
		} else {
			holder = (CircleViewHolder) convertView.getTag();
		}

		CircleInfo item = (CircleInfo) items.get(position);

		holder.titleText.setText(item
				.getTitle());
		holder.countText.setText(item
				.getMemberCount());

		holder.joinButton.setOnClickListener(new CircleJoinListener(this, item));
		holder.quitButton.setOnClickListener(new CircleQuitListener(this, item));
	
		return convertView;
	}
}
