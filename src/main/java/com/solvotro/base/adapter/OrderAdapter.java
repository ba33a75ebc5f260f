/*
 * Binds MessageItem entries to order_item rows with title, formatted time and an unread badge.
 * Every row tap ends in notifyPosition, which posts message code 7 with the position. Unread rows
 * use CancelClickListener, which also starts a ReadNoticeThread, while read rows use
 * SelectClickListener; CancelClickListener reads the context and items fields directly.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.MessageItem;
import com.solvotro.service.Tool;

import java.util.List;

public final class OrderAdapter extends BaseAdapter
{
  Context context;
  List items;
  private Handler handler;

  public OrderAdapter(Context paramContext, List paramList, Handler paramHandler)
  {
    this.context = paramContext;
    this.items = paramList;
    this.handler = paramHandler;
  }

  /**
   * The handler given to the constructor must not be null, or this throws NullPointerException on
   * the first tap.
   */
  public final void notifyPosition(int paramInt)
  {
    Message localMessage = this.handler.obtainMessage();
    localMessage.what = 7;
    localMessage.obj = Integer.valueOf(paramInt);
    this.handler.sendMessage(localMessage);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View view, ViewGroup viewGroup)
  {
	  OrderViewHolder viewHolder;
	  if(view == null)
	  {
		  viewHolder = new OrderViewHolder();
		  view = LayoutInflater.from(context).inflate(R.layout.order_item, null);
		  viewHolder.container = ((LinearLayout)view.findViewById(R.id.todetailed));
		  viewHolder.titleView = ((TextView)view.findViewById(R.id.msg_content));
		  viewHolder.timeView = ((TextView)view.findViewById(R.id.msg_time));
		  viewHolder.badgeView = ((ImageView)view.findViewById(R.id.redtime));
	      // The background drawable is set only when the row is inflated, since a recycled row
	      // already carries it.
	      viewHolder.container.setBackground(context.getResources().getDrawable(R.drawable.order_item_bg));
	      view.setTag(viewHolder);
	  }
	  else
	  {
		  viewHolder = (OrderViewHolder)view.getTag();
	  }
	  viewHolder.timeView.setText(Tool.formatTime(((MessageItem)items.get(paramInt)).getTime()));
	  viewHolder.titleView.setText(((MessageItem)items.get(paramInt)).getTitle());
		
	  // Both branches set the badge visibility and a new listener, so a recycled row never keeps
	  // the badge or click target of its previous item. For example, unread 3 shows the badge and
	  // 0 hides it.
	  if (((MessageItem)items.get(paramInt)).getUnread() > 0)
	  {
		  viewHolder.badgeView.setVisibility(View.VISIBLE);
		  CancelClickListener cacelClickListener = new CancelClickListener(this, paramInt);
		  viewHolder.container.setOnClickListener(cacelClickListener);
	  }
	  else
	  {
		  SelectClickListener selectClickListener = new SelectClickListener(this, paramInt);
		  viewHolder.container.setOnClickListener(selectClickListener);
		  viewHolder.badgeView.setVisibility(View.GONE);
	  }
	  return view;
  }
}
