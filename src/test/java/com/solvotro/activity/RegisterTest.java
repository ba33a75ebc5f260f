package com.solvotro.activity;

import static com.solvotro.activity.LoginTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.server.GameServer;
import com.solvotro.ui.WebFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Registration with an SMS code, and the forgotten-password reset. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Before
	public void server() throws Exception {
		GameServer.start();
		// Drops the user left by an earlier test, so registration and reset build a new one.
		UserInfo.instance = null;
	}

	@After
	public void reset() {
		GameServer.answer("UserRegisterByMobile", null);
		GameServer.answer("UserResetPassword", null);
	}

	static void type(loginActivity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Clicks and waits for the toast that answers. */
	static String toastAfterClick(loginActivity a, int id) throws Exception {
		// Clearing the toasts first means the await returns only a toast raised by this click, not
		// one left from an earlier step.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		return Ui.await(() -> ShadowToast.getTextOfLatestToast());
	}

	static String text(loginActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void registerWithCodeLogsIn() throws Exception {
		loginActivity login = LoginTest.loginForm();
		login.findViewById(R.id.btnRegister).performClick();
		// The register form is swapped in after the click, so its phone field is polled for rather
		// than read at once.
		assertNotNull(Ui.await(() -> login.findViewById(R.id.phone_num)));

		type(login, R.id.phone_num, "23800000000");
		// 23800000000 is refused as a phone number. PHONE passes and starts the 120 s countdown,
		// which reads 119 after its first tick.
		assertEquals("请填写正确的联系方式!", toastAfterClick(login, R.id.get_code));
		type(login, R.id.phone_num, PHONE);
		login.findViewById(R.id.get_code).performClick();
		// the 120 s countdown runs on the button
		assertNotNull(Ui.await(() -> text(login, R.id.get_code).equals("119秒以后重发") ? "" : null));

		login.findViewById(R.id.agreement).performClick();
		// The agreement opens in WebFragment's web view with the protocol URL. goBack then returns
		// to the register form with its code field.
		assertEquals(ServerUrls.registProtocolUrl,
				Ui.await(() -> shadowOf(WebFragment.webView).getLastLoadedUrl()));
		login.goBack();
		assertNotNull(Ui.await(() -> login.findViewById(R.id.identify_num)));

		type(login, R.id.identify_num, "123456");
		type(login, R.id.password_et2, "secret1");
		// Result codes 2 and 8 from the registration call each map to their own toast.
		GameServer.answer("UserRegisterByMobile", "<result>2</result>");
		assertEquals("验证码不对或是过期", toastAfterClick(login, R.id.register_btn));
		GameServer.answer("UserRegisterByMobile", "<result>8</result>");
		assertEquals("验证码超时", toastAfterClick(login, R.id.register_btn));
		// the code goes as typed, its leading zero too (the reply's token here is the code sent)
		type(login, R.id.identify_num, "012345");
		String replies = new String(Files.readAllBytes(Paths.get("stubs/server/replies.xml")), StandardCharsets.UTF_8);
		GameServer.answer("UserRegisterByMobile", replies.replaceAll("(?s).*<UserRegisterByMobile>(.*?)</UserRegisterByMobile>.*", "$1")
				.replace("token-${mobile}", "${authcode}"));
		login.findViewById(R.id.register_btn).performClick();
		StartTest.next(login, MainActivity.class);
		assertEquals("012345", UserInfo.getInstance(login).getToken());
	}

	@Test
	public void anUntouchedFormIsRefused() throws Exception {
		loginActivity login = LoginTest.loginForm();
		login.findViewById(R.id.btnRegister).performClick();
		assertNotNull(Ui.await(() -> login.findViewById(R.id.phone_num)));
		// An empty phone is refused before any request. No assertion follows the register click on
		// the empty form, so the test only requires that it does not throw.
		assertEquals("内容不能为空", toastAfterClick(login, R.id.get_code));
		login.findViewById(R.id.register_btn).performClick();
	}

	@Test
	public void aWrongPhoneNumberReturnsToTheLoginForm() throws Exception {
		loginActivity login = LoginTest.loginForm();
		login.findViewById(R.id.btnRegister).performClick();
		assertNotNull(Ui.await(() -> login.findViewById(R.id.phone_num)));
		type(login, R.id.phone_num, PHONE);
		type(login, R.id.identify_num, "123456");
		type(login, R.id.password_et2, "secret1");
		GameServer.answer("UserRegisterByMobile", "<result>1</result>");
		// Result 1 gives the wrong-phone toast, after which the login form, with edit_phone,
		// replaces the register form.
		assertEquals("手机号不对", toastAfterClick(login, R.id.register_btn));
		assertNotNull(Ui.await(() -> login.findViewById(R.id.edit_phone)));
		assertNull(login.findViewById(R.id.phone_num));
	}

	@Test
	public void forgottenPasswordIsResetAndLogsIn() throws Exception {
		loginActivity login = LoginTest.loginForm();
		// hintText opens the forgotten-password form. After a code is requested, a changed phone
		// makes submit refuse the pair, and only the original phone moves on to the new-password
		// form.
		login.findViewById(R.id.hintText).performClick();
		assertNotNull(Ui.await(() -> login.findViewById(R.id.input_phone_number)));
		type(login, R.id.input_phone_number, PHONE);
		login.findViewById(R.id.btn_verify_code).performClick();
		assertNotNull(Ui.await(() -> text(login, R.id.btn_verify_code).endsWith("秒以后重发") ? "" : null));
		type(login, R.id.input_code, "123456");
		type(login, R.id.input_phone_number, "13900000000");
		assertEquals("手机号或验证码不匹配", toastAfterClick(login, R.id.btn_submit));
		type(login, R.id.input_phone_number, PHONE);
		login.findViewById(R.id.btn_submit).performClick();
		assertNotNull(Ui.await(() -> login.findViewById(R.id.password_et)));

		type(login, R.id.password_et, "newpass1");
		type(login, R.id.password_et2, "newpass2");
		// Two different passwords are refused locally. Result 3 from UserResetPassword gives the
		// code-error toast, and with the normal reply the reset logs in.
		assertEquals("密码格式或二次密码不一致", toastAfterClick(login, R.id.confirm));
		type(login, R.id.password_et2, "newpass1");
		GameServer.answer("UserResetPassword", "<result>3</result>");
		assertEquals("验证码错误", toastAfterClick(login, R.id.confirm));
		GameServer.answer("UserResetPassword", null);
		login.findViewById(R.id.confirm).performClick();
		StartTest.next(login, MainActivity.class);
	}
}
