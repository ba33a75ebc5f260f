/*
 * Binds MessageInfo entries to time_text_item rows, each showing the message content and its time
 * as formatted by Tool.formatTime. Recycled rows reuse a TimeViewHolder from the view tag, and the
 * rows have no click handling.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.MessageInfo;
import com.solvotro.service.Tool;

import java.util.List;

/**
 * Adapter for a list of MessageInfo rows; every element of items must be a MessageInfo or
 * getView throws ClassCastException.
 */
public final class TimeTextAdapter extends BaseAdapter
{
  private Context context;
  /**
   * Kept as given; the adapter reads it on every getCount and getView call.
   */
  private List items;

  public TimeTextAdapter(Context paramContext, List paramList)
  {
    this.context = paramContext;
    this.items = paramList;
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

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TimeViewHolder localTimeViewHolder;
    if (paramView == null)
    {
      localTimeViewHolder = new TimeViewHolder();
      // Inflation and lookups run only for new rows; a recycled row keeps its cached holder.
      paramView = LayoutInflater.from(this.context).inflate(R.layout.time_text_item, null);
      localTimeViewHolder.contentView = ((TextView)paramView.findViewById(R.id.msg_content));
      localTimeViewHolder.timeView = ((TextView)paramView.findViewById(R.id.msg_time));
      paramView.setTag(localTimeViewHolder);
    }
    else
    {
      localTimeViewHolder = (TimeViewHolder)paramView.getTag();
    }
    // Both text views are rewritten on every bind, so a recycled row never shows the previous
    // item's text.
    localTimeViewHolder.timeView.setText(Tool.formatTime(((MessageInfo)this.items.get(paramInt)).getTime()));
    localTimeViewHolder.contentView.setText(((MessageInfo)this.items.get(paramInt)).getContent());
    return paramView;
  }
}
