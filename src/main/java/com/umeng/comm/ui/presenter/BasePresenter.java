/*
 * Base for fragment presenters: onAttach runs the base attach step, then onCreate, then loadData,
 * and subclasses override these empty hooks; pageTag keeps a label given through setPageTag.
 */
package com.umeng.comm.ui.presenter;

import android.content.Context;

/**
 * 所有Fragment中使用到的Presenter <br />
 *
 */
public abstract class BasePresenter extends BaseComponent {
    protected String pageTag;

    @Override
    public void onAttach(Context context) {
        // The base attach runs first, so onCreate and loadData see whatever it prepared.
        super.onAttach(context);
        onCreate();
        loadData();
    }

    protected void onEvent(Object event){

    }

    /**
     * 设置页面的标签
     *
     * @param pageTag 页面的标签
     */
    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    /**
     * 获取数据
     */
    public void loadData() {

    }


    public void onCreate() {

    }

    public void onDestroy() {

    }
}
