/*
 * Title bar fragment that holds back, share, record, tool, fullscreen, replay, search and member
 * controls and forwards their clicks to whichever callback interface the host activity implements.
 * Buttons requested before onCreateView are remembered in pending flags and applied once the views
 * exist; the search and member setters store their flag and also apply it when the button already
 * exists. Sharing works with ScreenshotThread, which saves the screen to screenshotPath, and
 * ShareUploadThread, which uploads that file and fills shareUrl; both read and write this
 * fragment's package fields from their own threads.
 */
package com.solvotro.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fragment.callback.ActionListener;
import com.fragment.host.ActivityCallback;
import com.frame.host.GameHost;
import com.login.callback.LoginListener;
import com.framework.callback.PlayListener;
import com.solvotro.R;
import com.solvotro.activity.WelcomeActivity;
import com.solvotro.base.UserInfo;

import java.io.File;
import java.io.FileOutputStream;

public final class ShareFragment extends Fragment implements View.OnClickListener {
	/**
	 * Static and set in onCreateView to the saved share logo file, or to null if saving it fails;
	 * passed as the image of every share.
	 */
	public static String sharePicPath; 	//默认分享标志路径
	private String shareTitle = "";
	private String shareText = ""; //分享文字
	/**
	 * Boxed and assigned only in onCreateView; showFullscreenButton unboxes it, so it must run
	 * after the view is created.
	 */
	private Boolean showPreview;
	
	private ImageButton backButton;
	ImageButton shareButton;
	private ImageButton recordButton;
	private ImageButton toolButton;
	private ImageButton fullscreenButton;
	private TextView titleText;
	private TextView hintText;
	private ProgressBar progressBar;
	private TextView replayText;
	private ImageView previewImage;
	
	private LinearLayout toolbarLayout;
	private ImageButton searchButton;
	private ImageButton memberButton;
	private boolean searchVisible = false;
	private boolean memberVisible = false;
	private boolean memberMode = false;
	/**
	 * The pending flags are set by the setShow methods and read once at the end of onCreateView;
	 * there only true has an effect, false hides nothing.
	 */
	private boolean pendingShareButton = false;
	private boolean pendingRecordButton = false;
	private boolean pendingToolButton = false;
	private boolean pendingHintText = false;
	private boolean pendingPreviewButton = false;
	
	UserInfo account;
	/**
	 * Set by ScreenshotThread once the screenshot file is written; cleared only by clearShareDone.
	 */
	boolean shareDone = false;
	/**
	 * Set true by ShareUploadThread as it starts, and false by ScreenshotThread after a save or by
	 * setShowShareButton(true).
	 */
	boolean uploading = false;
	String screenshotPath;
	/**
	 * Whole seconds at the last share click; sent as the upload's id and used in the fallback
	 * link, so both name the same share.
	 */
	long shareTime;
	/**
	 * volatile because ShareUploadThread writes it while onClick reads it on the UI thread.
	 */
	volatile String shareUrl = "";
	String weiboTitle = "";
	
	//清除分享状态
	public void clearShareDone(){
		shareDone = false;
	}
	
	//参数为false时显示提示文字，否则隐藏
	public void setHintVisible(Boolean visible){
		if(!visible){
			hintText.setVisibility(View.VISIBLE);
		}else{
			hintText.setVisibility(View.GONE);
		}
	}
	
	//设置标题
	public void setTitle(String title){
		// Guards calls made before onCreateView; in that case the title is dropped, not stored for
		// later.
		if(titleText!=null){
			titleText.setText(title);
		}
	}
	
	//设置分享内容
	public void setShareContent(String title, String text){
		this.shareTitle = title;
		this.shareText = text;
	}
	
	//设置创建界面时是否显示回放文字按钮
	public void setShowHintText(boolean show){
		pendingHintText = show;
	}
	
	//设置返回图标是否显示
	public void setBackVisible(Boolean visible){
		if(!visible){
			backButton.setVisibility(View.GONE);
		}else{
			backButton.setVisibility(View.VISIBLE);
		}
	}
	
	public void setShowShareButton(boolean show) {
		if(show){
			// Asking for the share button also resets the uploading flag.
			uploading = false;
		}
		pendingShareButton = show;
	}
	
	public boolean isShareDone() {
		return shareDone;
	}

	public void showShareButton() {
		shareButton.setVisibility(View.VISIBLE);
	}
	
	public void setShowPreviewButton(boolean show) {
		pendingPreviewButton = show;
	}

	public void showRecordButton() {
		recordButton.setVisibility(View.VISIBLE);
	}
	
