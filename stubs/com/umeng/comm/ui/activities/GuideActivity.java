// Stand-in for the community SDK's com.umeng.comm.ui.activities.GuideActivity, the page after sign-in: an empty page.
package com.umeng.comm.ui.activities;

import android.app.Activity;

public class GuideActivity extends Activity {
}
