/*
 * Caches the content and time views of one time_text_item row.
 */
package com.solvotro.base.adapter;

import android.widget.TextView;

public final class TimeViewHolder
{
  public TextView contentView;
  public TextView timeView;
}
