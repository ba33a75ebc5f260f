/*
 * Start screen of the app. onCreate loads the user's avatar from local storage or starts a
 * download for it. It then adds the home fragment, starts the location SDK and a heartbeat
 * service, and routes four bottom tabs and nine "me" items to onClick. Tabs replace the root
 * fragment according to ServerUrls.mode; items open MimeMainActivity with their index as "type".
 * The AccountHost callbacks start other activities with title and type extras and a left-slide
 * animation. Back presses and exit requests share one confirm dialog, with rootLayout shown as a
 * mask.
 */
package com.solvotro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fragment.callback.AccountHost;
import com.umeng.analytics.MobclickAgent;
import com.umeng.comm.core.sdkmanager.LocationSDKManager;
import com.umeng.comm.ui.location.DefaultLocationImpl;
import com.solvotro.base.UserInfo;
import com.solvotro.service.DataApplication;
import com.solvotro.service.HeartBeatService;
import com.solvotro.config.ServerUrls;
import com.solvotro.ui.CommunityFragment;
import com.solvotro.ui.FriendCircleFragment;
import com.solvotro.ui.HomeFragment;
import com.solvotro.ui.PortfolioFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * 应用第一个页面
 */
public class MainActivity extends FragmentActivity implements AccountHost, View.OnClickListener {
	private TextView statusView;// 状态栏
	RelativeLayout rootLayout;// 根元素，当弹出窗口的时候用于添加蒙板
	Dialog exitDialog;// 退出提示框
	UserInfo accountManager;
	Context context;
	/**
	 * Never assigned in the code here; decoded avatars go to DataApplication.fingure instead.
	 */
	Bitmap avatar=null;
	/**
	 * Full path of the local avatar file, set only when a figure key is present.
	 */
	String imagePath;
	// 当前显示的fragment
	private Fragment currentFragment;
	// 主页面对应的fragment
	private Fragment homeFragment;
	// fragmentManager
	private FragmentManager fragmentManager;
	// 底部标签：首页、好友圈、我的资产、社区；ServerUrls.mode 记下当前标签，我的资产（2）据此刷新
	private static final int[] TABS = { R.id.main_tab_home, R.id.main_tab_circle,
			R.id.main_tab_portfolio, R.id.main_tab_community };
	// "我的"：按序打开 MimeMainActivity 的 0-8 页，消息（4）经 openMessages
	private static final int[] MIME = { R.id.main_mime_account, R.id.main_mime_gold,
			R.id.main_mime_report, R.id.main_mime_shop, R.id.main_mime_messages, R.id.main_mime_apps,
			R.id.main_mime_ma, R.id.main_mime_advice, R.id.main_mime_help };
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		fragmentManager = getSupportFragmentManager();
		context = this;
		accountManager = UserInfo.getInstance(context);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		statusView = (TextView) findViewById(R.id.activity_name_txt);
		// 把当前activity放入list中
		DataApplication.addActivity(this);
		
		accountManager.getUserId();
		if (accountManager.getFigureKey()!="") {						
			String figureurl="";
			// External storage is used when it is mounted and its directory exists; otherwise the
			// app's internal files directory holds the avatar.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())&&(Environment.getExternalStorageDirectory().exists())) {
				figureurl=Environment.getExternalStorageDirectory().getAbsolutePath();
			}else{
				figureurl=this.getApplication().getFilesDir().getAbsolutePath();
				
			}
			// The chosen directory is published globally as DataApplication.imgurl.
			DataApplication.imgurl=figureurl;
			// The avatar file is named after the image name, e.g. image name 42 gives "<dir>/42.png".
			imagePath=figureurl+"/"+accountManager.getImageName()+".png";
			
