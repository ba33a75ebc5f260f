/*
 * Pager adapter over a list of page views. Each page is added to the pager when it is created and
 * removed when it is destroyed, and the page view itself serves as the key object.
 */
package com.solvotro.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * PageAdapter
 * 
 */
public final class ArrayPagerAdapter extends PagerAdapter {
	private ArrayList pages;

	public ArrayPagerAdapter(ArrayList pages) {
		this.pages = pages;
	}

	@Override
	public final void destroyItem(View v, int position, Object arg) {
		((ViewPager) v).removeView((View) pages.get(position));
	}

	@Override
	public final int getCount() {
		// A null list counts as zero pages.
		if (pages != null) {
			return pages.size();
		}
		return 0;
	}

	/**
	 * The page is inserted at index 0, ahead of the pager's existing children.
	 */
	@Override
	public final Object instantiateItem(View v, int position) {
		((ViewPager) v).addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View v, Object o) {
		// An identity match works because instantiateItem returns the page view as its key.
		return v == o;
	}

}
