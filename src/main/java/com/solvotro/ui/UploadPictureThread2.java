/*
 * Background thread that uploads one picture file to the server interface URL as a multipart
 * request, with the fragment's picture name, topic and user identity as form fields and the file
 * as the "Content" part. Any failure is printed and the thread ends.
 */
package com.solvotro.ui;

import com.solvotro.http.FileFormPart;
import com.solvotro.http.HttpUploader;
import com.solvotro.config.ServerUrls;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class UploadPictureThread2 extends Thread {
    UploadPictureThread2(ChatFragment chatFragment, File file) {
        super();
        this.fragment = chatFragment;
        this.imageFile = file;
    }

    public final void run() {
    	try {
			// Values are read from the fragment when the thread runs, not when it is created.
			Map<String, String> params = new HashMap<String, String>();
			params.put("imagename", fragment.pictureName);
			params.put("Method", "UploadCirclePicture");
			params.put("Topic", fragment.topicName);
			params.put("Uid", fragment.userInfo.getUserId());
			params.put("Figure", fragment.userInfo.getFigureKey());
			params.put("Name", fragment.userInfo.getUserName());
			params.put("MIME", "pic/png");
			params.put("imgurl", fragment.userInfo.getImageName());
			// 创建一个文件上传组件
			FileFormPart part = new FileFormPart(imageFile.getName(), imageFile,
					"Content", "application/octet-stream");
			// 使用HttpUploader将数据提交到服务器端
			HttpUploader.upload(ServerUrls.bizInterfaceUrl,
					params, part);
		} catch (Exception e) {
			e.printStackTrace();
		}
        super.run();
    }

    final ChatFragment fragment;
    private final File imageFile;
}
