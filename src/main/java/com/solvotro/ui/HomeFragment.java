/*
 * Builds the home screen: a banner plus tappable rows whose taps are routed to the host activity.
 * onCreateView creates a BannerHandler and sets context before starting a BannerLoader with that
 * handler, so loaded banners and toasts go through BannerHandler. The two rank rows call openKline
 * with page types 0 and 1, and the five action rows pass codes 1000 to 1004 to openGameChoose.
 * BannerHandler calls openBrowser or openAdDetail for banner messages. Navigation does nothing
 * when the activity is not an AccountHost.
 */
package com.solvotro.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fragment.callback.AccountHost;
import com.solvotro.R;
import com.solvotro.task.BannerLoader;
import com.solvotro.view.BannerView;

import java.util.List;

public final class HomeFragment extends Fragment implements android.view.View.OnClickListener {

    private View rootView;
    private LinearLayout winRankLayout;
    private LinearLayout profitRankLayout;
    private LinearLayout firstActionLayout;
    private LinearLayout secondActionLayout;
    private LinearLayout thirdActionLayout;
    private LinearLayout fourthActionLayout;
    private LinearLayout fifthActionLayout;
    /**
     * Package-private so BannerHandler can read and write them; banner, handler and context are
     * set in onCreateView, and bannerItems is set by the handler's code 0.
     */
    BannerView banner;
    Handler handler;
    Context context;
    List bannerItems;

    public HomeFragment() {
    }

    /**
     * Section codes start at 1000 so they do not collide with the page types 0 to 3 passed to
     * openKline.
     */
    private void openSection(int type) {
    	if (getActivity() instanceof AccountHost) {
	    	((AccountHost) getActivity()).openGameChoose(type);
    	}
    }

    /**
     * Always uses page type 2, but with the given string as title instead of the fixed type-2
     * title that openPage uses.
     */
    void openAdDetail(String title) {
    	if (getActivity() instanceof AccountHost) {
	    	((AccountHost) getActivity()).openKline(2, title);
    	}
    }

    /**
     * Picks a fixed title per type and opens that page; for example, openPage(1) calls
     * openKline(1, the type-1 title).
     */
    private void openPage(int type) {
    	if (getActivity () instanceof AccountHost) {
	        AccountHost host = (AccountHost) getActivity();
	        // Types outside 0 to 3 still call openKline, with an empty title.
	        String title = "";
	        switch (type) {
	            default:
	                break;

	            case 0:
	                title = "\u80DC\u7387\u699C";
	                break;

	            case 1:
	                title = "\u603B\u6536\u76CA\u699C";
	                break;

	            case 2:
	                title = "\u5E7F\u544A\u8BE6\u7EC6";
	                break;

	            case 3:
	                title = "\u6D4F\u89C8\u5668\u94FE\u63A5";
	                break;
	        }
	        host.openKline(type, title);
    	}
    }

    /**
     * If no installed activity can handle the URI, startActivity throws ActivityNotFoundException,
     * and nothing here catches it.
     */
    void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        // Only views given this listener reach here, and ids that match no case do nothing.
        switch (view.getId()) {
            case R.id.winRank:
                openPage(0);
                break;

            case R.id.profitRank:
                openPage(1);
                break;

            case R.id.firstActionLayout:
            	openSection(1000);
                break;

            case R.id.secondActionLayout:
            	openSection(1001);
                break;

            case R.id.thirdActionLayout:
            	openSection(1002);
                break;

            case R.id.fourthActionLayout:
            	openSection(1003);
                break;

            case R.id.fifthActionLayout:
                openSection(1004);
                break;

            case R.id.adDetail:
                openPage(2);
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_homemenu, container, false);
        firstActionLayout = (LinearLayout) rootView.findViewById(R.id.firstActionLayout);
        secondActionLayout = (LinearLayout) rootView.findViewById(R.id.secondActionLayout);
        thirdActionLayout = (LinearLayout) rootView.findViewById(R.id.thirdActionLayout);
        fourthActionLayout = (LinearLayout) rootView.findViewById(R.id.fourthActionLayout);
        fifthActionLayout = (LinearLayout) rootView.findViewById(R.id.fifthActionLayout);
        winRankLayout = (LinearLayout) rootView.findViewById(R.id.winRank);
        profitRankLayout = (LinearLayout) rootView.findViewById(R.id.profitRank);
        banner = (BannerView) rootView.findViewById(R.id.banner);
        // The handler must exist before the loader at the end of this method is started with it.
        handler = new BannerHandler(this);
        // The host activity, kept for the toasts BannerHandler shows.
        context = getActivity();
        firstActionLayout.setOnClickListener(this);
        secondActionLayout.setOnClickListener(this);
        thirdActionLayout.setOnClickListener(this);
        fourthActionLayout.setOnClickListener(this);
        fifthActionLayout.setOnClickListener(this);
        winRankLayout.setOnClickListener(this);
        profitRankLayout.setOnClickListener(this);
        // Each onCreateView starts a new loader, so recreating the view loads the banners again.
        new BannerLoader(context, handler).start();
        return rootView;
    }
}
