/*
 * Uploads the saved avatar file from a background thread, together with the fragment's imageName
 * as the "imagename" form field. Before the upload it records that name on the user object. The
 * server reply is written into the fragment's uploadResult. Any exception is printed and leaves
 * uploadResult as it was.
 */
package com.solvotro.ui;

import com.solvotro.config.ServerUrls;
import com.solvotro.http.FileFormPart;
import com.solvotro.http.HttpUploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class AvatarUploadThread extends Thread {
	
	private final File imageFile;
	
	final AccountFragment fragment;
	
	AvatarUploadThread(final AccountFragment fragment, final File imageFile) {
		super();
		this.fragment = fragment;
		this.imageFile = imageFile;
	}

	@Override
	public void run() {
		try {
			Map<String, String> formFields = new HashMap<String, String>();
			formFields.put("imagename", fragment.imageName);
			
			// The image name is stored on the user.
			fragment.user.setImageName(fragment.imageName);
			
			FileFormPart imagepart = new FileFormPart(imageFile.getName(), imageFile, "Content",
					"application/octet-stream");
			fragment.uploadResult = HttpUploader.upload(ServerUrls.fingerImageUrl+"fingure.php", formFields, imagepart);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.run();
	}
}
