/*
 * Report screen with two entries and two charts. Tapping an entry asks the host ActivityCallback
 * to show the kline or battle report; onCreateView starts KlineProfitHistoryThread and
 * DailyProfitThread with one ReportHandler2, which fills the charts and labels as their PageData
 * arrives.
 */
package com.solvotro.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fragment.host.ActivityCallback;
import com.solvotro.base.PageData;
import com.solvotro.base.UserInfo;
import com.solvotro.task.DailyProfitThread;
import com.solvotro.task.KlineProfitHistoryThread;
import com.solvotro.view.ItemView;
import com.solvotro.view.ReportView;

public final class ReportFragment2 extends Fragment implements View.OnClickListener {
	private Handler handler;
	Context context;
	ReportView firstReport;
	ReportView secondReport;
	/**
	 * Page delivered with message 1; shown in secondReport, secondPercent and secondValue.
	 */
	PageData firstData;
	/**
	 * Page delivered with message 0; shown in firstReport, firstLabel and firstValue.
	 */
	PageData secondData;
	TextView firstLabel;
	TextView secondPercent;
	TextView firstValue;
	TextView secondValue;
	private ItemView firstItem;
	private ItemView secondItem;
	private View rootView;
	private UserInfo userManager;

	@Override
	public final void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.my_item:
			if ((getActivity() instanceof ActivityCallback))
				((ActivityCallback)getActivity()).showKlineReport();
			break;
		case R.id.day_item:
			if ((getActivity() instanceof ActivityCallback))
				((ActivityCallback)getActivity()).showBattleReport();
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
	{
		rootView = inflater.inflate(R.layout.fragment_report2, viewGroup, false);
		this.firstItem = ((ItemView)this.rootView.findViewById(R.id.my_item));
		this.secondItem = ((ItemView)this.rootView.findViewById(R.id.day_item));
		this.firstLabel = ((TextView)this.rootView.findViewById(R.id.first_label));
		this.secondPercent = ((TextView)this.rootView.findViewById(R.id.percent));
		this.firstValue = ((TextView)this.rootView.findViewById(R.id.count1));
		this.secondValue = ((TextView)this.rootView.findViewById(R.id.count2));
		this.firstReport = ((ReportView)this.rootView.findViewById(R.id.first_report));
		this.secondReport = ((ReportView)this.rootView.findViewById(R.id.second_report));
		// The handler is created once and kept across later onCreateView calls; it reaches views
		// through the fragment's fields, which are reassigned just above, so replies land in the
		// current view.
		if (this.handler == null)
			this.handler = new ReportHandler2(this);
		this.context = getActivity();
		this.userManager = UserInfo.getInstance(getActivity());
		// String ids are used as icons: setIcon shows their text.
		this.firstItem.setIcon(R.string.kline);
		this.secondItem.setIcon(R.string.stock);
		this.firstItem.setOnClickListener(this);
		this.secondItem.setOnClickListener(this);
		this.firstItem.showArrow();
		this.secondItem.showArrow();
		// Both loads run concurrently and may reply in either order; each reply code updates only
		// its own chart.
		new KlineProfitHistoryThread(getActivity(), this.handler).start();
		new DailyProfitThread(getActivity(), this.handler).start();
		return this.rootView;
	}
}
