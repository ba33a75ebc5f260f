// Stand-in for the community SDK's com.umeng.comm.ui.activities.FeedDetailActivity, a feed's page (extra "feed"): an empty page.
package com.umeng.comm.ui.activities;

import android.app.Activity;

public class FeedDetailActivity extends Activity {
}
