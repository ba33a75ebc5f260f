/*
 * Feeds a Gallery with five prebuilt image views and repeats them without end. getCount reports
 * Integer.MAX_VALUE, and getView maps each position onto the array with a modulo. buildViews must
 * run before the gallery asks for views, or getView returns null.
 */
package com.solvotro.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.solvotro.R;
import com.solvotro.service.Tool;

/**
 * 游戏切换适配器
 */
public final class GalleryAdapter extends BaseAdapter {
	private int selectedIndex = 0;	
	private ImageView [] views;	
	private Context context;	
    
	private final int [] imageIds = {
			R.drawable.cross_no, 
			R.drawable.guessing_selected,
			R.drawable.exercise_selected,
			R.drawable.race_selected,
			R.drawable.stock_race_selected,
		};
	
	public GalleryAdapter(Context context) {
		this.context = context;		
		views = new ImageView[imageIds.length];
	}
		
	public final void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		this.notifyDataSetChanged();
	}

	public final boolean buildViews() {		
		int count = imageIds.length;
		Bitmap bm = null;
		ImageView view = null;
		Gallery.LayoutParams lp = null;
		
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);  
        
        // Each image is as tall as the display minus 120dp and 20dp narrower than that. For a
        // 1280-pixel display, if dip2px gives 240 and 40, views are 1000 wide and 1040 high, with
        // 40 pixels of top and bottom padding.
        int screenHeight =  wm.getDefaultDisplay().getHeight() - Tool.dip2px(context, 120);
		
		for (int i = 0, j = 0; i < count; i++) {
			bm = BitmapFactory.decodeResource(context.getResources(), imageIds[i]);
			view = new ImageView(context);
			view.setImageBitmap(bm);
			int padding = Tool.dip2px(context, 20);
			lp = new Gallery.LayoutParams(screenHeight - padding, screenHeight);
			view.setScaleType(ImageView.ScaleType.FIT_XY);			
			view.setLayoutParams(lp);
			view.setPadding(0, padding, 0, padding);
			views[j++] = view;
		}
		
		return true;
	}
	
	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	/**
	 * Uses the raw position, unlike getView, so only positions 0 to 4 are valid here.
	 */
	public final Object getItem(int position) {
		return views[position];
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup arg2) {
		int index = position % imageIds.length;
		return views[index];
	}
}
