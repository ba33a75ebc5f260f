/*
 * Handles the report thread's replies. what=0 carries ReportData to draw and builds share text
 * with the beat ratio as a percent. 4 shows a data error toast and sets fixed share text, and 5
 * shows only a network error toast; other codes are ignored.
 */
package com.solvotro.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.base.ReportData;
import com.solvotro.service.Tool;

final class ReportHandler3 extends Handler
{
  final ReportFragment3 owner;

  ReportHandler3(ReportFragment3 paramReportFragment3)
  {
    this.owner = paramReportFragment3;
  }

  @Override
  public final void handleMessage(Message paramMessage) {
    switch (paramMessage.what) {
    case 0:
      this.owner.report = ((ReportData)paramMessage.obj);
      this.owner.showReport(this.owner.report);
      // Example: a beat ratio of 0.8 becomes 80.0 before formatDou2 and is placed before the "%"
      // in the share text.
      this.owner.share("有了个人报告，再也不担心股票亏钱了。", "我战胜了全国" + Tool.formatDou2(Double.valueOf(100.0D * Double.valueOf(this.owner.report.getBeatRatio()).doubleValue())) + "%的小伙伴哦。");
      break;
    case 4:
      Toast.makeText(this.owner.context, "数据异常", Toast.LENGTH_SHORT).show();
      this.owner.share("有了个人报告，再也不担心股票亏钱了。", "我战胜了全国50%%的小伙伴哦。");
      break;
    case 5:
      Toast.makeText(this.owner.context, "网络异常,连接服务器失败！", Toast.LENGTH_SHORT).show();
    }
  }
}
