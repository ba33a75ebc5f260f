/*
 * Shows a three-page swipe-through introduction. onCreate inflates the three page layouts and
 * stores them in display order. It hands them to a pager adapter and registers the activity as the
 * pager's page-change listener. It then wires the start button on the last page to a listener
 * built with this activity. The three page-change callbacks have empty bodies.
 */
package com.solvotro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.solvotro.base.adapter.ArrayPagerAdapter;

import java.util.ArrayList;

/**
 * 这是引导界面，加载第一次使用画面
 */
public class GuideActivity extends Activity implements OnPageChangeListener {

	private ViewPager pager;
	private View firstPage,secondPage,thirdPage;
	/**
	 * Raw list of the three page views in the order they are swiped; the adapter is built from it.
	 */
	private ArrayList pageViews;
	private Button startButton;
	
	
	/** (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		
		pager=(ViewPager)findViewById(R.id.guidePages);
		LayoutInflater inflater = LayoutInflater.from(this);		
		// Inflated with a null parent, so each page gets attached only when the pager adds it.
		firstPage=inflater.inflate(R.layout.guide_page1, null);
		secondPage=inflater.inflate(R.layout.guide_page2, null);
		thirdPage=inflater.inflate(R.layout.guide_page3, null);
		
		
		//存放页面View
		pageViews=new ArrayList();
		pageViews.add(firstPage);
		pageViews.add(secondPage);
		pageViews.add(thirdPage);
		
		// The listener is registered before the adapter is set, so it is in place for the first
		// page.
		pager.setOnPageChangeListener(this);
		pager.setAdapter(new ArrayPagerAdapter(pageViews));
		
		// The button is looked up inside the third page's view, not the activity layout, so it
		// appears only on the last page.
		startButton=(Button)thirdPage.findViewById(R.id.guide_start_Btn);
		startButton.setOnClickListener(new GuideStartListener(GuideActivity.this));
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int arg0) {
		
	}

}
