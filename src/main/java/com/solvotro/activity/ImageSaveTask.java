/*
 * Downloads a rival's image by name off the UI thread, writes a copy to the local image folder,
 * and shows the bitmap in both rival views in onPostExecute. Errors while writing are only
 * printed, so the downloaded bitmap is returned and shown either way.
 */
package com.solvotro.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.solvotro.config.ServerUrls;
import com.solvotro.service.DataApplication;
import com.solvotro.service.Tool;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageSaveTask extends AsyncTask
{
  String imageName;
  final MatchGameActivity activity;

  public ImageSaveTask(MatchGameActivity matchGameActivity,String image)
  {
	  this.activity=matchGameActivity;
    this.imageName = image;
  }

  private Bitmap downloadImage()
  {
    String url=ServerUrls.fingerImageUrl+"image/"+imageName+".png";
    Tool tool = new Tool();
    Bitmap bitmap=tool.getImage(url);
    try
    {
      // The copy takes the image's own name, so a later download of the same image overwrites the
      // earlier file.
      String str = DataApplication.imgurl+"/" + imageName + ".png";
      new File(str).createNewFile();
      FileOutputStream localFileOutputStream = new FileOutputStream(str);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 50, localFileOutputStream);
      localFileOutputStream.flush();
      localFileOutputStream.close();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return bitmap;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return downloadImage();
  }

  protected final void onPostExecute(Object result)
  {
	  Bitmap bitmap=(Bitmap)result;
	  activity.rivalFigureView.setImageBitmap(bitmap);
	  activity.rivalAvatar.setImageBitmap(bitmap);
  }
}
