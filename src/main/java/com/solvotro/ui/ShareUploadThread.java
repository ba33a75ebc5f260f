/*
 * Uploads the screenshot for one share to the weibo interface on a background thread. It stores
 * the server's reply in the owning ShareFragment's shareUrl, which onClick uses instead of the
 * fallback link once it is set. The fragment is marked as uploading first. Exceptions are printed
 * and leave shareUrl as it was.
 */
package com.solvotro.ui;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.solvotro.http.FileFormPart;
import com.solvotro.http.HttpUploader;
import com.solvotro.config.ServerUrls;

//分享线程
final class ShareUploadThread extends Thread {
	private final ShareFragment owner;
	private final File shareFile;
	
    ShareUploadThread(ShareFragment fragment, File file) {
		this.owner=fragment;
		this.shareFile = file;
	}

	@Override 
	public void run() {
		try {
			owner.uploading = true;
			Map params = new HashMap();  
	        params.put("Method", "addWeibo");  
	        FileFormPart fileToUpload = null;
	        params.put("weiboType", "4");
	        params.put("weiboTitle", owner.weiboTitle);
			params.put("userId", owner.account.getUserId());
			params.put("tokenId", owner.account.getToken());
            // These game and stock fields have constant values for this share, a single space or
            // "0".
            params.put("gametype", " ");
            params.put("gameid", "0");
            params.put("klinepackageid", " ");
            params.put("klineid", " ");
            params.put("profit", " ");
            params.put("stockname", " ");
            params.put("stockcode", " ");
            // Matches the fragment's shareTime, so the uploaded item and the fallback link carry
            // the same id.
            params.put("id", owner.shareTime+"");
	        fileToUpload = new FileFormPart(shareFile.getName(), shareFile, "Content", "application/octet-stream");  
	        owner.shareUrl = HttpUploader.upload(ServerUrls.weiboUrl, params, fileToUpload);
		}catch (Exception e) {
			e.printStackTrace();
		}
		super.run();
	}
}
