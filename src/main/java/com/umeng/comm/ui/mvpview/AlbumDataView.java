/*
 * Interface for a view that receives fetched albums and exposes its bound list.
 */
package com.umeng.comm.ui.mvpview;

import java.util.List;

/**
 * 相册的数据接口, 只提供设置数据以及获取数据的方法
 */
public interface AlbumDataView {
    void fetchedAlbums(List albums);

    List getBindDataSource();
}
