/*
 * Shows the user's stock report. onCreateView binds the views, creates a ReportHandler3 and starts
 * a StockReportThread. The handler's reply calls showReport, which fills in the counts, the
 * ReportTopView header and two holding rows, and then calls share. Ratios arrive as fractions and
 * are scaled by 100 and passed through Tool.formatDou2 before they are shown.
 */
package com.solvotro.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fragment.host.ActivityCallback;
import com.solvotro.base.ReportData;
import com.solvotro.base.ReportHolding;
import com.solvotro.service.Tool;
import com.solvotro.task.StockReportThread;
import com.solvotro.view.ReportTopView;

import java.util.List;

public final class ReportFragment3 extends Fragment
{
  private View rootView;
  LinearLayout firstRow;
  LinearLayout secondRow;
  TextView holding1Name;
  TextView holding1Code;
  TextView holding1Count;
  TextView holding1Change;
  TextView holding1Percent;
  TextView holding1Background;
  TextView holding2Name;
  TextView holding2Code;
  TextView holding2Count;
  TextView holding2Change;
  TextView holding2Percent;
  TextView holding2Background;
  TextView rankText;
  TextView totalText;
  TextView countText;
  TextView percentText;
  TextView winText;
  TextView loseText;
  TextView totalLabel;
  ReportData report;
  Context context;
  private Handler handler;
  ReportTopView topView;
  List holdings;

  /**
   * Only a host that implements ActivityCallback receives the share text; otherwise nothing
   * happens.
   */
  void share(String title, String text)
  {
    if ((getActivity() instanceof ActivityCallback)) {
      ((ActivityCallback)getActivity()).setShareInfo(title, text);
    }
  }

