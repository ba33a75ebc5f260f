/*
 * Text watcher bound to an EditCancel whose three callbacks all have empty bodies, so changes to
 * the watched text run no code here.
 */
package com.solvotro.view;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearWatcher
  implements TextWatcher
{
  final EditCancel cancel;

  ClearWatcher(EditCancel paramEditCancel)
  {
    this.cancel = paramEditCancel;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
