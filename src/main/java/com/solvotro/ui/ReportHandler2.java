/*
 * Main-thread receiver for ReportFragment2: 0 and 1 carry PageData for the first and second chart,
 * and 4 and 5 show error toasts.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.PageData;
import com.solvotro.service.Tool;

final class ReportHandler2 extends Handler {
	ReportHandler2(ReportFragment2 reportFragment2) {
		super();
		this.fragment = reportFragment2;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			this.fragment.secondData = ((PageData) message.obj);
			// setData is called even with a null page; the labels are only touched when a page is
			// present.
			this.fragment.firstReport.setData(this.fragment.secondData, 1);
			if (this.fragment.secondData != null) {
				this.fragment.firstLabel.setText(this.fragment.secondData.getTitle());
				this.fragment.firstValue.setText(new StringBuilder(
						String.valueOf(this.fragment.secondData.getCount())).toString());
			}
			break;

		case 1:
			this.fragment.firstData = ((PageData) message.obj);
			this.fragment.secondReport.setData(this.fragment.firstData, 2);
			if (this.fragment.firstData != null) {
				// The title must be a numeric string, otherwise Double.valueOf throws; 0.256
				// becomes 25.6 before Tool.formatDou2 and then gains a trailing %.
				this.fragment.secondPercent.setText(new StringBuilder(
						String.valueOf(Tool
								.formatDou2(Double
										.valueOf(this.fragment.firstData
												.getTitle()).doubleValue() * 100.)))
						.append("%").toString());
				this.fragment.secondValue.setText(new StringBuilder(
						String.valueOf(this.fragment.firstData.getCount()))
						.toString());
			}
			break;
		case 4:
			Toast.makeText(this.fragment.context, "数据异常", Toast.LENGTH_SHORT)
					.show();
			break;
		case 5:
			Toast.makeText(this.fragment.context, "网络异常,连接服务器失败！",
					Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(message);
	}

	final ReportFragment2 fragment;
}