	public void setShowRecordButton(boolean show) {
		pendingRecordButton = show;
	}
	
	public void showFullscreenButton() {
		fullscreenButton.setVisibility(View.VISIBLE);
		// showPreview starts from WelcomeActivity.firstRunFlag and turns false after a fullscreen
		// click, so the preview only shows on a first run until fullscreen is pressed.
		if(showPreview){
			previewImage.setVisibility(View.VISIBLE);
		}else{
			previewImage.setVisibility(View.GONE);
		}
	}
	
	public void setShowToolButton(boolean show) {
		pendingToolButton = show;
	}
	
	public void hideFullscreenButton() {
		fullscreenButton.setVisibility(View.GONE);
	}
	
	public void hideShareButton() {
		shareButton.setVisibility(View.GONE);
	}
	
	public void hideToolButton() {
		toolButton.setVisibility(View.GONE);
	}
	
	//圈子标题栏的搜索按钮
	public void setSearchVisible(boolean visible) {
		searchVisible = visible;
		// The flag is stored either way so onCreateView can apply it once the button is created.
		if (searchButton != null) {
			searchButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	//圈子标题栏的成员按钮
	public void setMemberButtonVisible(boolean visible) {
		memberVisible = visible;
		if (memberButton != null) {
			memberButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	//成员按钮打开成员列表
	public void showChatMode() {
		memberMode = false;
		// Chat mode also shows the member button; showMemberMode only changes what a click opens
		// and leaves visibility as it is.
		setMemberButtonVisible(true);
	}

	//成员按钮打开审核
	public void showMemberMode() {
		memberMode = true;
	}

	public void showShareTip() {
		// Does nothing until onCreateView has created the button.
		if (shareButton != null) {
			showShareButton();
		}
	}

	//开始截屏
	public void startScreenshot(){
		// The capture runs off the UI thread; its result is read later through screenshotPath,
		// shareDone and uploading.
		ScreenshotThread screenshotThread = new ScreenshotThread(this);
		screenshotThread.start();
	}
	
	@Override 
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// The host's interfaces are tried in this fixed order and only the first match is
			// called, so a host implementing several gets navigateBack ahead of popFragment and
			// the rest.
			if(getActivity() instanceof ActivityCallback){
				((ActivityCallback)getActivity()).navigateBack();
			}else if(getActivity() instanceof PlayListener){
				((PlayListener)getActivity()).popFragment();
			}else if(getActivity() instanceof ActionListener){
				((ActionListener)getActivity()).goBack();
			}else if(getActivity() instanceof GameHost){
				((GameHost)getActivity()).onBack();
			}else if(getActivity() instanceof LoginListener){
				((LoginListener)getActivity()).goBack();
			}
			break;
		case R.id.btnShare:
			//上传截图并获取分享链接
			if (screenshotPath != null || screenshotPath == "") {
				File shareFile = new File(screenshotPath);
				// Milliseconds divided by 1000, so 12345678 ms gives an id of 12345.
				shareTime = System.currentTimeMillis()/1000;
				shareUrl = "";
				// The upload thread reads shareTime, weiboTitle and account from this fragment
				// while it runs.
				ShareUploadThread shareUploadThread = new ShareUploadThread(this, shareFile);
				shareUploadThread.start();
			}
			
			//start share...
			OnekeyShare oks = new OnekeyShare();
			oks.setTitle(shareTitle);
			// The upload runs on its own thread and has usually not set shareUrl yet, so until it
			// does, the share uses a link built from the user id and shareTime. shareUrl is cleared
			// whenever a new upload starts.
			String url = shareUrl;
			if(url == null || "".equals(url)) {
				url = "http://share.example/weibo/show.php?uid="+account.getUserId()+"&id="+shareTime;
			}
			oks.setTitleUrl(url);
			oks.setText(shareText); //分享内容
			oks.setImagePath(sharePicPath);
			oks.setUrl(url);
			oks.setComment(shareText);
			// The site name shown in the share comes from the app_name string resource.
			oks.setSite(getString(R.string.app_name));
			oks.setSiteUrl(url);
			oks.show(this.getActivity());
			break;
		case R.id.btnFullscreen:
			if(getActivity() instanceof GameHost){
				((GameHost)getActivity()).onFullscreen();
			}
			// Once fullscreen is requested the preview stays hidden, even when
			// showFullscreenButton runs again.
			showPreview = false;
			previewImage.setVisibility(View.GONE);
			break;
		case R.id.btnRecord:
			if(getActivity() instanceof PlayListener){
				((PlayListener)getActivity()).setRefreshViews(progressBar, recordButton);
			}
			break;
		case R.id.btnTool:
			if(getActivity() instanceof ActionListener){
				((ActionListener)getActivity()).showPlayCountDialog();
			}
			break;
		case R.id.btnReplay:
			if(getActivity() instanceof GameHost){
				((GameHost)getActivity()).onReplay();
			}
			break;
		case R.id.btnSearch:
			if(getActivity() instanceof GameHost){
				((GameHost)getActivity()).onSearch();
			}
			break;
		case R.id.btnMember:
			if(getActivity() instanceof GameHost){
				// memberMode, set by showMemberMode and showChatMode, picks the audit screen or
				// the member list.
				if(memberMode){
					((GameHost)getActivity()).showAudit();
				}else{
					((GameHost)getActivity()).showMembers();
				}
			}
			break;
		case R.id.hintText:
			if(getActivity() instanceof LoginListener){
				((LoginListener)getActivity()).showForgetPassword();
			}
			break;
		}
	}
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_share, container, false);
		toolbarLayout = (LinearLayout)rootView.findViewById(R.id.toolbarLayout);
		backButton = (ImageButton)rootView.findViewById(R.id.btnBack);
		recordButton = (ImageButton)rootView.findViewById(R.id.btnRecord);
		shareButton = (ImageButton)rootView.findViewById(R.id.btnShare);
		toolButton = (ImageButton)rootView.findViewById(R.id.btnTool);
		titleText = (TextView)rootView.findViewById(R.id.txtTitle);
		progressBar = (ProgressBar) rootView.findViewById(R.id.downloadprogressbar);
		replayText = (TextView) rootView.findViewById(R.id.btnReplay);
		hintText = (TextView) rootView.findViewById(R.id.hintText);
		fullscreenButton = (ImageButton) rootView.findViewById(R.id.btnFullscreen);
		previewImage = (ImageView) rootView.findViewById(R.id.previewImage);
		searchButton = (ImageButton) rootView.findViewById(R.id.btnSearch);
		memberButton = (ImageButton) rootView.findViewById(R.id.btnMember);
		// These listeners are attached and the stored visibility applied here because the setters
		// may have run before the buttons existed.
		searchButton.setOnClickListener(this);
		memberButton.setOnClickListener(this);
		setSearchVisible(searchVisible);
		setMemberButtonVisible(memberVisible);
		
		//首次运行时显示预览图
		showPreview = WelcomeActivity.firstRunFlag;
		
		// The share SDK is initialised here, before onClick can build an OnekeyShare.
		ShareSDK.initSDK(this.getActivity()); //初始化分享服务
		// account is read by onClick for the fallback link and by ShareUploadThread for the user
		// id and token.
		account = UserInfo.getInstance(this.getActivity());
		
		//添加监听器
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		toolButton.setOnClickListener(this);
		replayText.setOnClickListener(this);
		fullscreenButton.setOnClickListener(this);
		hintText.setOnClickListener(this);
		
		//首先设置默认分享标志
		try {
            //sdcard挂载时保存在sdcard根目录
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists()) {
            	// The same storage rule as the screenshot: external storage when mounted, else the
            	// app's files directory.
            	sharePicPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/wxshare.png";
            } else {
            	sharePicPath = getActivity().getApplication().getFilesDir().getAbsolutePath()+"/wxshare.png";
            }
			File imagePath = new File(sharePicPath);
			// Written only when missing; a file already at this path is reused as it is.
			if(!imagePath.exists()){
				imagePath.createNewFile();
				Bitmap shareLogo = BitmapFactory.decodeResource(getResources(), R.drawable.shareicon);
				FileOutputStream out = new FileOutputStream(imagePath);
				// Full quality, 100 on the 0 to 100 scale.
				shareLogo.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
			}
		} catch (Throwable t) {
		    // Any failure while choosing or writing the logo leaves sharePicPath null, so shares
		    // go out without an image.
		    t.printStackTrace();
		    sharePicPath = null;
		}
		
		//按创建前的设置显示按钮
		if(pendingShareButton){
			showShareButton();
		}
		if(pendingRecordButton){
			showRecordButton();
		}
		if(pendingToolButton){
			toolButton.setVisibility(View.VISIBLE);
		}
		if(pendingHintText){
			replayText.setVisibility(View.VISIBLE);
		}
		if(pendingPreviewButton){
			showFullscreenButton();
		}
		
		return rootView;
	}
}
