/*
 * Uploads the result screenshot to ServerUrls.weiboUrl as a multipart request. Its form fields
 * carry the share text, the user's id and token, the game type and the game's package, klineid,
 * profit and stock, and the file goes in the Content part. The server's reply is stored in
 * activity.shareSiteUrl.
 */
package com.solvotro.activity;

import com.solvotro.config.ServerUrls;
import com.solvotro.http.FileFormPart;
import com.solvotro.http.HttpUploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class WeiboShareThread extends Thread {

	final GameResultActivity activity;
	private final File imageFile;

	WeiboShareThread(final GameResultActivity gameResultActivity, File aImageFile) {
		this.activity = gameResultActivity;
		this.imageFile = aImageFile;
	}

	@Override
	public final void run() {
		try {
			// Called before the request is built, so it takes effect even when the upload fails.
			activity.markShareRequested();

			Map<String, String> requestParameters = new HashMap<String, String>();
			requestParameters.put("Method", "addWeibo");
			requestParameters.put("weiboType", "1");
			requestParameters.put("weiboTitle", activity.shareText);
			requestParameters.put("userId", activity.userCopy.getUserId());
			requestParameters.put("tokenId", activity.userCopy.getToken());
			requestParameters.put("gametype", activity.shareTypeCode);
			// Game id is always sent as 0. The id field carries the activity's share time.
			requestParameters.put("gameid", "0");
			// Each game value is sent as its String.valueOf text.
			requestParameters.put("klinepackageid", new StringBuilder(String
					.valueOf(this.activity.game.getPackageId())).toString());
			requestParameters.put("klineid", new StringBuilder(String
					.valueOf(this.activity.game.getKlineId())).toString());
			requestParameters.put("profit", new StringBuilder(String
					.valueOf(this.activity.game.getProfit())).toString());
			requestParameters.put("stockname", new StringBuilder(String
					.valueOf(this.activity.game.getStockName())).toString());
			requestParameters.put("stockcode", new StringBuilder(String
					.valueOf(this.activity.game.getStockCode())).toString());
			requestParameters.put("id", "" + activity.shareTime);

			FileFormPart filePart = new FileFormPart(imageFile.getName(),
					imageFile, "Content", "application/octet-stream");
			this.activity.shareSiteUrl = HttpUploader.upload(
					ServerUrls.weiboUrl, requestParameters, filePart);
		} catch (Exception e) {
			// Any failure is only printed, and shareSiteUrl keeps its previous value.
			e.printStackTrace();
		}
		super.run();

	}

}
