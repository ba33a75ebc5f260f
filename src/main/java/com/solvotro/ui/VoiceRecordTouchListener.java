/*
 * Drives press-to-talk on the voice button. A press while recordState is 1 starts recording to a
 * file named from the start time in milliseconds plus .amr, then sets state 2. A release or cancel
 * in state 2 stops recording and does one of three things: discards the file, rejects a clip under
 * one second with a short hint, or adds the clip to the local list and uploads it. Moving the
 * finger above the view's top edge sets cancelPending. Touches are acted on only when external
 * storage exists and inGame is true.
 */
package com.solvotro.ui;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.solvotro.R;
import com.solvotro.base.ChatMessage;

import java.io.File;

/**
 * Press-to-talk recorder. recordState is 1 when idle and 2 while recording, so a lift is acted on
 * only after a matching press.
 */
final class VoiceRecordTouchListener implements View.OnTouchListener {
    VoiceRecordTouchListener(ChatFragment2 chatFragment)
    {
      this.chatFragment = chatFragment;
    }
    
    @SuppressWarnings("synthetic-access")
	public boolean onTouch(View view, MotionEvent event)
    {
      boolean isVoicePressed = false;
      // Checked on every event: without external storage each touch shows a toast and false is
      // returned, so the event is not consumed.
      if (!Environment.getExternalStorageDirectory().exists())
        Toast.makeText(this.chatFragment.context, "No SDCard", Toast.LENGTH_LONG).show();
      else {
    	  if (this.chatFragment.inGame){
    		  int[] recordLocation = new int[2];
    		  chatFragment.hintText.getLocationInWindow(recordLocation);
    		  int[] panelLocation = new int[2];
    		  chatFragment.sendPanel.getLocationInWindow(panelLocation);
    		  // Requiring recordState 1 stops a second DOWN from starting another recording while
    		  // one is running.
    		  if ((event.getAction() == MotionEvent.ACTION_DOWN) && (this.chatFragment.recordState == 1))
    		  {
    			  if (!Environment.getExternalStorageDirectory().exists())
    			  {
    				  Toast.makeText(this.chatFragment.context, "No SDCard", Toast.LENGTH_LONG).show();
    				  return isVoicePressed;
    			  }
    			  chatFragment.hintText.setBackgroundResource(R.drawable.voice_to_press);
    			  chatFragment.bottomBar.setVisibility(View.VISIBLE);        
    			  chatFragment.emojiPanelContainer.setVisibility(View.VISIBLE);
    			  chatFragment.moreAppsPanel.setVisibility(View.GONE);
    			  chatFragment.keyboardHintPanel.setVisibility(View.GONE);
    			  // After 300 ms ShowHintRunnable swaps the emoji container for moreAppsPanel,
    			  // unless a too-short release has set tooShortShown by then.
    			  chatFragment.mainHandler.postDelayed(new ShowHintRunnable(this), 300L);                    
    			  chatFragment.albumIcon.setVisibility(View.VISIBLE);
    			  chatFragment.sendPanel.setVisibility(View.GONE);
    			  chatFragment.recordStartTime = System.currentTimeMillis();
    			  // Example: a start time of 123456 ms gives the name 123456.amr, and the release
    			  // branch reuses this name to delete or upload the file.
    			  chatFragment.voiceFileName = (new StringBuilder(String.valueOf(chatFragment.recordStartTime))).append(".amr").toString();
    			  ChatFragment2.startRecording(chatFragment, chatFragment.voiceFileName);
    			  
    			  // Set only after startRecording, so the release branch below matches only a
    			  // recording that was actually started.
    			  chatFragment.recordState = 2;
    		  }
    		  else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && (this.chatFragment.recordState == 2))
    		  {
    			  chatFragment.hintText.setBackgroundResource(R.drawable.voice_to_normal);
    			  // cancelPending is set when the finger moves above the view, meaning a cancel.
    			  // The recording is stopped and its file deleted.
    			  // A gesture taken over by the system (ACTION_CANCEL) discards the recording too.
    			  if (chatFragment.cancelPending || event.getAction() == MotionEvent.ACTION_CANCEL){
    				  chatFragment.bottomBar.setVisibility(View.GONE);
    				  chatFragment.albumIcon.setVisibility(View.VISIBLE);
    				  chatFragment.sendPanel.setVisibility(View.GONE);
                      ChatFragment2.stopRecording(chatFragment);
                      // State returns to 1 on both release paths, so the next press can start a
                      // new recording.
                      chatFragment.recordState = 1;
                      // Looks for the clip at the external storage root under voiceFileName and
                      // deletes it if present.
                      File audioFile = new File(Environment.getExternalStorageDirectory() + "/" + chatFragment.voiceFileName);
                      if (audioFile.exists()) {
                          audioFile.delete();
                      }
    			  }
    			  else{
    				  chatFragment.moreAppsPanel.setVisibility(View.GONE);
    				  ChatFragment2.stopRecording(chatFragment);
    				  chatFragment.recordEndTime = System.currentTimeMillis();
    				  chatFragment.recordState = 1;
    				  // Whole seconds by integer division: a 1,800 ms hold gives 1, while a 950 ms
    				  // hold gives 0 and counts as too short.
    				  int i = (int)((chatFragment.recordEndTime - chatFragment.recordStartTime) / 1000L);
    				  if (i <= 0){
    					  chatFragment.tooShortShown = true;
    					  chatFragment.emojiPanelContainer.setVisibility(View.GONE);
    					  chatFragment.moreAppsPanel.setVisibility(View.GONE);
    					  chatFragment.keyboardHintPanel.setVisibility(View.VISIBLE);
            			  // Shows the too-short hint and hides it 500 ms later. tooShortShown
            			  // stops ShowHintRunnable from reopening panels meanwhile.
            			  chatFragment.mainHandler.postDelayed(new RecordHintResetRunnable(this), 500L);
            			  // Returns false here, before isVoicePressed is set, unlike the other
            			  // paths through this method.
            			  return isVoicePressed;
    				  }
    				  else {
    					  ChatMessage chatMessage = new ChatMessage();
    					  
    					  chatMessage.setDisplayTime(ChatFragment2.currentTimeText());    
    					  chatMessage.setUserId(chatFragment.userInfo.getUserId());
    					  chatMessage.setUserName(chatFragment.userInfo.getUserName());
    					  final long millis = System.currentTimeMillis();
    					  chatMessage.setTimestamp((new StringBuilder(String.valueOf(millis))).toString());
    					  chatMessage.setReceived(false);
    					  chatMessage.setFigureKey(chatFragment.userInfo.getFigureKey());
    					  // Duration is stored as seconds followed by a double quote, so 3 becomes
    					  // 3".
    					  chatMessage.setDuration((new StringBuilder(String.valueOf(i))).append("\"").toString());
    					  chatMessage.setFileName(chatFragment.voiceFileName);  
    					  chatMessage.setAvatar(chatFragment.userInfo.getImageName());
    					  // The clip is shown and uploaded only when mqttClient exists and is
    					  // connected; otherwise only a toast appears and the file stays on
    					  // storage.
    					  if ((chatFragment.mqttClient != null) && (chatFragment.mqttClient.isConnected()))
    					  {
    						  chatFragment.chatRoom.addMessage(chatMessage);
    						  chatFragment.messageAdapter.notifyDataSetChanged();
    						  chatFragment.messageList.setSelection(chatFragment.messageList.getCount() - 1);
    						  chatFragment.bottomBar.setVisibility(View.GONE);
    						  File audioFile = new File(Environment.getExternalStorageDirectory() + "/" + chatFragment.voiceFileName);
    						  // uploadVoice receives the whole-second length computed above.
    						  ChatFragment2.uploadVoice(chatFragment, audioFile, i);
    					  }else {
    						  Toast.makeText(chatFragment.getActivity(), "网络异常,无法发送", Toast.LENGTH_SHORT).show();
    					  }
    				  }
    			  }
    		  }else if (event.getAction() == MotionEvent.ACTION_MOVE){
    			  // Y is relative to this view, so a negative value means the finger is above its
    			  // top edge; this arms cancel mode, and the release then discards the recording.
    			  if (event.getY() < 0.0F){
    				  Animation outAnimation = AnimationUtils.loadAnimation(chatFragment.context, R.anim.push_left_out);
    				  Animation inAnimation = AnimationUtils.loadAnimation(chatFragment.context, R.anim.push_left_in);
    				  chatFragment.albumIcon.setVisibility(View.GONE);
    				  chatFragment.sendPanel.setVisibility(View.VISIBLE);
    				  chatFragment.sendPanel.setBackgroundResource(R.drawable.lan_waves_bg);
    				  // This second background immediately replaces the one set on the previous
    				  // line.
    				  chatFragment.sendPanel.setBackgroundResource(R.drawable.hong_waves_bg);
    				  chatFragment.cameraIcon.startAnimation(outAnimation);
    				  chatFragment.cameraIcon.startAnimation(inAnimation);
    				  chatFragment.cancelPending = true;
    			  }
    			  else{
    				  // Sliding back down clears cancelPending, so releasing now sends the clip
    				  // again.
    				  chatFragment.cancelPending = false;
    			  }
    		  }else {         
    			  // Any other action, including UP or CANCEL while idle, restores the album icon
    			  // and hides the send panel.
    			  chatFragment.albumIcon.setVisibility(View.VISIBLE);
    			  chatFragment.sendPanel.setVisibility(View.GONE);
    			  chatFragment.sendPanel.setBackgroundResource(0);
    		  }
    	  }
    	  // Returns true, consuming the event, whenever external storage exists, even when inGame
    	  // is false.
    	  isVoicePressed = true;
      }
      return isVoicePressed;
    }

	final ChatFragment2 chatFragment;
  }
