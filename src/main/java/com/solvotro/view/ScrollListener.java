/*
 * Marker interface extending AbsListView.OnScrollListener with no added methods.
 */
package com.solvotro.view;

import android.widget.AbsListView;

public abstract interface ScrollListener extends AbsListView.OnScrollListener
{
}
