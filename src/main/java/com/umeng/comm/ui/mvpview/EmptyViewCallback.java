/*
 * Callback pair a view implements to hide or show its empty-state view.
 */
package com.umeng.comm.ui.mvpview;

public interface EmptyViewCallback {
    void hideEmptyView();

    void showEmptyView();
}
