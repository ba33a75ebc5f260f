/*
 * Holds process-wide static state and helpers for the app. It records itself as a singleton when
 * created and keeps a list of activities so that exit() can finish them all and kill the process.
 * It converts between pixels and density-independent pixels using the display density. Any
 * uncaught exception is handled by relaunching the welcome screen.
 */
package com.solvotro.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.solvotro.activity.WelcomeActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class DataApplication extends Application implements Thread.UncaughtExceptionHandler {

  /**
   * Set in onCreate. instance() and both conversion helpers read it, so they must not be called
   * before the application is created.
   */
  private static DataApplication instance;
 
  public static Handler  handler1;
  
  /*奖励的金币数*/
  public	static	int	RewardGold=0;
  /**刚刚升级*/
  public    static  int newparty=0;
  
  public static String stockCode;
  public static long DisplayTimeBetweenTwoKline=1950;
  /**
   * 保存当前进程的activity
   */
	public static ArrayList activityList = new ArrayList();
	public static int	klineid=0;
	public static	int	Klinepackageid=0;
	public	static	int index=1 ;
	/**指纹验证图片*/
	public	static	Bitmap	fingure=null;
	/**判断是不是添加过指纹验证人脸识别*/
	public	static	int	isFingure=0;
	
	public	static	int	playcnt=0;
	
	public	static String imgurl="";
	public	static	String	downimguid="";
	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
		// Any uncaught exception restarts the app from the welcome screen.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}



	/**
	 * @Description: 添加Activity到容器中
	 */
	public static void addActivity(Activity activity)
	{
		activityList.add(activity);
	}

		/**
	 * @Description:调用此方法退出系统
	 */
	public static void exit()
	{
		Activity activity;
		// The update clause finishes the activity that the body has just read, so each listed
		// activity is finished once before the process is killed.
		for(Iterator iterator = activityList.iterator();iterator.hasNext();
			activity.finish())
			activity = (Activity)iterator.next();

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/***
	 * @Description: 获取系统实例
	 * @return 
	 */
	public static DataApplication instance(){
		return instance;
	}

	public static int  px2dip(float  dippixels)
    {
        float   density;
        density = instance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value: 45 px at density 2.0 gives
        // 22.5 + 0.5 = 23.
        return  (int)((dippixels / density) + 0.5F);
    }
  
    public static int  dip2px(float  dip)
    {
        float   density;
        density = instance().getResources().getDisplayMetrics().density;
        // Same rounding: 10 dip at density 1.5 gives 15.0 + 0.5, which truncates to 15.
        return (int)(dip * density + 0.5F);
    }


	@Override  
	public void uncaughtException(Thread t, Throwable e) {  
		// restart from the welcome screen
		Intent intent = new Intent(this,WelcomeActivity.class);
		// NEW_TASK is required because the start comes from the application context, not from an
		// activity. CLEAR_TOP drops any activities above an existing welcome screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		// Killing the process ensures the crashed process does not keep running after the restart
		// request.
		android.os.Process.killProcess(android.os.Process.myPid());
	}  
	
	
	
}
