/*
 * Completion callback for media playback, bound to a chat adapter; it keeps the adapter, but its
 * onCompletion does nothing.
 */
package com.solvotro.base.adapter;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final ChatMessageAdapter adapter;
	PlaybackCompletionListener(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onCompletion(MediaPlayer paramMediaPlayer) {
	}
}
