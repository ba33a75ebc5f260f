/*
 * Binds OrderItem entries to trade_record_item rows showing a date, name with code, current price,
 * quantity and side. The date comes from the item's time in seconds, turned into milliseconds and
 * formatted as yyyy-MM-dd. Rows have no click handling and are recycled through a
 * TradeRecordViewHolder in the view tag.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.util.DateFormatter;
import com.solvotro.R;
import com.solvotro.base.OrderItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class TradeRecordAdapter extends BaseAdapter
{
  private Context context;
  private List items;

  public TradeRecordAdapter(Context paramContext, List paramList)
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
    TradeRecordViewHolder localTradeRecordViewHolder;
    if (paramView == null)
    {
      localTradeRecordViewHolder = new TradeRecordViewHolder();
      paramView = LayoutInflater.from(this.context).inflate(R.layout.trade_record_item, null);
      localTradeRecordViewHolder.dateView = ((TextView)paramView.findViewById(R.id.tv_msg_time));
      localTradeRecordViewHolder.detailView = ((TextView)paramView.findViewById(R.id.search_stock_name));
      localTradeRecordViewHolder.priceView = ((TextView)paramView.findViewById(R.id.search_stock_price));
      localTradeRecordViewHolder.quantityView = ((TextView)paramView.findViewById(R.id.search_stock_count));
      localTradeRecordViewHolder.typeView = ((TextView)paramView.findViewById(R.id.search_stock_type));
      paramView.setTag(localTradeRecordViewHolder);
    }
    else
    {
      localTradeRecordViewHolder = (TradeRecordViewHolder)paramView.getTag();
    }
    OrderItem localOrderItem = (OrderItem)this.items.get(paramInt);
    TextView localTextView1 = localTradeRecordViewHolder.dateView;
    String date = String.valueOf(localOrderItem.getTime());
    // A new formatter is built on each bind and uses the device's default time zone, so the same
    // time can show a different day on devices in other zones.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    // the time is given in seconds; appending "000" turns it into milliseconds
    String strDate = new StringBuilder(String.valueOf(date)).append("000").toString();
    
    // For a time of 5 the string is "5000", that is 5000 ms. A value whose text with three zeros
    // appended lies outside the long range makes parseLong throw NumberFormatException.
    long longDate = Long.parseLong(strDate);
    Date d = new Date(longDate);
    
    localTextView1.setText(simpleDateFormat.format(d));
    TextView localTextView2 = localTradeRecordViewHolder.detailView;
    // Name and code are joined with no separator, so name ABC and code 600000 show as ABC600000.
    String str1 = new StringBuilder(String.valueOf(localOrderItem.getName())).append(localOrderItem.getCode()).toString();
    localTextView2.setText(str1);
    TextView localTextView3 = localTradeRecordViewHolder.priceView;
    // The current price, not the entrust price, is shown here, formatted by DateFormatter.format.
    String str2 = new StringBuilder(String.valueOf(DateFormatter.format(localOrderItem.getCurrentPrice()))).toString();
    localTextView3.setText(str2);
    TextView localTextView4 = localTradeRecordViewHolder.quantityView;
    String str3 = String.valueOf(localOrderItem.getQuantity());
    localTextView4.setText(str3);
    // Type 1 shows 买入 (buy), 2 shows 卖出 (sell), and any other value shows 未知 (unknown).
    if (1 == localOrderItem.getType())
      localTradeRecordViewHolder.typeView.setText("买入");
    else if (2 == localOrderItem.getType())
      localTradeRecordViewHolder.typeView.setText("卖出");
    else
      localTradeRecordViewHolder.typeView.setText("未知");
    return paramView;
  }
}
