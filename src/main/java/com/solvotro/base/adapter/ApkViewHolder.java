/*
 * Holds the child views of one APK row so a recycled row need not look them up again.
 */
package com.solvotro.base.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ApkViewHolder {
	public ImageView icon;
	public Button downloadButton;
	public Button detailButton;
	public TextView nameText;
	public TextView infoText;
}
