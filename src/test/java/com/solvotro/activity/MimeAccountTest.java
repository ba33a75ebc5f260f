/*
 * Opens the "me" pages of MimeMainActivity and checks account details, the avatar change, the
 * nickname, the password, phone binding, the moving-average settings, the help pages and log-out.
 * Its static helpers are public for use by other tests. logIn writes the user straight to
 * preferences, and open builds a MainActivity, clicks the row at ITEMS[type], builds
 * MimeMainActivity from the started intent and waits until a fragment's view is inside
 * fragment_layout. Tests that override UserModifyPassword or UserBindMobile leave them for the
 * @After method to drop.
 */
package com.solvotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.base.UserInfo;
import com.solvotro.server.GameServer;
import com.solvotro.service.DataApplication;
import com.solvotro.ui.MaSettingsFragment;
import com.solvotro.ui.WebFragment;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.impl.CommunitySDKImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "Me", part 1: personal information, moving-average settings, help and log-out. */
@RunWith(RobolectricTestRunner.class)
public class MimeAccountTest {
	/**
	 * Shown masked as the first three digits, four asterisks and the last four: 138****5678.
	 */
	public static final String PHONE = "13812345678";

	/**
	 * A logged-in user: id 10001, "Trader1", figure 1, no uploaded avatar, with the given phone
	 * bound ("0" for none, as the server sends).
	 */
	public static UserInfo logIn(String phone) {
		Context app = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the getInstance call below already finds these values.
		app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("uid", "10001")
				.putString("name", "Trader1").putString("token", "tok1").putString("figureKey", "1")
				.putInt("Gold", 1000).commit();
		// Clears the cached user and the avatar flag, so both are read fresh for this test.
		UserInfo.instance = null;
		DataApplication.isFingure = 0;
		UserInfo user = UserInfo.getInstance(app);
		user.getUserId();
		user.setMobile(phone);
		user.setImageName("null");
		return user;
	}

	/** The main screen's "me" rows, in the order of MimeMainActivity's pages. */
	static final int[] ITEMS = { R.id.main_mime_account, R.id.main_mime_gold, R.id.main_mime_report,
			R.id.main_mime_shop, R.id.main_mime_messages, R.id.main_mime_apps, R.id.main_mime_ma,
			R.id.main_mime_advice, R.id.main_mime_help };

	static CommunitySDKImpl community() {
		// The cast exposes the portrait and profile fields that the tests read after an upload or
		// a rename.
		return (CommunitySDKImpl) CommunityFactory.getCommSDK(RuntimeEnvironment.getApplication());
	}

