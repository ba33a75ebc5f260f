/*
 * Forwards every PopupWindow dismissal to the owning popup's onDismissed hook, whether or not
 * BasePopup.dismiss caused it.
 */
package com.solvotro.base.order;

import android.widget.PopupWindow;

final class PopupDismissListener
	implements PopupWindow.OnDismissListener
{

    PopupDismissListener(BasePopup basepopup)
    {
        popup = basepopup;
    }

    @Override
    public final void onDismiss()
    {
        popup.onDismissed();
    }

    final BasePopup popup;
}
