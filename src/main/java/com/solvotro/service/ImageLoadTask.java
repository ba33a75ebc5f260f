/*
 * Downloads the user's photo from the stored photo path in the background. Back on the UI thread,
 * it sets the photo as the background of the given layout and saves it through KlineDao under the
 * photo file name.
 */
package com.solvotro.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import com.solvotro.base.UserInfo;
import com.solvotro.database.KlineDao;

public class ImageLoadTask extends AsyncTask<Object, Void, Bitmap>{
	LinearLayout iv;
	UserInfo myInfo;
	KlineDao dbservice;
	public ImageLoadTask(Context context,LinearLayout iv){
		this.iv=iv;
		this.myInfo=UserInfo.getInstance(context);
		dbservice=new KlineDao(context);
	}
	@Override
	protected Bitmap doInBackground(Object... params) {
		return new Tool().getImage(myInfo.getPhotoPath());
	}
	@Override
	protected void onPostExecute(Bitmap result) {
		// A failed download returns null and leaves both the layout and the stored image
		// untouched.
		if(result != null){
			BitmapDrawable drawable=new BitmapDrawable(result);
			iv.setBackgroundDrawable(drawable);
			dbservice.saveImage(myInfo.getPhotoFileName(), result);
		}
	}
}
