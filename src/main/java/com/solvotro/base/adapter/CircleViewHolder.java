/*
 * Holds the buttons and text views of one circle row for reuse.
 */
package com.solvotro.base.adapter;

import android.widget.Button;
import android.widget.TextView;

public final class CircleViewHolder {
	Button joinButton;
	Button quitButton;
	public TextView titleText;
	public TextView countText;
}
