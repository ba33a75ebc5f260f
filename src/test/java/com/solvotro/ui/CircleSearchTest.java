/*
 * Searches circles from the circle page's search section as user 10001 with IsInGroup 0, and reads
 * the first result's name, week profit and month bonus. Confirming the join dialog sets IsInGroup
 * to -1, the pending-application value. After that, tapping the result opens no dialog. The
 * UserInfo singleton is cleared at the start and at the end, so no login state leaks into other
 * tests.
 */
package com.solvotro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.activity.ComminityMainActivity;
import com.solvotro.activity.MainActivity;
import com.solvotro.base.UserInfo;
import com.solvotro.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Searching circles from the title bar and asking to join a result. */
@RunWith(RobolectricTestRunner.class)
public class CircleSearchTest {

	@Test
	public void searchAndJoin() throws Exception {
		GameServer.start();
		UserInfo.instance = null;
		UserInfo user = UserInfo.getInstance(RuntimeEnvironment.getApplication());
		user.setUserId("10001");
		user.setToken("t1");
		user.setIsInGroup(0);
		user.saveToPrefs();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// section waits out the page's half-second tap guard before tapping circle_search_uz and
		// then builds the screen it started.
		ComminityMainActivity activity = FriendCircleTest.section(main, FriendCircleTest.circlePage(main), R.id.circle_search_uz);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("搜索朋友圈", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
		((EditText) activity.findViewById(R.id.word)).setText("Gold");
		activity.findViewById(R.id.btnSearch).performClick();
		// The results list only gets an adapter once the search reply has been handled, so the
		// wait returns the filled list.
		ListView list = Ui.await(() -> {
			ListView l = activity.findViewById(R.id.circle_list);
			return l.getAdapter() != null ? l : null;
		});
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Gold traders", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("3.46%", ((TextView) row.findViewById(R.id.weekprofit)).getText().toString());
		assertEquals("800", ((TextView) row.findViewById(R.id.mouthbonus)).getText().toString());

		row.findViewById(R.id.btn_image).performClick();
		Dialog dialog = Ui.await(ShadowDialog::getLatestDialog);
		assertEquals("你是否要加入Gold traders", ((TextView) dialog.findViewById(R.id.dialog_tre)).getText().toString());
		dialog.findViewById(R.id.dialog_btn_conform_tv).performClick();
		// Polls for the pending value -1; the assert after it then fails with the expected value
		// if the wait ran out.
		Ui.await(() -> user.getIsInGroup() == -1 ? true : null);
		assertEquals(-1, user.getIsInGroup());

		// with an application pending, a result can no longer be tapped
		dialog.dismiss();
		// Resetting the shadow dialog means getLatestDialog is null unless the next tap opens a
		// new dialog.
		ShadowDialog.reset();
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_image).performClick();
		// Idling runs any posted work, so a dialog the tap had opened would already be recorded.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
		UserInfo.instance = null;
	}
}
