/*
 * Binds OrderItem entries to entrust_item rows showing name, code, side, entrust price, current
 * price and quantity. Rows are recycled through an EntrustViewHolder in the view tag. Each bind
 * attaches an EntrustClickListener that holds the OrderItem itself rather than its position and
 * posts through this adapter's handler.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.util.DateFormatter;
import com.solvotro.R;
import com.solvotro.base.OrderItem;

import java.util.List;

public final class EntrustAdapter extends BaseAdapter
{
  private Context context;
  private List items;
  /**
   * Read directly by EntrustClickListener to post its messages.
   */
  Handler handler;

  public EntrustAdapter(Context paramContext, List paramList, Handler paramHandler)
  {
    this.context = paramContext;
    this.items = paramList;
    this.handler = paramHandler;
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
    EntrustViewHolder localEntrustViewHolder;
    if (paramView == null)
    {
      localEntrustViewHolder = new EntrustViewHolder();
      // Inflation and the findViewById lookups run only for a new row; recycled rows reuse the
      // cached holder.
      paramView = LayoutInflater.from(this.context).inflate(R.layout.entrust_item, null);
      localEntrustViewHolder.container = ((TextView)paramView.findViewById(R.id.revoke));
      localEntrustViewHolder.nameView = ((TextView)paramView.findViewById(R.id.tv_revoke_stockname));
      localEntrustViewHolder.codeView = ((TextView)paramView.findViewById(R.id.tv_revoke_stockcode));
      localEntrustViewHolder.statusView = ((TextView)paramView.findViewById(R.id.tv_revoke_stockbstype));
      localEntrustViewHolder.entrustPriceView = ((TextView)paramView.findViewById(R.id.tv_revoke_stockdprice));
      localEntrustViewHolder.currentPriceView = ((TextView)paramView.findViewById(R.id.tv_revoke_stockcprice));
      localEntrustViewHolder.quantityView = ((TextView)paramView.findViewById(R.id.tv_revoke_stockcount));
      paramView.setTag(localEntrustViewHolder);
    }
    else
    {
      localEntrustViewHolder = (EntrustViewHolder)paramView.getTag();
    }
    // Every element must be an OrderItem, or this cast throws ClassCastException.
    OrderItem localOrderItem = (OrderItem)this.items.get(paramInt);
    localEntrustViewHolder.nameView.setText(localOrderItem.getName());
    localEntrustViewHolder.codeView.setText(localOrderItem.getCode());
    TextView localTextView2 = localEntrustViewHolder.entrustPriceView;
    // Prices are rendered by DateFormatter.format after the label 委托价: (entrust price) or 当前价:
    // (current price).
    String str1 = new StringBuilder("委托价:").append(DateFormatter.format(localOrderItem.getEntrustPrice())).toString();
    localTextView2.setText(str1);
    TextView localTextView3 = localEntrustViewHolder.currentPriceView;
    String str2 = new StringBuilder("当前价:").append(DateFormatter.format(localOrderItem.getCurrentPrice())).toString();
    localTextView3.setText(str2);
    // Quantity follows the 数量: label, so a quantity of 200 reads 数量:200.
    String str3 = new StringBuilder("数量:").append(localOrderItem.getQuantity()).toString();
    localEntrustViewHolder.quantityView.setText(str3);
    // Type 1 shows 买入 (buy) and 2 shows 卖出 (sell); any other value shows 未知 (unknown), so the
    // status text is always rewritten on a recycled row.
    if (1 == localOrderItem.getType())
      localEntrustViewHolder.statusView.setText("买入");
    else if (2 == localOrderItem.getType())
      localEntrustViewHolder.statusView.setText("卖出");
    else
      localEntrustViewHolder.statusView.setText("未知");
    // The listener captures the OrderItem itself, so a tap reports the item bound at that moment.
    localEntrustViewHolder.container.setOnClickListener(new EntrustClickListener(this, localOrderItem));
    return paramView;
  }
}
