package com.login.callback;

/**
 * Host of the log-in screens and the title bar, implemented by loginActivity.
 */
public interface LoginListener {
	void goBack();

	void login();

	void loginByType(String phone, String password);

	void register(String phone, String verifyCode, String password);

	void showAgreement();

	void showForgetPassword();

	void showRegister();

	void showResetPassword(String phone, String verifyCode);
}
