/*
 * Shows a menu of three ItemView rows, each with a fixed icon, and forwards a tap on a row to one
 * of three methods of the host activity through ActivityCallback. onCreateView sets the icons and
 * registers this fragment as the listener for each row, and onClick dispatches by view id.
 */
package com.solvotro.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fragment.host.ActivityCallback;
import com.solvotro.R;
import com.solvotro.view.ItemView;

public final class MenuFragment extends Fragment implements android.view.View.OnClickListener {

    private View rootView;
    private ItemView firstItem;
    private ItemView secondItem;
    private ItemView thirdItem;

    public MenuFragment() {
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Rows 1 and 2 need the host activity to implement ActivityCallback, because they cast
            // without the instanceof check that row 3 makes.
            case R.id.menuItem1:
                ((ActivityCallback) getActivity()).showProductIntro();
                break;

            case R.id.menuItem2:
                ((ActivityCallback) getActivity()).showTradeRules();
                break;

            case R.id.menuItem3:
                if (getActivity () instanceof ActivityCallback)
                	((ActivityCallback) getActivity()).showFriendCircleHelp();
            	break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout parameters; the fragment
        // manager attaches the returned view.
        rootView = inflater.inflate(R.layout.activity_funcmenu, container, false);
        firstItem = (ItemView) rootView.findViewById(R.id.menuItem1);
        secondItem = (ItemView) rootView.findViewById(R.id.menuItem2);
        thirdItem = (ItemView) rootView.findViewById(R.id.menuItem3);
        firstItem.setIcon(R.drawable.itemview_first);
        secondItem.setIcon(R.drawable.itemview_second);
        thirdItem.setIcon(R.drawable.itemview_third);
        firstItem.setOnClickListener(this);
        secondItem.setOnClickListener(this);
        thirdItem.setOnClickListener(this);
        return rootView;
    }
}
