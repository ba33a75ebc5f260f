/*
 * Binds CommodityItem entries to account_item rows, reusing recycled rows through an
 * AccountViewHolder kept in the view tag. Each bind installs an AccountItemClickListener that
 * holds the row position and reads this adapter's session, handler and context fields directly.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.CommodityItem;
import com.solvotro.base.UserInfo;

import java.util.List;

public final class AccountAdapter extends BaseAdapter {
	Context context;
	Handler handler;
	private List items;
	UserInfo session;

	public AccountAdapter(Context paramContext, List paramList,
			Handler paramHandler) {
		this.context = paramContext;
		this.items = paramList;
		this.handler = paramHandler;
		// The UserInfo is fetched once here; the click listener reads the mobile number from it at
		// tap time.
		this.session = UserInfo.getInstance(this.context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		AccountViewHolder localAccountViewHolder;
		if (paramView == null) {
			localAccountViewHolder = new AccountViewHolder();
			paramView = LayoutInflater.from(this.context).inflate(R.layout.account_item, null);
			localAccountViewHolder.iconView = ((ImageView) paramView.findViewById(R.id.shop_image));
			localAccountViewHolder.nameView = ((TextView) paramView.findViewById(R.id.gold_value));
			localAccountViewHolder.priceView = ((TextView) paramView.findViewById(R.id.button));
			localAccountViewHolder.rowView = ((RelativeLayout) paramView.findViewById(R.id.pay_button));
			paramView.setTag(localAccountViewHolder);
		} else {
			localAccountViewHolder = (AccountViewHolder) paramView.getTag();
		}

		// Every element must be a CommodityItem, or this cast throws ClassCastException.
		CommodityItem localCommodityItem = (CommodityItem) this.items.get(paramInt);
		localAccountViewHolder.nameView.setText(localCommodityItem.getName());
		// The price is divided by 100 before it follows the ￥ sign.
		localAccountViewHolder.priceView.setText("￥" + localCommodityItem.getPrice()/100);
		// A new listener on each bind keeps a recycled row from reporting the position it had
		// before.
		localAccountViewHolder.rowView.setOnClickListener(new AccountItemClickListener(this, paramInt));
		return paramView;
	}
}
