/*
 * Handles taps in the emoji grid. A normal item is looked up by name as a public field of
 * SmileUtils, and its value is turned into styled text that is appended to inputEdit. The
 * delete_expression item removes the token or single character before the cursor. Nothing happens
 * while inputBar is visible, and any exception, such as an unknown field name, is swallowed
 * silently.
 */
package com.solvotro.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.solvotro.base.adapter.ImageNameAdapter;
import com.solvotro.service.SmileUtils;

import java.lang.reflect.Field;

final class SmileItemClickListener implements AdapterView.OnItemClickListener {
    @SuppressWarnings("rawtypes")
	SmileItemClickListener(ChatFragment2 chatFragment, ImageNameAdapter adapter)
    {
    	this.chatFragment = chatFragment;
      this.adapter = adapter;
    }
    
    @SuppressWarnings("synthetic-access")
	public void onItemClick(AdapterView parent, View view, int position, long id)
    {
      String item = (String)this.adapter.getItem(position);
      int visibility;
      try
      {
        visibility = this.chatFragment.inputBar.getVisibility();
        // 0 is View.VISIBLE, so emoji taps act only while the input bar is hidden or gone.
        if (visibility == 0)
          return;
       if (item != "delete_expression") {
            Field field = Class.forName("com.solvotro.service.SmileUtils").getField(item);
            this.chatFragment.inputEdit.append(SmileUtils.getSmiledText(this.chatFragment.context, (String)field.get(Integer.valueOf(position))));
        } else {
          if (TextUtils.isEmpty(this.chatFragment.inputEdit.getText()))
            return;
          int selectionStart = this.chatFragment.inputEdit.getSelectionStart();
          // With the cursor at position 0 there is nothing before it, so nothing is deleted.
          if (selectionStart > 0)
          {
            String beforeCursor = this.chatFragment.inputEdit.getText().toString().substring(0, selectionStart);
            // Example: text hi[smile] with the cursor at the end gives lastIndex 2 and tail
            // [smile]; if SmileUtils knows that key, all 7 characters go, otherwise only the final
            // one.
            int lastIndex = beforeCursor.lastIndexOf("[");
            if (lastIndex != -1)
            {
              String tail = beforeCursor.substring(lastIndex, selectionStart).toString();
              if (SmileUtils.containsKey(tail))
                this.chatFragment.inputEdit.getEditableText().delete(lastIndex, selectionStart);
              else
                this.chatFragment.inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
            }
            else
            {
            	// With no opening bracket before the cursor, only one character is removed.
            	this.chatFragment.inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
            }
          }
        }
      }
      catch (Exception exception)
      {
      }
    }

	@SuppressWarnings({ "synthetic-access", "rawtypes" })
	private final ImageNameAdapter adapter;
	@SuppressWarnings("synthetic-access")
	final ChatFragment2 chatFragment;
  }
