// Stand-in for the community SDK's com.umeng.comm.ui.activities.UserInfoActivity, a user's page (extras "user", "type_class"): an empty page.
package com.umeng.comm.ui.activities;

import android.app.Activity;

public class UserInfoActivity extends Activity {
}
