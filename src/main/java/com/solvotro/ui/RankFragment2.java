/*
 * Shows a rank list with a header for one entry's name, score and rank, choosing win-rate or
 * total-profit data by rankType. onCreateView starts the matching rank thread with a DataHandler
 * the first time. On later views it reuses the loaded stats and adapter without reloading.
 * showStats fills the header from stats. The avatar comes either from DataApplication's bitmap or
 * from a resource id in Tool's figure map.
 */
package com.solvotro.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.util.DateFormatter;
import com.solvotro.R;
import com.solvotro.base.DetailData;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.RankAdapter;
import com.solvotro.service.DataApplication;
import com.solvotro.service.ImageLoaderFingure;
import com.solvotro.service.Tool;
import com.solvotro.task.KlineTotalProfitRankThread;
import com.solvotro.task.KlineWinRateRankThread;

public final class RankFragment2 extends Fragment {

    ListView listView;
    DetailData stats;
    RankAdapter adapter;
    Handler handler;
    TextView titleText;
    TextView rateText;
    TextView countText;
    /**
     * 1 selects win rate and 2 selects total profit; any other value loads nothing.
     */
    int rankType;
    ImageLoaderFingure imageLoader;
    private ImageView figureImage;
    private View rootView;
    private UserInfo profile;

    public RankFragment2() {
        // Defaults to the win-rate list.
        rankType = 1;
    }

    /**
     * Needs stats and the three TextViews set. For rankType 1, a score of 0.625 is parsed from its
     * string form, multiplied to 62.5, formatted and followed by "%". For other types besides 2,
     * the rate text is left unchanged.
     */
    void showStats() {
        titleText.setText(stats.getName());
        if (rankType == 1) {
            // the win rate is shown as a percentage
            rateText.setText("\u80dc\u7387\uff1a"
                    + DateFormatter.format(Double.valueOf(String.valueOf(stats.getScore())).doubleValue() * 100.0) + "%");
        } else if (rankType == 2) {
            rateText.setText("\u6536\u76ca\uff1a" + stats.getScore());
        }
        // A rank of 0 is shown as "--" rather than a number.
        if (stats.getRank() == 0) {
            countText.setText("--");
        } else {
            countText.setText(String.valueOf(stats.getRank()));
        }
    }

    /**
     * Only has effect when set before onCreateView loads; once stats is set, a new type does not
     * reload.
     */
    public final void setRankType(int rankType) {
        this.rankType = rankType;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_statistics, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView);
        titleText = (TextView) rootView.findViewById(R.id.stats_title);
        rateText = (TextView) rootView.findViewById(R.id.stats_rate);
        countText = (TextView) rootView.findViewById(R.id.stats_count);
        figureImage = (ImageView) rootView.findViewById(R.id.left_figure);
        profile = UserInfo.getInstance(getActivity());
        // The handler is kept across view recreations, so a load started earlier still posts to
        // the same handler.
        if (handler == null)
            handler = new DataHandler(this);
        imageLoader = new ImageLoaderFingure();
        // The map must be filled before the lookup below.
        Tool.initFigureMap();
        // When isFingure is not 1, an unknown figure key makes the unboxing below throw
        // NullPointerException.
        if (DataApplication.isFingure == 1)
            figureImage.setImageBitmap(DataApplication.fingure);
        else
        	figureImage.setImageResource(((Integer)Tool.figureMap.get(profile.getFigureKey())).intValue());
        // Loads only once; if stats is already set, the new views are filled from it.
        if (stats == null) {
	        if (rankType == 1)
	            new KlineWinRateRankThread(getActivity(), handler).start();
	        else
	        if (rankType == 2)
	            new KlineTotalProfitRankThread(getActivity(), handler).start();
        } else {
            showStats();
            // The adapter can still be null if the list has not arrived yet; the header is filled
            // regardless.
            if (adapter != null)
                listView.setAdapter(adapter);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
