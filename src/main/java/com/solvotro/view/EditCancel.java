/*
 * Search field with a clear button inflated from a layout. A ClearWatcher on the text and a
 * ClearClickListener on the button both receive this view. getText and setText go straight to the
 * inner EditText.
 */
package com.solvotro.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class EditCancel extends LinearLayout {
	/**
	 * Field initializers run before the constructor body, so the watcher already exists when it is
	 * attached.
	 */
	TextWatcher watcher = new ClearWatcher(this);
	ImageButton clearButton;
	EditText editText;
	public EditCancel(Context context) {
		this(context, null);
	}
	public EditCancel(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.bss_editcancel, this, true);
		clearButton = (ImageButton)findViewById(R.id.ib_search_cancel);
		editText = (EditText)findViewById(R.id.et_search_input);
		editText.addTextChangedListener(watcher);
		clearButton.setOnClickListener(new ClearClickListener(this));
	}
	public final String getText(){
		return this.editText.getText().toString();
	}
	public final void setText(String text){
		this.editText.setText(text);
	}
}
