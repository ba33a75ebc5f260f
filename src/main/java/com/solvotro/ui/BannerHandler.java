/*
 * Acts on messages posted to HomeFragment's handler, on the thread that handler runs on. Codes 4
 * and 5 show fixed short toasts, and codes 1 and 2 pass a String payload to the fragment to open a
 * detail page or a browser. Code 0 stores a List payload on the fragment and hands it to the
 * banner view.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

final class BannerHandler extends Handler {

    /**
     * Gives the cases access to the fragment's context, banner, handler and bannerItems; set once
     * in the constructor.
     */
    final HomeFragment fragment;

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj must be a String for codes 1 and 2 and a List for code 0, or the casts throw
        // ClassCastException; other codes are ignored.
        switch (msg.what) {
            case 4:
                Toast.makeText(fragment.context, "\u6570\u636E\u5F02\u5E38", Toast.LENGTH_SHORT).show();
                break;

            case 5:
                Toast.makeText(fragment.context, "\u7F51\u7EDC\u5F02\u5E38,\u8FDE\u63A5\u670D\u52A1\u5668\u5931\u8D25\uFF01", Toast.LENGTH_SHORT).show();
                break;

            case 2:
                String targetUrl = (String) msg.obj;
                fragment.openBrowser(targetUrl);
                break;

            case 1:
                String content = (String) msg.obj;
                fragment.openAdDetail(content);
                break;

            case 0:
                fragment.bannerItems = (List) msg.obj;
                // The banner gets the handler before its items, and the list is also kept in
                // bannerItems.
                fragment.banner.setHandler(fragment.handler);
                fragment.banner.setBanners(fragment.bannerItems);
                break;
        }
        super.handleMessage(msg);
    }

    BannerHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