  void showReport(ReportData report)
  {
    int i = 0;
    this.rankText.setText(String.valueOf(report.getProfitCount()));
    this.totalText.setText("/" + report.getStockCount());
    this.countText.setText(String.valueOf(report.getProfitCount()));
    this.totalLabel.setText("你共持有过" + report.getStockCount() + "只股票");
    // Integer percentage with truncation; a stock count of zero leaves 0 and avoids dividing by
    // zero. Example: 7 profitable out of 9 gives 700 / 9 = 77, shown as "77%".
    if (report.getStockCount() != 0) {
      i = report.getProfitCount() * 100 / report.getStockCount();
    }

    this.percentText.setText(new StringBuilder(String.valueOf(i)).append("%").toString());
    this.winText.setText(String.valueOf(report.getWinTotal()));
    this.loseText.setText(String.valueOf(report.getLossTotal()));
    this.topView.setTitle(String.valueOf(report.getTitle()));
    this.topView.setSubtitle(String.valueOf(report.getSubtitle()));
    // The yield fraction is scaled to a percent, and "+" is added only when the value is positive,
    // since negatives already carry a minus. Example: 0.1234 becomes 12.34 before rounding and is
    // shown as "+12.34".
    Double localDouble1 = Tool.formatDou2(Double.valueOf(100.0D * Double.valueOf(report.getTotalYield()).doubleValue()));
    String str1 = "";
    if (localDouble1.doubleValue() > 0.0D) {
      str1 = new StringBuilder(String.valueOf(str1)).append("+").toString();
    }
    this.topView.setYield(str1 + localDouble1);
    this.topView.setYieldLabel("我的总收益率");
    this.topView.setProfitLabel("总盈亏:");
    // Total profit gets the same scaling by 100 and the same sign rule as the yield.
    localDouble1 = Tool.formatDou2(Double.valueOf(100.0D * Double.valueOf(report.getTotalProfit()).doubleValue()));
    String str2 = "";
    if (localDouble1.doubleValue() > 0.0D) str2 = new StringBuilder(String.valueOf(str2)).append("+").toString();
    this.topView.setProfit(str2 + localDouble1);
    this.topView.setUsersLabel("全体用户");
    // The beat ratio is scaled to a percent but gets no sign prefix.
    localDouble1 = Tool.formatDou2(Double.valueOf(100.0D * Double.valueOf(report.getBeatRatio()).doubleValue()));

    this.topView.setUsersValue(String.valueOf(localDouble1));
    // size() is called on the result, so the report must supply a non-null holdings list.
    this.holdings = report.getHoldings();

    // the two rows are only shown when exactly two holdings are reported
    if (this.holdings.size() != 2) {
      this.firstRow.setVisibility(View.GONE);
      this.secondRow.setVisibility(View.GONE);
    } else {
      List holdingList = this.holdings;

      this.firstRow.setVisibility(View.VISIBLE);
      this.secondRow.setVisibility(View.VISIBLE);

      ReportHolding holding = (ReportHolding)holdingList.get(0);

      // A code equal to the literal anyType{} blanks both the name and the code.
      if (holding.getCode().equals("anyType{}")) {
        this.holding1Name.setText("");
        this.holding1Code.setText("");
      } else {
        this.holding1Name.setText(holding.getName());
        this.holding1Code.setText(holding.getCode());
      }

      this.holding1Count.setText(String.valueOf(holding.getCount()));
      // first row: holding with a non-negative change
      if (Double.valueOf(holding.getChange()) >= 0.0D) {
        localDouble1 = Tool.formatDou2(Double.valueOf(holding.getChange()));
        // The percent is scaled by 100 here, as in the second row.
        Double localDouble2 = Tool.formatDou2(Double.valueOf(Tool.formatDou2(Double.valueOf(100.0D * Double.valueOf(holding.getPercent()).doubleValue()))));
        if (localDouble1.doubleValue() > 0.0D) {
          this.holding1Change.setTextColor(getResources().getColor(R.color.red));
          this.holding1Percent.setTextColor(getResources().getColor(R.color.red));
          this.holding1Change.setText("+" + localDouble1);
          this.holding1Percent.setText(localDouble2 + "%");
          this.holding1Background.setBackground(getResources().getDrawable(R.color.red));
        }
        else if (localDouble1.doubleValue() < 0.0D) {
          this.holding1Change.setTextColor(getResources().getColor(R.color.green));
          this.holding1Percent.setTextColor(getResources().getColor(R.color.green));
          this.holding1Background.setBackground(getResources().getDrawable(R.color.green));
          this.holding1Change.setText("" + localDouble1);
          this.holding1Percent.setText(localDouble2 + "%");
        }
        else {
          this.holding1Change.setTextColor(getResources().getColor(R.color.white));
          this.holding1Percent.setTextColor(getResources().getColor(R.color.white));
          this.holding1Background.setBackground(getResources().getDrawable(R.color.red));
        }
      } else {
        this.firstRow.setVisibility(View.GONE);
      }
      holding = (ReportHolding)holdingList.get(1);

      if (holding.getCode().equals("anyType{}")) {
        this.holding2Name.setText("");
        this.holding2Code.setText("");
      } else {
        this.holding2Name.setText(holding.getName());
        this.holding2Code.setText(holding.getCode());
      }

      this.holding2Count.setText(String.valueOf(holding.getCount()));
      // The raw strings are set first; the non-zero branches below replace them with formatted
      // values, and a change of zero keeps the raw strings.
      this.holding2Change.setText(holding.getChange());
      this.holding2Percent.setText(holding.getPercent());
      // second row: holding with a non-positive change
      if (Double.valueOf(holding.getChange()).doubleValue() <= 0.0D) {
        localDouble1 = Tool.formatDou2(Double.valueOf(holding.getChange()));
        Double localDouble2 = Tool.formatDou2(Double.valueOf(100.0D * Double.valueOf(holding.getPercent()).doubleValue()));
        if (localDouble1.doubleValue() > 0.0D) {
          this.holding2Change.setTextColor(getResources().getColor(R.color.red));
          this.holding2Percent.setTextColor(getResources().getColor(R.color.red));
          this.holding2Background.setBackground(getResources().getDrawable(R.color.red));
          this.holding2Change.setText("+" + localDouble1);
          this.holding2Percent.setText(localDouble2 + "%");
        }
        else if (localDouble1.doubleValue() < 0.0D) {
          this.holding2Change.setTextColor(getResources().getColor(R.color.green));
          this.holding2Percent.setTextColor(getResources().getColor(R.color.green));
          this.holding2Background.setBackground(getResources().getDrawable(R.color.green));
          this.holding2Change.setText("" + localDouble1);
          this.holding2Percent.setText(localDouble2 + "%");
        } else {
          this.holding2Change.setTextColor(getResources().getColor(R.color.white));
          this.holding2Percent.setTextColor(getResources().getColor(R.color.white));
          this.holding2Background.setBackground(getResources().getDrawable(R.color.green));
        }
      } else {
        this.secondRow.setVisibility(View.GONE);
      }
    }
  }
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = paramLayoutInflater.inflate(R.layout.fragment_report3, paramViewGroup, false);
    this.topView = ((ReportTopView)this.rootView.findViewById(R.id.stock_top));
    this.rankText = ((TextView)this.rootView.findViewById(R.id.profit_num));
    this.totalText = ((TextView)this.rootView.findViewById(R.id.stock_num));
    this.countText = ((TextView)this.rootView.findViewById(R.id.profit_num1));
    this.percentText = ((TextView)this.rootView.findViewById(R.id.profit_point));
    this.winText = ((TextView)this.rootView.findViewById(R.id.buy_sum));
    this.loseText = ((TextView)this.rootView.findViewById(R.id.sell_sum));
    this.holding1Name = ((TextView)this.rootView.findViewById(R.id.stock_name));
    this.holding1Code = ((TextView)this.rootView.findViewById(R.id.stock_code));
    this.holding1Count = ((TextView)this.rootView.findViewById(R.id.stock_owner_day));
    this.holding1Change = ((TextView)this.rootView.findViewById(R.id.profit_money));
    this.holding1Percent = ((TextView)this.rootView.findViewById(R.id.stock_profit));
    this.holding2Name = ((TextView)this.rootView.findViewById(R.id.min_stock_name));
    this.holding2Code = ((TextView)this.rootView.findViewById(R.id.min_stock_code));
    this.holding2Count = ((TextView)this.rootView.findViewById(R.id.min_stock_owner_day));
    this.holding2Change = ((TextView)this.rootView.findViewById(R.id.min_profit_money));
    this.holding2Percent = ((TextView)this.rootView.findViewById(R.id.min_stock_profit));
    this.totalLabel = ((TextView)this.rootView.findViewById(R.id.total_stock));
    this.firstRow = ((LinearLayout)this.rootView.findViewById(R.id.maxprofitLine));
    this.secondRow = ((LinearLayout)this.rootView.findViewById(R.id.minprofitline));
    this.holding1Background = ((TextView)this.rootView.findViewById(R.id.max_color));
    this.holding2Background = ((TextView)this.rootView.findViewById(R.id.min_color));
    // A new handler and a new fetch on every view creation; this fragment keeps no cached report
    // between views.
    this.handler = new ReportHandler3(this);
    this.context = getActivity();
    new StockReportThread(this.context, this.handler).start();
    return this.rootView;
  }
}
