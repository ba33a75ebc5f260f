/*
 * Shows a personal report: onCreateView binds the text views and ReportTopView, creates a
 * ReportHandler and starts KlineReportLoader with it, and that handler later calls showReport with
 * the loaded KlineReport and showPushMessage to raise a notice. Both helpers are static, take the
 * fragment and read its view fields, so they must run after onCreateView.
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

import com.framework.app.PushActivity;
import com.solvotro.R;
import com.solvotro.base.KlineReport;
import com.solvotro.service.Tool;
import com.solvotro.task.KlineReportLoader;
import com.solvotro.view.ReportTopView;

public final class ReportFragment extends Fragment {
   private View rootView;
   Context context;
   private Handler handler;
   KlineReport reportData;
   ReportTopView topView;
   TextView amountText;
   TextView countText;
   TextView rateText;
   TextView profitText;
   TextView timeText;
   TextView nameText;

   // 显示push消息
   static void showPushMessage(ReportFragment fragment, String title,
         String content) {
      // Does nothing unless the host activity is a PushActivity, which also covers a detached
      // fragment whose getActivity returns null.
      if (fragment.getActivity() instanceof PushActivity)
         ((PushActivity) fragment.getActivity()).showPushMessage(title,
               content);
   }

   static void showReport(ReportFragment fragment, KlineReport report) {
      // A null report leaves every view unchanged.
      if (null != report) {
         fragment.nameText.setText(report.getName());
         fragment.timeText.setText(report.getDate());
         fragment.profitText.setText(report.getProfit() + "");
         fragment.rateText.setText(report.getRate() + "");
         fragment.countText.setText(report.getCount() + "");
         fragment.amountText.setText(report.getAmount() + "");
         fragment.topView.setMainValue(report.getMainValue() + "");
         fragment.topView.setSubValue(report.getSubValue() + "");
         // Rates are multiplied by 100 before Tool.formatDou2, so a stored 0.05 is shown as a
         // value near 5.
         Double userRate = Tool.formatDou2(Double.valueOf(report.getUserRate()) * 100.0);
         String sign = "";
         // Only positive values get a plus sign; negatives already carry their minus and zero gets
         // none.
         if (userRate > 0) {
            sign += "+";
         }
         fragment.topView.setUserRate(sign + userRate);
         fragment.topView.setRateLabel("总平均收益率");
         fragment.topView.setCoinsLabel("金币:");
         Double allRate = Tool.formatDou2(Double.valueOf(report.getAllUserRate()) * 100.0);
         sign = "";
         if (allRate > 0) {
            sign += "+";
         }
         fragment.topView.setAllUserRate(sign + allRate);
         fragment.topView.setAllUserLabel("全体用户");
         fragment.topView.setCoins(Tool.formatDou2(Double.valueOf(report.getCoins()).doubleValue())
               + "");
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.fragment_report, container, false);
      // 初始化资源
      nameText = (TextView) rootView.findViewById(R.id.name_value);
      timeText = (TextView) rootView.findViewById(R.id.date_value);
      profitText = (TextView) rootView.findViewById(R.id.profit_value);
      rateText = (TextView) rootView.findViewById(R.id.rate_value);
      countText = (TextView) rootView.findViewById(R.id.count_value);
      amountText = (TextView) rootView.findViewById(R.id.amount_value);
      topView = (ReportTopView) rootView.findViewById(R.id.top_view);
      // The handler exists before the loader starts, so the loader has somewhere to post its
      // result.
      handler = new ReportHandler(this);
      context = this.getActivity();
      KlineReportLoader dataLoader = new KlineReportLoader(context, handler);
      dataLoader.start();
      return rootView;

   }
}
