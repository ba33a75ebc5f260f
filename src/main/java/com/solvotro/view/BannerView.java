/*
 * Shows up to five ad images in a ViewPager with one dot per page and advances the page
 * automatically. setBanners builds one ImageView per AdItem and hands it to the image loader,
 * which is given ImageHandler; that handler puts a bitmap on the view whose id is in arg1. The
 * adapter sets each view's id to its page position, and both ImageHandler and onClick rely on that
 * id. A background scheduler posts a message every two seconds to BannerHandler, which moves the
 * page on the main thread.
 */
package com.solvotro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvotro.base.AdItem;
import com.solvotro.service.ImageLoaderBandner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerView extends LinearLayout implements View.OnClickListener{
	/**
	 * Receives click messages and must be set through setHandler before any banner is tapped,
	 * because onClick uses it without a check.
	 */
	Handler handler;
	List banners;
	/**
	 * Position of the selected page. The page listener and the auto-scroll handler share it, so a
	 * swipe and the timer both continue from the same page.
	 */
	int index=0;
	Handler timerHandler = new BannerHandler(this);
	ViewPager viewPager;
	/**
	 * There are five dot views in the layout, and this fixed count is why setBanners caps the
	 * pages at five.
	 */
	private View dot1,dot2,dot3,dot4,dot5;
	List imageViews;
	List dotViews;
	private List selectedDots;
	BannerAdapter adapter;
	private Handler imageHandler;
	private ImageLoaderBandner imageLoader;
	private ScheduledExecutorService scheduler;
	private Context context;
	private class PageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int arg0) {
			//when page toggle
			if(index != arg0){
				//reset all dots
				for(int i=0;i<imageViews.size();i++){
					((View) dotViews.get(i)).setSelected(false);
				}
				//current view with dot
				View dotView = (View) dotViews.get(arg0);
				dotView.setSelected(true);
				index=arg0;
			}
		}
	}
	/**
	 * The default Handler constructor binds it to the thread that built the view, so
	 * setImageBitmap runs there and not on a loader thread.
	 */
	private  class ImageHandler extends Handler{
		BannerView view;
		public ImageHandler(BannerView view){
			this.view= view;
		}
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
	            case 0:
	                Bitmap bitmap = (Bitmap) msg.obj;
					//set bitmap into view group
	                ImageView iv = (ImageView) view.findViewById(msg.arg1);
	                iv.setImageBitmap(bitmap);
	            break;
	        }
		}
	}
	public BannerView(Context context) {
		super(context);
	}
	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		// The inflated layout has to contain the viewpager and the five dot ids that are looked up
		// below.
		LayoutInflater.from(context).inflate(R.layout.bss_banner, this, true);
		imageHandler = new ImageHandler(this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		//************ for gallery dot
		dot1=  this.findViewById(R.id.v_dot1);
		dot2 = this.findViewById(R.id.v_dot2);
		dot3 = this.findViewById(R.id.v_dot3);
		dot4 = this.findViewById(R.id.v_dot4);
		dot5 = this.findViewById(R.id.v_dot5);
		imageViews = new ArrayList();
		dotViews = new ArrayList();
		selectedDots = new ArrayList();
		adapter = new BannerAdapter();
		imageLoader = new ImageLoaderBandner(imageHandler);
		dotViews.add(dot1);
		dotViews.add(dot2);
		dotViews.add(dot3);
		dotViews.add(dot4);
		dotViews.add(dot5);
		// Ticks that arrive before setBanners only reset index to 0, because the adapter count is
		// still zero.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// first tick after 1s, then every 2s
		scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 2, TimeUnit.SECONDS);
	}
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The scheduler is rebuilt only after a detach has shut it down, so the first attach does
		// not add a second task.
		if(scheduler != null && scheduler.isShutdown()){
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 2, TimeUnit.SECONDS);
		}
	}
	@Override
	protected void onDetachedFromWindow() {
		if(scheduler != null){
			scheduler.shutdownNow();
		}
		// Removes ticks that are already queued, so the pager is not moved after the view leaves
		// the window.
		timerHandler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}
	/**
	 * Takes the first min(size, 5) items. For example, 3 banners give three pages and make dots 1
	 * to 3 visible. Elements have to be AdItem.
	 */
	public void setBanners(List banners){
		this.banners = banners;
		int x = 5;
		if(banners.size()<x){
			x = banners.size();
		}
		for(int i=0;i<x;i++){
			ImageView imageView = new ImageView(getContext());
			//item from src
			imageLoader.loadImage((AdItem)banners.get(i), imageView);
	        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
			((View)dotViews.get(i)).setVisibility(View.VISIBLE);
			selectedDots.add((View)dotViews.get(i));
		}
		// The adapter is attached only after the views exist, because getCount reads imageViews
		// directly.
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}
	/**
	 * The pages are the prebuilt ImageViews. getCount equals the list size, so the modulo in
	 * instantiateItem is a no-op for in-range positions.
	 */
	private	class BannerAdapter extends PagerAdapter{
		@Override
		public int getCount() {
			return imageViews.size();
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			//item view
			View vi =(View) imageViews.get(position%imageViews.size());
			container.addView(vi);
			vi.setOnClickListener(BannerView.this);
			//set current position
			vi.setId(position%imageViews.size());
			return vi;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}
	@Override
	public void onClick(View v) {
		// The banner's type is the handler's code: 1 opens its link in the app, 2 in the browser.
		AdItem item = (AdItem) banners.get(v.getId());
		// Integer.parseInt throws if the ad type is not numeric. The link URL travels as the
		// message object.
		handler.obtainMessage(Integer.parseInt(item.getAdType()), item.getLinkUrl()).sendToTarget();
	}
	
	/*** auto scroll task*/
	private class AutoScrollTask implements Runnable {
		@Override
		public void run() {
			synchronized (viewPager) {
				Message msg = new Message();
				msg.obj = imageViews;
				timerHandler.sendMessage(msg);
			}
		}
	}

	/*** update view group UI show image*/
	private class BannerHandler extends Handler {
		BannerView view;
		public BannerHandler(BannerView view){
			this.view = view;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			index++;
			if(index >= adapter.getCount()){
				index = 0;
			}
			viewPager.setCurrentItem(index);
		}
	}
}
