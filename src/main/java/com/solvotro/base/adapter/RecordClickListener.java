/*
 * Click handler for a chat voice message. Messages with an empty id are ignored. A recording with
 * no local file is fetched by FileDownloadTask, which plays it when done, while a stored one is
 * played at once.
 */
package com.solvotro.base.adapter;

import android.os.Environment;
import android.view.View;

import com.solvotro.base.ChatMessage;
import com.solvotro.config.ServerUrls;

final class RecordClickListener implements View.OnClickListener {
	private final ChatMessage user;
	final ChatMessageAdapter adapter;
	RecordClickListener(ChatMessageAdapter adapter, ChatMessage info) {
		this.adapter = adapter;
		this.user = info;
	}

	@Override
	public final void onClick(View paramView) {
		if (!"".equals(user.getId())) {

			// Download the recording first if it is not stored locally yet
			if ("".equals(user.getLocalFile())) {
				// The new name is the click time in milliseconds plus ".amr". FileDownloadTask
				// saves it on the message after a successful download, so a later click plays the
				// local copy.
				String s = new StringBuilder(String.valueOf(System
						.currentTimeMillis())).append(".amr").toString();
				new FileDownloadTask(adapter, s, user)
						.execute(new String[] { ServerUrls.dataInterfaceUrl });
			} else {
				// Builds the same path FileDownloadTask writes to: the external storage root, then
				// "/", then the stored name.
				ChatMessageAdapter.playVoice(adapter,
						new StringBuilder(String.valueOf(Environment
								.getExternalStorageDirectory()))
								.append("/").append(user.getLocalFile()).toString());
			}

		}
	}
}
