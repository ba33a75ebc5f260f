/*
 * Shared by all three register inputs: after any edit it copies every field's text into the
 * fragment and restyles the two buttons from the new lengths.
 */
package com.solvotro.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterTextWatcher
  implements TextWatcher
{
  final RegisterFragment2 fragment;

  RegisterTextWatcher(RegisterFragment2 paramRegisterFragment)
  {
    this.fragment = paramRegisterFragment;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    this.fragment.phone = this.fragment.phoneInput.getText().toString();
    this.fragment.codeText = this.fragment.codeInput.getText().toString();
    this.fragment.password = this.fragment.passwordInput.getText().toString();
    // In this watcher the code button only ever gets its active background, and only while no
    // countdown runs; RegisterHandler2 handles the countdown styling.
    if ((this.fragment.phone.length() == 11) && (!this.fragment.counting.booleanValue()))
      this.fragment.sendCodeButton.setBackgroundResource(R.drawable.get_sms_bg);
    // E.g. an 11-digit phone, a 5-character code and a 6-character password fail the code test, so
    // the plain background is set.
    if ((this.fragment.phone.length() == 11) && (this.fragment.codeText.length() > 5) && (this.fragment.password.length() > 5))
    {
      this.fragment.submitButton.setBackgroundResource(R.drawable.register_login_selector);
      return;
    }
    this.fragment.submitButton.setBackgroundResource(R.drawable.btn_gradient_bule);
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
