/*
 * Hosts the login flow: a title-bar fragment on top and one container that swaps between the
 * login, register, forgot-password, reset-password and agreement screens. The listener callbacks
 * start background threads for IMEI login, registration and typed login, each given handler, and
 * show a single progress dialog. Moving forward pushes the screen to return to and its title onto
 * two parallel stacks, and goBack pops them, finishing the activity when they are empty. onCreate
 * must run before any callback, because the callbacks use fragmentManager, titleBar and handler.
 */
package com.solvotro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotro.base.UserInfo;
import com.solvotro.base.activity.BaseFragmentActivity;
import com.solvotro.config.ServerUrls;
import com.solvotro.database.KlineDao;
import com.solvotro.database.model.CommunityData;
import com.solvotro.service.VersionChecker;
import com.solvotro.task.LoginByTypeThread;
import com.solvotro.task.RegisterByMobileThread;
import com.solvotro.task.StockInfoUpdater;
import com.solvotro.task.UserLoginThread;
import com.solvotro.ui.LoginFragment;
import com.solvotro.ui.RegisterFragment2;
import com.solvotro.ui.ResetPasswordFragment;
import com.solvotro.ui.ShareFragment;
import com.solvotro.ui.VerifyCodeFragment;
import com.solvotro.ui.WebFragment;
import com.solvotro.util.Settings;
import com.solvotro.view.ProgressHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class loginActivity extends BaseFragmentActivity implements
		com.login.callback.LoginListener {
	/**
	 * Device id from TelephonyManager, read in onCreate. It may be null or empty, and
	 * loginWithImei treats both as failure.
	 */
	String imei;
	ShareFragment titleBar;
	LoginFragment loginFragment;
	private RegisterFragment2 registerFragment;
	private VerifyCodeFragment forgetFragment;
	private ResetPasswordFragment resetFragment;

	LinearLayout fragmentContainer;
	RelativeLayout contentLayout;
	public Handler handler;
	FragmentManager fragmentManager;
	Fragment currentFragment;

	/**
	 * fragmentStack and titleStack are pushed and popped together, so index i of one matches index
	 * i of the other. Both are created on the first push.
	 */
	private ArrayList fragmentStack;
	private ArrayList titleStack;
	private Fragment lastFragment;
	private String lastTitle;
	Dialog dialog;
	Settings settings;
	UserInfo manager;
	KlineDao recordStore;
	VersionChecker versionChecker = new VersionChecker(this);

	WebFragment agreementFragment;

	/* fragment显示方式，带动画效果 */
	private void showFragment(Fragment fragment) {
		// Replaces whatever the container holds, with a slide-in-from-right animation. It pushes
		// nothing, so callers push the screen they leave themselves.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_from_right,
				R.anim.slide_out_from_left);
		transaction.replace(R.id.fragmentcontainer, fragment);
		transaction.commit();
	}

	/**
	 * Records the screen to return to and its title; goBack pops them in reverse order.
	 */
	private void pushFragment(Fragment fragment, String title) {
		if (fragmentStack == null)
			fragmentStack = new ArrayList();
		if (titleStack == null)
			titleStack = new ArrayList();
		fragmentStack.add(fragment);
		titleStack.add(title);
	}

	/**
	 * Reads the bundled raw JSON and takes its data array. It stores one CommunityData per
	 * element, with the element's uniqueCode as the stock code and the element's whole JSON text
	 * as the day list; a data array of 3 elements gives 3 records. Insertion happens only after
	 * the loop, so any JSONException, including one from an empty string, is printed and nothing
	 * is inserted.
	 */
	static void saveStockCodes(loginActivity activity, KlineDao dao) {
		String json = activity.readRawJson();
		try {
			JSONArray jsonArray = new JSONObject(json).getJSONArray("data");
			int length = jsonArray.length();
			List list = new ArrayList();
			for (int i = 0; i < length; i++) {
				CommunityData stockCode = new CommunityData();
				stockCode.setStockCode(jsonArray.getJSONObject(i).getString(
						"uniqueCode"));
				stockCode.setDayList(jsonArray.getString(i));
				list.add(stockCode);
			}
			dao.insertSpecialKlines(list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a message dialog whose confirm button is handled by LoginCancelClickListener. The new
	 * dialog replaces any earlier one held in activity.dialog.
	 */
	static void showMessageDialog(loginActivity activity, String message) {
		Activity context;
		// 取最顶层的父 Activity 作为对话框的 context
		for (context = activity; context.getParent() != null; context = context
				.getParent()) {
		}
		activity.dialog = new Dialog(context, R.style.prompt_dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null);
		activity.dialog.setContentView(view);
		TextView confirmButton = (TextView) view.findViewById(R.id.yes);
		((TextView) view.findViewById(R.id.propt_msg)).setText(message);
		Window window = activity.dialog.getWindow();
		confirmButton.setOnClickListener(new LoginCancelClickListener(activity));
		// Touches outside the dialog do not close it.
		activity.dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Moves the dialog 100 pixels up from the position its gravity gives it.
		attributes.y = -100;
		window.setAttributes(attributes);
		activity.dialog.show();
	}

	/**
	 * Creates the DAO here if it is still null, then saves the list through it.
	 */
	static void saveRecordList(loginActivity activity, List list) {
		if (activity.recordStore == null)
			activity.recordStore = new KlineDao(activity);
		activity.recordStore.saveStocks(list);
	}

	/**
	 * Only loginFragment hides the back button and the hint; any other fragment shows them.
	 */
	final void setCurrentFragment(Fragment fragment) {
		currentFragment = fragment;
		if (currentFragment == loginFragment) {
			titleBar.setBackVisible(false);
			titleBar.setHintVisible(false);
		} else {
			titleBar.setBackVisible(true);
			titleBar.setHintVisible(true);
		}
	}

	/**
	 * Only drops the reference without dismissing, so the next showProgress creates a new dialog.
	 */
	static void clearProgress(loginActivity activity) {
		activity.progressDialog = null;
	}

	/**
	 * Does nothing if login is already the current screen.
	 */
	static void showLogin(loginActivity activity) {
		if (activity.currentFragment == null
				|| activity.currentFragment != activity.loginFragment) {
			FragmentTransaction transaction = activity.fragmentManager
					.beginTransaction();
			if (activity.loginFragment != null)
				transaction.hide(activity.loginFragment);
			// The first time, the fragment container is revealed and the content layout hidden.
			if (activity.fragmentContainer.getVisibility() == View.GONE) {
				activity.fragmentContainer.setVisibility(View.VISIBLE);
				activity.contentLayout.setVisibility(View.GONE);
			}
			// The first call adds the fragment; later calls put it back in place of the screen shown.
			if (activity.loginFragment == null) {
				activity.loginFragment = new LoginFragment();
				transaction.add(R.id.fragmentcontainer, activity.loginFragment);
				transaction.commit();
			} else {
				transaction.replace(R.id.fragmentcontainer, activity.loginFragment).show(activity.loginFragment).commit();
			}
			activity.titleBar.setTitle("登录");
			activity.setCurrentFragment(activity.loginFragment);
		}
	}

	static void startLoginInfoRequest(loginActivity activity) {
		new StockInfoUpdater(activity, activity.handler).start();
	}

	/**
	 * Closes and drops the progress dialog, opens MainActivity, and finishes this activity so Back
	 * does not return to login.
	 */
	static void enterMain(loginActivity activity) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}

	/**
	 * Reads the raw JSON resource into a buffer sized by available() in a single read. On any
	 * failure it returns the empty string.
	 */
	final String readRawJson() {
		String res = "";
		try {
			InputStream in = getResources().openRawResource(
					R.raw.test_stock_json);
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Without an IMEI it shows a toast and finishes instead of starting the login thread.
	 */
	final void loginWithImei() {
		if (imei != null && !"".equals(imei)) {
			new UserLoginThread(loginActivity.this, handler, imei).start();
		} else {
			Toast.makeText(loginActivity.this, "无法获取IMEI", Toast.LENGTH_SHORT)
					.show();
			finish();
		}
	}

	/**
	 * One progress dialog shared by the login, register and typed-login paths; null means none has
	 * been created.
	 */
	ProgressHelper progressDialog;

	/**
	 * Creates and shows a dialog only when none exists, so repeated requests share one.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = ProgressHelper.create();
			progressDialog.show(this);
		}
	}

	public final void loadStockList() {
		LoginStockFetchThread stockFetchThread = new LoginStockFetchThread(
				this);
		stockFetchThread.start();
	}

	// 注册
	@Override
	public final void register(String phone, String verifyCode, String password) {
		// The thread reports to handler, and the progress dialog is shown right after the thread
		// starts.
		RegisterByMobileThread registerThread = new RegisterByMobileThread(
				loginActivity.this, handler, phone, verifyCode, imei, password);
		registerThread.start();
		showProgress();
	}

	/**
	 * The reset screen is created once and given the phone and code. The forgot-password screen is
	 * pushed so Back returns to it.
	 */
	@Override
	public final void showResetPassword(String phone, String verifyCode) {
		if (resetFragment == null)
			resetFragment = new ResetPasswordFragment();
		resetFragment.setCredentials(phone, verifyCode);
		titleBar.setTitle("重置密码");
		showFragment(resetFragment);
		pushFragment(forgetFragment, "忘记密码");
		setCurrentFragment(resetFragment);
	}

	/**
	 * Pops one screen and its title and shows them with a slide-in-from-left animation; if either
	 * stack is empty, it finishes the activity. After showForgetPassword the stacks hold
	 * loginFragment and its title, so Back returns to login and leaves both stacks empty. The last
	 * fields are cleared after use, so nothing carries over to the next pop.
	 */
	@Override
	public final void goBack() {
		int size = fragmentStack != null ? fragmentStack.size() : 0;
		int size2 = titleStack != null ? titleStack.size() : 0;
		if (size == 0 || size2 == 0) {
			lastFragment = null;
			lastTitle = "";
		} else {
			lastFragment = (Fragment) fragmentStack.get(size - 1);
			System.out.println("lastFragment" + lastFragment);
			lastTitle = (String) titleStack.get(size2 - 1);
			System.out.println("lastTitle" + lastTitle);
			fragmentStack.remove(size - 1);
			titleStack.remove(size2 - 1);
		}
		if (lastFragment != null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_in_from_left,
					R.anim.slide_out_from_right);
			transaction.replace(R.id.fragmentcontainer, lastFragment);
			transaction.commit();
			titleBar.setTitle(lastTitle);
			setCurrentFragment(lastFragment);
			lastFragment = null;
			lastTitle = "";
		} else {
			this.finish();
		}
	}

	/**
	 * Passes type 3, the IMEI and the literal "token" along with the credentials, then shows
	 * progress.
	 */
	@Override
	public final void loginByType(String pId, String password) {
		LoginByTypeThread loginByTypeThread = new LoginByTypeThread(loginActivity.this, handler,pId, 3, imei, password,"token");	 
		loginByTypeThread.start();
		showProgress();
	}

	// 忘记密码
	@Override
	public final void showForgetPassword() {
		// The forgot-password screen is created once and reused. Login is pushed so Back returns
		// to it.
		if (forgetFragment == null)
			forgetFragment = new VerifyCodeFragment();
		titleBar.setTitle("忘记密码");
		showFragment(forgetFragment);
		pushFragment(loginFragment, "登录");
		setCurrentFragment(forgetFragment);
	}

	// 登录
	@Override
	public final void login() {
		loginWithImei();
		showProgress();
	}

	@Override
	public final void showRegister() {
		// The register screen is created once and reused. Login is pushed so Back returns to it.
		if (registerFragment == null)
			registerFragment = new RegisterFragment2();

		titleBar.setTitle("注册");
		showFragment(registerFragment);
		pushFragment(loginFragment, "登录");
		setCurrentFragment(resetFragment);
	}

	@Override
	public final void showAgreement() {
		// The agreement screen is shown, and the protocol URL goes to LoginDelayedSendThread
		// rather than being loaded here. Register is pushed so Back returns to it, and
		// currentFragment is left unchanged.
		String url = ServerUrls.registProtocolUrl;
		if (agreementFragment == null) {
			agreementFragment = new WebFragment();
		}
		showFragment(agreementFragment);
		LoginDelayedSendThread delayedSendThread = new LoginDelayedSendThread(
				this, url);
		delayedSendThread.start();
		titleBar.setTitle("注册协议");
		pushFragment(registerFragment, "注册");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.login);
		fragmentManager = getSupportFragmentManager();
		// getDeviceId can return null, which loginWithImei handles by finishing.
		imei = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
				.getDeviceId();
		fragmentContainer = (LinearLayout) findViewById(R.id.addtopfragment);
		contentLayout = (RelativeLayout) findViewById(R.id.content_view);
		manager = UserInfo.getInstance(this);
		settings = new Settings(this);
		recordStore = new KlineDao(this);

		// LoginCheckThread gets this activity and runs alongside the rest of setup.
		new LoginCheckThread(this).start();

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// The title bar goes in the top container, while the screens go in fragmentcontainer.
		titleBar = new ShareFragment();
		transaction.replace(R.id.addtopfragment, titleBar);
		transaction.commit();
		// handler must exist before any callback runs, because each login and register thread is
		// given it.
		handler = new LoginMessageHandler(this);
		loadStockList();
	}

	/**
	 * Static, so one value is shared by every instance of this activity.
	 */
	static boolean isLoaded = false;
	HashMap dataMap;
	InputStream rawStream = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through goBack, which returns one screen or finishes. The event is consumed so
		// the default Back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
