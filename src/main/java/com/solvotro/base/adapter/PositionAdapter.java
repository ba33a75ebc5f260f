/*
 * Binds StockHolding entries to position_item rows showing name, value, change and a status image.
 * The three status drawables are loaded once in the constructor and shared by all rows. The image
 * chosen depends first on the session's getIsInGroup and then on comparing the holding's current
 * and base levels. Each bind attaches a PositionClickListener holding the StockHolding, which
 * posts to the handler.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.StockHolding;
import com.solvotro.base.UserInfo;

import java.util.List;

public final class PositionAdapter extends BaseAdapter
{
  private Context context;
  /**
   * Read by PositionClickListener to decide whether a tap is reported.
   */
  UserInfo sessionHolder;
  private Drawable flatIcon;
  Handler handler;
  private List items;
  private Drawable lockedIcon;
  private UserInfo session;
  private Drawable upIcon;

  public PositionAdapter(Context paramContext, List paramList, Handler paramHandler)
  {
    this.context = paramContext;
    this.sessionHolder = UserInfo.getInstance(paramContext);
    this.items = paramList;
    this.handler = paramHandler;
    this.session = UserInfo.getInstance(this.context);
    // Drawables are fetched once here, so every row shows the same Drawable instances.
    Resources localResources = paramContext.getResources();
    this.upIcon = localResources.getDrawable(R.drawable.level_high);
    this.lockedIcon = localResources.getDrawable(R.drawable.level_mid);
    this.flatIcon = localResources.getDrawable(R.drawable.level_low);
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
    PositionViewHolder localPositionViewHolder;
    if (paramView == null)
    {
      localPositionViewHolder = new PositionViewHolder();
      paramView = LayoutInflater.from(this.context).inflate(R.layout.position_item, null);
      localPositionViewHolder.statusView = ((ImageView)paramView.findViewById(R.id.btn_image));
      localPositionViewHolder.nameView = ((TextView)paramView.findViewById(R.id.name));
      localPositionViewHolder.valueView = ((TextView)paramView.findViewById(R.id.weekprofit));
      localPositionViewHolder.changeView = ((TextView)paramView.findViewById(R.id.mouthbonus));
      paramView.setTag(localPositionViewHolder);
    }
    else
    {
      localPositionViewHolder = (PositionViewHolder)paramView.getTag();
    }
    StockHolding localStockHolding = (StockHolding)this.items.get(paramInt);
    localPositionViewHolder.nameView.setText(localStockHolding.getName());
    localPositionViewHolder.valueView.setText(localStockHolding.getValue());
    TextView localTextView = localPositionViewHolder.changeView;
    String str = String.valueOf(localStockHolding.getChange());
    localTextView.setText(str);
    int i = localStockHolding.getCurrentLevel();
    int j = localStockHolding.getBaseLevel();
    // A new listener on each bind keeps a recycled row from reporting its previous holding.
    localPositionViewHolder.statusView.setOnClickListener(new PositionClickListener(this, localStockHolding));
    // A non-zero getIsInGroup wins and shows level_mid whatever the levels are. Otherwise equal
    // levels show level_low, a higher current level shows level_high, and a lower one clears the
    // image; for example current 3 and base 5 give no image.
    if (this.session.getIsInGroup() != 0)
      localPositionViewHolder.statusView.setImageDrawable(this.lockedIcon);
    else if (i == j)
      localPositionViewHolder.statusView.setImageDrawable(this.flatIcon);
    else if (i > j)
      localPositionViewHolder.statusView.setImageDrawable(this.upIcon);
    else
      localPositionViewHolder.statusView.setImageDrawable(null);
    return paramView;
  }
}
