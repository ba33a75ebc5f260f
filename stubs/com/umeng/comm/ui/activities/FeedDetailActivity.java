// Stand-in for the community SDK's com.umeng.comm.ui.activities.FeedDetailActivity, a feed's page (extra "feed"): the feed's author and text.
package com.umeng.comm.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.comm.core.beans.FeedItem;

public class FeedDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FeedItem feed = getIntent().getParcelableExtra("feed");
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		TextView author = new TextView(this);
		author.setText(feed.creator.name);
		TextView text = new TextView(this);
		text.setText(feed.text);
		page.addView(author);
		page.addView(text);
		setContentView(page);
	}
}
