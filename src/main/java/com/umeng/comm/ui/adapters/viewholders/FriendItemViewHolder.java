/*
 * Holds the widgets of one friend list row: getItemLayout names the row layout by resource name,
 * and initWidgets looks up the picture, name and detail views by resource name and keeps them in
 * public fields for callers to fill.
 */
package com.umeng.comm.ui.adapters.viewholders;

import android.widget.TextView;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.widgets.RoundImageView;

/**
 * 好友信息的item项
 */
public class FriendItemViewHolder extends ViewHolder {
    public RoundImageView mImageView;
    public TextView mTextView;
    public TextView mDetailTextView;

    @Override
    protected int getItemLayout() {
        return ResFinder.getLayout("umeng_comm_at_friend_lv_item");
    }

    @Override
    protected void initWidgets() {
        int pictureResId = ResFinder.getId("umeng_comm_friend_picture");
        int nameResId = ResFinder.getId("umeng_comm_friend_name");
        int detailResId = ResFinder.getId("umeng_comm_other_info");
        // The casts assume the views with these ids are a RoundImageView and two TextViews; any
        // other view type throws ClassCastException here.
        mImageView = (RoundImageView)findViewById(pictureResId);
        mTextView = (TextView)findViewById(nameResId);
        mDetailTextView = (TextView)findViewById(detailResId);
    }
}