	/** Opens "Me" page type from the main screen's row. */
	public static MimeMainActivity open(int type) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(ITEMS[type]).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		MimeMainActivity activity = Robolectric.buildActivity(MimeMainActivity.class, intent).setup().get();
		// Focus is reported by hand, because setup alone does not report it.
		activity.onWindowFocusChanged(true);
		// Returns true once fragment_layout is a ViewGroup with a child, and null before that, so
		// Ui.await keeps polling.
		Ui.await(() -> activity.findViewById(R.id.fragment_layout) instanceof ViewGroup
				&& ((ViewGroup) activity.findViewById(R.id.fragment_layout)).getChildCount() > 0 ? true : null);
		return activity;
	}

	/** Every text shown inside view, joined by "|". */
	public static String texts(View view) {
		// A TextView gives its own text plus "|", a ViewGroup joins its children's results in
		// order, and any other view gives "". A row whose last two TextViews show A and B
		// therefore ends with "|A|B|", which is what the phone checks rely on.
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "|";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}

	public static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
	}

	/** Waits until the latest toast is text. */
	public static void awaitToast(String text) throws Exception {
		// Ui.await only polls; the assertEquals after it fails the test if the toast never showed.
		Ui.await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Before
	public void server() throws Exception {
		GameServer.start();
	}

	@After
	public void reset() {
		GameServer.answer("UserModifyPassword", null);
		GameServer.answer("UserBindMobile", null);
	}

	@Test
	public void accountShowsIdNameAndMaskedPhone() throws Exception {
		logIn(PHONE);
		MimeMainActivity activity = open(0);
		assertEquals("个人信息", title(activity));
		assertTrue(texts(activity.findViewById(R.id.account_account_id)).contains("10001"));
		assertTrue(texts(activity.findViewById(R.id.account_account_normal)).contains("Trader1"));
		// 13812345678 is shown as 138****5678, marked as bound.
		assertTrue(texts(activity.findViewById(R.id.account_account_phone)).endsWith("|138****5678|已绑定|"));
	}

	@Test
	public void avatarFromAlbumIsCroppedSavedAndUploaded() throws Exception {
		UserInfo user = logIn(PHONE);
		// Clearing the portrait first shows that the upload below sets it.
		community().portrait = null;
		MimeMainActivity activity = open(0);
		activity.findViewById(R.id.account_account_avatar).performClick();
		// The avatar click opens a popup whose acc_album entry picks from the album.
		View album = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.acc_album);
		album.performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Answers the pick with a content URI, which makes the screen start a crop request; the
		// crop is answered with a 150 by 150 bitmap in "data".
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.parse("content://media/1")));
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));

		awaitToast("更换成功");
		assertNotNull(community().portrait);
		// The saved image name starts with the user id, and the avatar flag becomes 1.
		assertTrue(user.getImageName().startsWith("10001"));
		assertEquals(1, DataApplication.isFingure);
	}

	@Test
	public void nicknameLongerThanEightIsRefusedElseSavedAndBackToAccount() throws Exception {
		logIn(PHONE);
		MimeMainActivity activity = open(0);
		activity.findViewById(R.id.account_account_normal).performClick();
		Ui.await(() -> activity.findViewById(R.id.edit_name));
		assertEquals("修改昵称", title(activity));

		// "ABCDEFGHI" has 9 characters, one over the limit of 8.
		type(activity, R.id.et_search_input, "ABCDEFGHI");
		activity.findViewById(R.id.edit_name).performClick();
		assertEquals("名字不能长于8个字!", ShadowToast.getTextOfLatestToast());

		// Waits 600 ms before the second tap, as MatchGameTest.trade does.
		Thread.sleep(600);
		type(activity, R.id.et_search_input, "新名字");
		activity.findViewById(R.id.edit_name).performClick();
		awaitToast("修改成功");
		// The new name reaches both the community profile and preferences, and the screen goes
		// back to the account page.
		assertEquals("新名字", community().profile.name);
		assertEquals("新名字", RuntimeEnvironment.getApplication()
				.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("name", ""));
		assertEquals("个人信息", title(activity));
		assertNotNull(Ui.await(() -> activity.findViewById(R.id.account_account_id)));
	}

	@Test
	public void passwordChangeNeedsPhoneAValidMatchingPasswordAndTheRightOldOne() throws Exception {
		// "0" means no phone is bound, so changing the password is refused.
		logIn("0");
		MimeMainActivity noPhone = open(0);
		noPhone.findViewById(R.id.account_update_password).performClick();
		assertEquals("此登陆方式不支持修改密码", ShadowToast.getTextOfLatestToast());

		logIn(PHONE);
		MimeMainActivity activity = open(0);
		activity.findViewById(R.id.account_update_password).performClick();
		Ui.await(() -> activity.findViewById(R.id.oldpass));
		assertEquals("更改密码", title(activity));
		type(activity, R.id.oldpass, "oldpass1");
		// "new pass" contains a space, so the format check refuses it.
		type(activity, R.id.passwrod, "new pass");
		type(activity, R.id.newpass, "new pass");
		activity.findViewById(R.id.confirm).performClick();
		assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());

		// "newpass1" and "newpass2" differ, so the confirmation check refuses them.
		type(activity, R.id.passwrod, "newpass1");
		type(activity, R.id.newpass, "newpass2");
		activity.findViewById(R.id.confirm).performClick();
		assertEquals("二次密码不一致", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.newpass, "newpass1");
		// Server result 5 means the old password is wrong.
		GameServer.answer("UserModifyPassword", "<result>5</result>");
		activity.findViewById(R.id.confirm).performClick();
		awaitToast("密码验证错误");

		GameServer.answer("UserModifyPassword", null);
		activity.findViewById(R.id.confirm).performClick();
		awaitToast("修改成功");
		// On success the token becomes "token-" plus the new password.
		assertEquals("token-newpass1", UserInfo.getInstance(activity).getToken());
		assertEquals("个人信息", title(activity));
	}

	@Test
	public void phoneIsBoundWithTheCodeSentToIt() throws Exception {
		logIn("0");
		MimeMainActivity activity = open(0);
		activity.findViewById(R.id.account_account_phone).performClick();
		Ui.await(() -> activity.findViewById(R.id.phone_num));
		assertEquals("绑定手机", title(activity));
		type(activity, R.id.phone_num, "13900001111");
		activity.findViewById(R.id.get_code).performClick();
		// The code button's text changes to a countdown once the code has been sent.
		Ui.await(() -> ((TextView) activity.findViewById(R.id.get_code)).getText().toString().contains("秒以后重发") ? true : null);

		type(activity, R.id.identify_num, "123456");
		type(activity, R.id.password_et2, "secret1");
		// Server result 3 means the code is wrong.
		GameServer.answer("UserBindMobile", "<result>3</result>");
		activity.findViewById(R.id.register_btn).performClick();
		awaitToast("验证码错误");

		GameServer.answer("UserBindMobile", null);
		activity.findViewById(R.id.register_btn).performClick();
		awaitToast("绑定成功");
		Ui.await(() -> activity.findViewById(R.id.account_account_phone));
		// 13900001111 is shown as 139****1111 once bound.
		assertTrue(texts(activity.findViewById(R.id.account_account_phone)).endsWith("|139****1111|已绑定|"));
	}

	@Test
	public void maSettingsKeepExactlyThreeAndReset() throws Exception {
		logIn(PHONE);
		MimeMainActivity activity = open(6);
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout)
				instanceof MaSettingsFragment);
		// The defaults are MA5, MA10 and MA20 on and MA60 off, which makes three.
		assertTrue(prefs.getBoolean("MA5", false) && prefs.getBoolean("MA10", false)
				&& prefs.getBoolean("MA20", false) && !prefs.getBoolean("MA60", true));

		// A fourth is refused. Unticking MA5 leaves two, and saving is refused; ticking MA60 makes
		// three again, and saving stores MA60 on and MA5 off.
		activity.findViewById(R.id.ma60).performClick();
		assertEquals("只能选择三个指标，请先取消再选择", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.ma5).performClick();
		activity.findViewById(R.id.savel).performClick();
		assertEquals("请选择三个指标", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.ma60).performClick();
		activity.findViewById(R.id.savel).performClick();
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(prefs.getBoolean("MA60", false));
		assertFalse(prefs.getBoolean("MA5", true));

		// Reset restores the defaults in preferences.
		activity.findViewById(R.id.reset).performClick();
		assertTrue(prefs.getBoolean("MA5", false) && !prefs.getBoolean("MA60", true));
	}

	@Test
	public void helpItemsOpenTheirPagesAndBackReturnsToHelp() throws Exception {
		logIn(PHONE);
		MimeMainActivity activity = open(8);
		String[][] pages = { { "产品介绍", "product.html" }, { "交易规则", "traderule.html" },
				{ "好友圈说明", "friendsrule.html" } };
		int[] items = { R.id.menuItem1, R.id.menuItem2, R.id.menuItem3 };
		// Each help item must load its page into WebFragment, show its title, and then go back to
		// the help list.
		for (int i = 0; i < items.length; i++) {
			activity.findViewById(items[i]).performClick();
			String page = pages[i][1];
			// WebFragment.webView is static and stays null until the fragment has created it, so
			// the lambda checks for null first.
			assertNotNull(Ui.await(() -> WebFragment.webView != null
					&& String.valueOf(shadowOf(WebFragment.webView).getLastLoadedUrl()).contains(page) ? true : null));
			assertEquals(pages[i][0], title(activity));
			activity.findViewById(R.id.btnBack).performClick();
			Ui.await(() -> activity.findViewById(R.id.menuItem1));
			assertEquals("帮助", title(activity));
		}
	}

	@Test
	public void logoutClearsTheUserAndOpensLogin() throws Exception {
		logIn(PHONE);
		MimeMainActivity activity = open(0);
		// Confirming the dialog opens the log-in screen, clears uid and sets login type 0.
		activity.findViewById(R.id.account_exit_login).performClick();
		View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok);
		confirm.performClick();
		assertEquals(loginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", RuntimeEnvironment.getApplication()
				.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", ""));
		assertEquals(0, UserInfo.getInstance(activity).getLoginType());
	}
}
