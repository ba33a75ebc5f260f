/*
 * Click handler for the smiley grid: it turns the tapped image name into a smiley appended to the
 * chat input or, for the delete key, removes the smiley or single character before the cursor.
 * Nothing happens while the tool panel is visible, and any exception, such as a name with no
 * matching field, is caught and dropped, so the click then has no effect.
 */
package com.solvotro.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.solvotro.base.adapter.ImageNameAdapter;
import com.solvotro.service.SmileUtils;

import java.lang.reflect.Field;

final class SmileyItemClickListener implements AdapterView.OnItemClickListener {
    SmileyItemClickListener(ChatFragment chatFragment, ImageNameAdapter imageNameAdapter) {
        super();
        this.fragment = chatFragment;
        this.adapter = imageNameAdapter;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        String imageName = (String) this.adapter.getItem(position);
        try {
            if(fragment.toolPanel.getVisibility() == View.VISIBLE){
            	
            }else{
                if (imageName != "delete_expression") { // 不是删除键，显示表情
                    // The image name is looked up by reflection as a public field of SmileUtils,
                    // and that field's string is rendered by getSmiledText before it is appended.
                    Class faceClz = Class.forName("com.solvotro.service.SmileUtils");
                    Field imageNameField = faceClz.getField(imageName);
                    fragment.messageInput.append(SmileUtils.getSmiledText(fragment.context,
                    		(String) imageNameField.get(Integer.valueOf(position))));
                } else {
                    if (!TextUtils.isEmpty(fragment.messageInput.getText())) {
                        int selectionStart = fragment.messageInput.getSelectionStart(); // 获取光标的位置
                        // At cursor 0 there is nothing before the cursor, so nothing is deleted.
                        if (selectionStart > 0) {
                            String subtext = fragment.messageInput.getText().toString().substring(0, selectionStart);
                            // Example: text "ab[k]" with the cursor at 5 has its last '[' at 2 and
                            // the candidate "[k]"; if SmileUtils knows that key the whole span
                            // 2..5 goes, otherwise only index 4 is removed.
                            int imageNameStart = subtext.lastIndexOf("[");   // 获取最后一个表情的位置
                            if (imageNameStart != -1) {
                                CharSequence cs = subtext.substring(imageNameStart, selectionStart);
                                if (SmileUtils.containsKey(cs.toString())){ // 判断是不是表情
                                	fragment.messageInput.getEditableText().delete(imageNameStart, selectionStart);
                                }
                                	
                                else
                                	fragment.messageInput.getEditableText().delete(selectionStart - 1, selectionStart);
                            }
                            else {
                            	fragment.messageInput.getEditableText().delete(selectionStart - 1, selectionStart);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private final ImageNameAdapter adapter;
    final ChatFragment fragment;
}
