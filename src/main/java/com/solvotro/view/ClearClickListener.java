/*
 * Click handler that empties its EditCancel's text field on every tap by setting its text to an
 * empty string.
 */
package com.solvotro.view;

import android.view.View;

final class ClearClickListener
  implements View.OnClickListener
{
  final EditCancel editCancel;

  ClearClickListener(EditCancel paramEditCancel)
  {
    this.editCancel = paramEditCancel;
  }

  public final void onClick(View paramView)
  {
    this.editCancel.editText.setText("");
  }
}
