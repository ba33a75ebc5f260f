/*
 * Text watcher for a BsControlView that keeps only previousText, the field's text as it stood just
 * before the latest edit; the other two callbacks do nothing.
 */
package com.solvotro.view;

import android.text.Editable;
import android.text.TextWatcher;

final class PriceWatcher
  implements TextWatcher
{
  String previousText;
  final BsControlView view;

  PriceWatcher(BsControlView paramBsControlView)
  {
    this.view = paramBsControlView;
    // Starts empty, so previousText is never null before the first edit.
    this.previousText = "";
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Stores a String copy of the text taken before the change.
    this.previousText = ("" + paramCharSequence);
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
