/*
 * Runs the login flow's results on the main thread, keyed by message code. Error codes close any
 * progress dialog and toast the message text. Code 5 sets the server base URL before the version
 * check. Code 6 reloads the saved account and may sign in again by its key. Code 7 clears the
 * stored token before the form appears.
 */
package com.solvotro.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solvotro.config.ServerConfig;
import com.solvotro.task.LoginByTypeThread;

import java.util.List;

/**
 * 登录UI主线程消息处理
 * 
 */
final class LoginMessageHandler extends Handler {
	final loginActivity activity;

	LoginMessageHandler(loginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			loginActivity.startLoginInfoRequest(activity);
			break;
		case -1:
			// clearProgress runs only when a progress dialog exists.
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				loginActivity.clearProgress(activity);
			}
			String text = (String) msg.obj;
			Toast.makeText(activity, text,
					Toast.LENGTH_SHORT).show();
			break;
		case -2:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				loginActivity.clearProgress(activity);
			}
			text = (String) msg.obj;
			Toast.makeText(activity, text,
					Toast.LENGTH_SHORT).show();
			break;
		case -3:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				loginActivity.clearProgress(activity);
			}
			// Codes -3, 12 and 88 also call showLogin after closing the dialog.
			loginActivity.showLogin(activity);
			text = (String) msg.obj;
			Toast.makeText(activity, text,
					Toast.LENGTH_SHORT).show();
			break;
		// Code -5 only toasts, leaving any progress dialog open.
		case -5:
			text = (String) msg.obj;
			Toast.makeText(activity, text,
					Toast.LENGTH_SHORT).show();
			break;
		case -4:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				loginActivity.clearProgress(activity);
			}
			text = (String) msg.obj;
			Toast.makeText(activity, text,
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			loginActivity.enterMain(activity);
			break;
		case 2:
			activity.login();
			break;
		case 3:
			List<List<String>> usersInfo = (List<List<String>>) msg.obj;
			loginActivity.saveRecordList(activity, usersInfo);
			loginActivity.enterMain(activity);
			break;
		case 4:
			String url = (String) msg.obj;
			loginActivity.showMessageDialog(activity, url);
			break;
		case 5:
			// dataMap is filled by LoginStockFetchThread, which sends code 5 only when parsing
			// gave a map and serverstatus is not 2.
			ServerConfig.setBaseUrl((String) activity.dataMap
					.get("serverlist"));
			activity.versionChecker.check(activity.dataMap,activity.handler);
			break;
		case 6:
			activity.manager.load();
			// Automatic sign-in runs only for a non-empty stored user key with login type 1. The
			// thread gets the account, 2, imei, an empty string and the key. Otherwise the login
			// form shows.
			if (!activity.manager.getUserKey().equals("")
					&& activity.manager.getLoginType() == 1) {
				new LoginByTypeThread(activity, activity.handler,
						activity.manager.getAccount(), 2, activity.imei,
						"", activity.manager.getUserKey()).start();
			} else {
				loginActivity.showLogin(activity);
			}
			break;
		case 7:
			// The empty token is saved, not just set, before showLogin, so the stored copy is
			// cleared too.
			activity.manager.setToken("");
			activity.manager.save();
			loginActivity.showLogin(activity);
			break;
		case 8:
			url = (String) msg.obj;
			loginActivity.showMessageDialog(activity, url);
			break;
		case 11:
			// Code 11 comes from LoginDelayedSendThread after its half-second wait.
			String url1 = (String) msg.obj;
			activity.agreementFragment.setUrl(url1);
			break;
		case 12:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				loginActivity.clearProgress(activity);
			}
			loginActivity.showLogin(activity);
			text = (String) msg.obj;
			Toast.makeText(activity, text,
					Toast.LENGTH_SHORT).show();
			break;
		case 88:// 网络异常
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				loginActivity.clearProgress(activity);
			}
			loginActivity.showLogin(activity);
			// Code 88 uses a fixed text and ignores msg.obj.
			Toast.makeText(activity, "网络异常",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
