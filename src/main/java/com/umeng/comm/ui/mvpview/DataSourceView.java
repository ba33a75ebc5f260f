/*
 * Combines the empty-view and refresh callbacks with access to the bound list and a change
 * notification.
 */
package com.umeng.comm.ui.mvpview;

import java.util.List;

/**
 * 示例信息的接口<br/>
 * 这个接口会刷新数据, 显示一些空白信息的页面等等.
 */
public interface DataSourceView extends EmptyViewCallback, RefreshCallback {
    List getBindDataSource();

    void notifyDataSetChanged();
}
