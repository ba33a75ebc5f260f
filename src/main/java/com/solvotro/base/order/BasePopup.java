/*
 * Base for full-screen popups. The constructor inflates a shared layout, wraps it in a PopupWindow
 * and hands it to the subclass's initViews. Showing goes through show2, which here only makes the
 * window focusable and is overridden to actually display it. dismiss undoes that focus, and any
 * dismissal reaches onDismissed through PopupDismissListener.
 */
package com.solvotro.base.order;

import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.solvotro.R;
import com.solvotro.service.DataApplication;

public abstract class BasePopup
    implements View.OnKeyListener
{

    public BasePopup()
    {
        // Called from the superclass constructor, before subclass field initializers or the
        // subclass constructor body run. Fields set here or in initViews must have no
        // initializers, which would overwrite them.
        initSize();
        View view = LayoutInflater.from(DataApplication.instance()).inflate(R.layout.base, null);
        view.setOnKeyListener(this);
        view.setFocusableInTouchMode(true);
        // A width and height of -1 mean MATCH_PARENT on both sides.
        popupWindow = new PopupWindow(view, -1, -1, true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.setInputMethodMode(1);
        popupWindow.setSoftInputMode(32);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setFocusable(false);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        initViews(view);
    }

    protected abstract void initSize();

    protected abstract void initViews(View view);

    public void onDismissed()
    {
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        return false;
    }

    public void show2(int i, int j, int k)
    {
        popupWindow.setFocusable(true);
    }

    public final void showAtCenter()
    {
        show2(17, 0, 0);
    }

    public final void dismiss()
    {
        if(popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
            popupWindow.setFocusable(false);
        }
        System.gc();
    }

    protected PopupWindow popupWindow;
    protected int popupWidth;
    protected int popupHeight;
    private static ColorDrawable background = new ColorDrawable(0x90000000);

}
