/*
 * Wraps a root view, inflated from a layout resource when one is given, and caches child views by
 * id so repeated lookups skip findViewById.
 */
package com.umeng.comm.ui.event;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHolder {
    private View rootView;
    private SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(View rootView) {
        this.rootView = rootView;
    }

    public ViewHolder(Context context, int resId) {
        this(context, null, resId);
    }

    public ViewHolder(Context context, ViewGroup parent, int resId) {
        // Inflating with attachToRoot false keeps the view detached while still taking layout
        // params from the parent.
        this(LayoutInflater.from(context).inflate(resId, parent, false));
    }

    public final View getRootView() {
        return rootView;
    }

    public final View findView(int id) {
        View view = views.get(id);
        // Misses are not cached, so an absent id is searched again on every call.
        if (view == null) {
            view = rootView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return view == null ? null : view;
    }
}
