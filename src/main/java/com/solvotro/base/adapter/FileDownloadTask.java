/*
 * Fetches a chat voice recording in the background and then plays it. The background step posts
 * the message id to the URL given to execute, streams the response into a file under external
 * storage, and returns "1" on success or an empty string otherwise. Back on the main thread, a
 * non-empty result records the file name on the message and plays the saved file through the
 * adapter.
 */
package com.solvotro.base.adapter;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import com.solvotro.base.ChatMessage;
import com.solvotro.chatrecord.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

final class FileDownloadTask extends AsyncTask {
	private String fileName;
	private ChatMessage user;
	final ChatMessageAdapter adapter;
	/**
	 * Full path of the written file; it stays empty until a 200 response arrives.
	 */
	private String savedPath;

	public FileDownloadTask(ChatMessageAdapter adapter, String s,
			ChatMessage info) {
		super();
		this.adapter = adapter;
		savedPath = "";
		fileName = s;
		user = info;
	}

	/**
	 * args[0] is the request URL; any further arguments are ignored.
	 */
	private String download(String... args) {
		HttpRequest request = new HttpRequest(args[0], adapter.context);
		HttpPost post = request.httpPost;
		HttpClient client = request.httpClient;
		ArrayList arraylist = new ArrayList();
		// The form body carries a single field, id, holding the message's id, encoded as UTF-8.
		arraylist.add(new BasicNameValuePair("id", user.getId()));
		try {
			post.setEntity(new UrlEncodedFormEntity(arraylist, "UTF-8"));
			HttpResponse httpresponse = client.execute(post);
			// Any status other than 200 gives an empty result, so nothing is played.
			if (httpresponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpentity = httpresponse.getEntity();
				// The file sits directly under the external storage root, for example the root,
				// then "/", then 123.amr.
				String s = new StringBuilder(String.valueOf(Environment
						.getExternalStorageDirectory())).append("/").toString();
				savedPath = new StringBuilder(String.valueOf(s)).append(
						fileName).toString();
				File file = new File(savedPath);
				// A failure to create the file is only logged; FileOutputStream also creates a
				// missing file, or throws.
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				FileOutputStream fileoutputstream = new FileOutputStream(file);
				InputStream inputstream = httpentity.getContent();
				byte bytes[] = new byte[1024];
				// Copies in 1 KB chunks until read returns -1 at the end of the stream.
				for (int len = -1; (len = inputstream.read(bytes)) > 0;) {
					fileoutputstream.write(bytes, 0, len);
				}

				fileoutputstream.close();
				inputstream.close();
				return "1";
			} else {
				return "";
			}
		} catch (UnsupportedEncodingException unsupportedencodingexception) {
			unsupportedencodingexception.printStackTrace();
			return "";
		} catch (ClientProtocolException clientprotocolexception) {
			clientprotocolexception.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An IOException also ends here, with an empty result.
		return "";

	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		// The cast requires execute to be called with a String array, as RecordClickListener does.
		String s[] = (String[]) aobj;
		return download(s);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		// Only a non-empty result, which download returns as "1", triggers playback.
		if (!"".equals(s)) {
			user.setLocalFile(fileName);
			ChatMessageAdapter.playVoice(adapter, savedPath);
		}
		super.onPostExecute(s);
	}
}
