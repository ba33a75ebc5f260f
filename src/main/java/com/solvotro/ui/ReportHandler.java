/*
 * Routes KlineReportLoader results into ReportFragment: what 0 stores the KlineReport in
 * reportData and shows it, what 4 shows a data-error toast, and what 5 a connection-failure toast.
 * Codes 0 and 4 also raise the same push notice, while 5 does not.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.KlineReport;

final class ReportHandler extends Handler {
   final ReportFragment fragment;

   ReportHandler(ReportFragment reportFragment) {
      this.fragment = reportFragment;
   }

   @Override
   public final void handleMessage(Message msg) {
      switch (msg.what) {
      case 0:
         fragment.reportData = (KlineReport) msg.obj;
         ReportFragment.showReport(fragment, fragment.reportData);
         ReportFragment.showPushMessage(fragment, "个人报告分析汇总",
               "每天分析报告，助你提高投资能力。");

         break;
      case 4:
         Toast.makeText(fragment.context, "数据异常", Toast.LENGTH_SHORT).show();
         ReportFragment.showPushMessage(fragment, "个人报告分析汇总",
               "每天分析报告，助你提高投资能力。");

         break;
      case 5:
         Toast.makeText(fragment.context, "网络异常,连接服务器失败！",
               Toast.LENGTH_SHORT).show();
         break;
      }
   }
}
