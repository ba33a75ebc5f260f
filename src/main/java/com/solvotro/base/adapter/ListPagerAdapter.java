/*
 * Pager adapter over a list of page views. It works like ArrayPagerAdapter, except that getCount
 * needs a non-null list and pages are appended after the pager's existing children.
 */
package com.solvotro.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * PageAdapter
 * 
 */
public final class ListPagerAdapter extends PagerAdapter {
	private List pages;

	public ListPagerAdapter(List pages) {
		this.pages = pages;
	}

	@Override
	public final void destroyItem(View v, int position, Object arg) {
		((ViewPager) v).removeView((View) pages.get(position));
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final Object instantiateItem(View v, int position) {
		((ViewPager) v).addView((View) pages.get(position));
		return pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View v, Object o) {
		// An identity match works because the page view is its own key.
		return v == o;
	}

}
