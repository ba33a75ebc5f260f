/*
 * Callback that receives a downloaded bitmap, its URL and the target ImageView.
 */
package com.solvotro.service;

import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract interface OnImageDownload {
    public abstract void onDownloadSucc(Bitmap bitmap, String imgUrl,
    		ImageView imageView);
}