			File file=new File(imagePath);
			// A missing file triggers a background download; an existing file is decoded now.
			if(!file.exists()) {		
				// An image name of null or the text "null" means nothing to download.
				if (accountManager.getImageName()!=null&&!accountManager.getImageName().equals("null")) {
					//下载图片线程
					new Thread(new FingerprintImageDownloader(this)).start();
				}						
			}						
			else{
				if (file.exists()) {
					//本地存在个人头像，读取
					Bitmap scalebitmap=decodeScaledBitmap(imagePath);
					// Only a successful decode marks the avatar as present, setting isFingure to
					// 1.
					if (scalebitmap!=null) {
						DataApplication.fingure=scalebitmap;
						DataApplication.isFingure=1;
					}
				}
			}
		}	
		
		
		
		// 显示首页
		if (currentFragment == null || currentFragment != homeFragment) {
			// 开启事务，进行Fragment切换
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			// 隐藏当前页面
			if (homeFragment != null) {
				transaction.hide(homeFragment);
			}
			// 显示目标页面
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				transaction.add(R.id.root_fragments, homeFragment);
			} else {
				transaction.show(homeFragment);
			}
			transaction.commit();
			currentFragment = homeFragment;
		}
		
		//用户使用sdk进行定位
		LocationSDKManager.getInstance().addAndUse(new DefaultLocationImpl());
		// 网络状态心跳
		startService(new Intent(this, HeartBeatService.class));
		// Every tab and "me" id gets this activity as its click listener; all must be TextViews
		// because onClick casts them.
		for (int tab : TABS) {
			findViewById(tab).setOnClickListener(this);
		}
		for (int item : MIME) {
			findViewById(item).setOnClickListener(this);
		}
		
	}

	/** A tab shows its page in place of the current one; a "me" item opens its page. */
	@Override
	public void onClick(View tab) {
		// The tapped view's text serves as the new status title or as the title extra of the
		// opened page.
		String title = ((TextView) tab).getText().toString();
		// "Me" items are checked first and return early. For example, index 2 opens
		// MimeMainActivity with type 2, and index 4 goes to openMessages with both timestamps 0.
		for (int i = 0; i < MIME.length; i++) {
			if (MIME[i] == tab.getId()) {
				if (i == 4) {
					openMessages(title, 0, 0);
				} else {
					openMime(i, title);
				}
				return;
			}
		}
		for (int i = 0; i < TABS.length; i++) {
			// Sets the mode to the tapped tab's index; a view matching no tab leaves the mode
			// unchanged.
			if (TABS[i] == tab.getId()) {
				ServerUrls.mode = i;
			}
		}
		// A new fragment is built on every tap; mode 0, or any value other than 1 to 3, gives a
		// HomeFragment.
		Fragment page = ServerUrls.mode == 1 ? new FriendCircleFragment()
				: ServerUrls.mode == 2 ? new PortfolioFragment()
				: ServerUrls.mode == 3 ? new CommunityFragment() : new HomeFragment();
		// Replace removes whatever the container held, including the home fragment added in
		// onCreate.
		fragmentManager.beginTransaction().replace(R.id.root_fragments, page).commit();
		currentFragment = page;
		statusView.setText(title);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The Back key always asks for confirmation with type 2 instead of closing the
			// activity.
			showExitDialog(R.string.exit_confirm_message, 2);
			rootLayout.setVisibility(View.VISIBLE);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 
	 * 方法名：showExitDialog 方法描述：弹出提示窗 type: 区分不同功能的提示框
	 * void
	 */
	private void showExitDialog(int message, int type) {
		// The dialog object is reused, but its content view is inflated anew each call, so button
		// labels start from the layout defaults.
		if (exitDialog == null) {
			exitDialog = new Dialog(context, R.style.dialog_style);// 建立弹窗
		}
		LayoutInflater lil1 = LayoutInflater.from(context);
		View v1 = lil1.inflate(R.layout.custom_dialog, null);
		exitDialog.setContentView(v1);

		// 对话框相关控件
		TextView dialogInfo = (TextView) v1.findViewById(R.id.dialog_info);
		TextView dialog_retu_conBtn = (TextView) v1.findViewById(R.id.dialog_retu_ConBtn);
		TextView dialog_cacBtn = (TextView) v1.findViewById(R.id.dialog_cacBtn);

		// 根据type的不同修改弹窗中不同控件的属性，显示不同的提示信息
		if (type == 1) {
			dialog_retu_conBtn.setText("确定");
			dialog_cacBtn.setText("退出");
		}
		dialogInfo.setText(message);
		// Both button listeners receive the type so they can tell the exit and confirm cases
		// apart.
		dialog_retu_conBtn
				.setOnClickListener(new MainExitClickListener(this, type));
		dialog_cacBtn
				.setOnClickListener(new MainDismissClickListener(this, type));

		Window dialogWindow = exitDialog.getWindow();
		// Touching outside does not cancel this dialog; one of its buttons must be used.
		exitDialog.setCanceledOnTouchOutside(false);
		exitDialog.setOnDismissListener(new MainDismissListener(this));
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.y = -100; // 新位置Y坐标
		dialogWindow.setAttributes(lp);
		exitDialog.show();// 显示对话框
	}

	/**
	 * 
	 * 方法名：launchActivity
	 * 方法描述：启动Activity方法
	 * @param title 标头文字
	 * @param type 跳转到的Activity类型
	 * @param c 跳转的Activity
	 * void
	 */
	private void launchActivity(String title,int type,Class c){
		// Puts only "title" and "type" in the extras and plays the left-slide animation used by
		// every launch here.
		Intent intent = new Intent(MainActivity.this, c);
		Bundle param = new Bundle();
		param.putString("title", title);
		param.putInt("type", type);
		intent.putExtras(param);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 读取输入流中的全部字节
	 */
	static byte[] readStream(InputStream inStream) throws IOException {
		// Copies in 1024-byte chunks until read returns -1; an empty stream yields an empty array.
		// Read errors propagate, and inStream is left open for the caller.
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		int len;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		// Closing a ByteArrayOutputStream has no effect; the collected bytes remain available.
		outStream.close();
		return outStream.toByteArray();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fragment.callback.AccountHost#onExitRequested()
	 */
	@Override
	public void onExitRequested() {
		int res = R.string.main_dialog_message;
		// Type 1 relabels the dialog's buttons and shows main_dialog_message.
		showExitDialog(res, 1);
		rootLayout.setVisibility(View.VISIBLE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fragment.callback.AccountHost#openStock(int, java.lang.String)
	 */
	@Override
	public void openStock(int type, String title) {
		launchActivity(title, type, StockMainActivity.class);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fragment.callback.AccountHost#openMime(int, java.lang.String)
	 */
	@Override
	public void openMime(int type, String title) {
		launchActivity(title, type, MimeMainActivity.class);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fragment.callback.AccountHost#openKline(int, java.lang.String)
	 */
	@Override
	public void openKline(int type, String title) {
		launchActivity(title, type, KlineMainActivity.class);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fragment.callback.AccountHost#openCommunity(int, java.lang.String)
	 */
	@Override
	public void openCommunity(int type, String title) {
		launchActivity(title, type,ComminityMainActivity.class);		
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.fragment.callback.AccountHost#openStockWithParameter(int, java.lang.String, java.lang.String)
	 */
	@Override
	public void openStockWithParameter(int type, String title, String para) {
		Intent intent = new Intent(MainActivity.this, StockMainActivity.class);
		Bundle param = new Bundle();
		param.putString("title", title);
		param.putInt("type", type);
		// Same as launchActivity plus a "parameter" extra.
		param.putString("parameter", para);
		intent.putExtras(param);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@Override
	public void openGameChoose(int type) {
		Intent intent = new Intent(MainActivity.this, GameChooseActivity.class);
		Bundle param = new Bundle();
		// Sends only "type", with no title.
		param.putInt("type", type);
		intent.putExtras(param);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	@Override
	public void openMessages(String title,int msgType, int msgtype) {
		Intent intent = new Intent(MainActivity.this,MimeMainActivity.class);
		Bundle param = new Bundle();
		param.putString("title", title);		
		// Type is always 4; the two ints go out under "msg_my_timestamp" and
		// "msg_notice_timestamp".
		param.putInt("type", 4);
		param.putInt("msg_my_timestamp", msgType);
		param.putInt("msg_notice_timestamp", msgtype);
		intent.putExtras(param);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		
		
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the onResume call so the analytics agent can time each session.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	public static Bitmap decodeScaledBitmap(String pathName) {
		Bitmap scaledBitmap = null;
		// Decode bitmap dimensions
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image size, without allocating pixels.
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(pathName, options);

		// Obtain bitmap dimensions
		int originalWidth = options.outWidth;
		int originalHeght = options.outHeight;
		float widthRatio = 0f;
		float heightRatio = 0f;
		// The ratios are set only when a side exceeds 200. For example, 800x600 gives 4.0 and 3.0,
		// so inSampleSize is 4 and a 200x150 bitmap is decoded.
		if (originalWidth > 200 || originalHeght > 200) {
			widthRatio = (float) originalWidth / 200;
			heightRatio = (float) originalHeght / 200;
		}
		// A failed bounds decode leaves the width at -1 or 0, so unreadable or missing files
		// return null.
		if (originalWidth <= 0) {
			return null;
		}
		options.inJustDecodeBounds = false;
		// For images of 200x200 or less both ratios stay 0, and a sample size below 1 decodes at
		// full size.
		options.inSampleSize = (int) Math.max(widthRatio, heightRatio);
		Bitmap btp = BitmapFactory.decodeFile(pathName, options);
		WeakReference<Bitmap> weakRef = new WeakReference<Bitmap>(btp);
		scaledBitmap = weakRef.get();
		// Always stretches to 200x200, so the aspect ratio is not kept, e.g. 200x150 becomes
		// 200x200.
		scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, 200, 200, true);
		return scaledBitmap;
	}
	
}
