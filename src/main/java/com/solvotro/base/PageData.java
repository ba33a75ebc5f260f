/*
 * Carries one page of results: a title, a count and two raw lists, items and extras. The lists are
 * kept as given, with no copying or checks, and count is set on its own, so it need not match
 * either list's size.
 */
package com.solvotro.base;

import java.util.List;

public final class PageData {
	private String title;
	private int count;
	private List items;
	private List extras;
	
	public final String getTitle() {
		return title;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final int getCount() {
		return count;
	}

	public final void setExtras(List extras) {
		this.extras = extras;
	}

	public final List getItems() {
		return items;
	}

	public final List getExtras() {
		return extras;
	}
}
