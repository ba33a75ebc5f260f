/*
 * Runs the account settings screen: it fills rows with the user's id, nickname, avatar and masked
 * phone from UserInfo, and routes every click through one onClick by view id. The avatar flow is
 * chained through request codes: camera (2) or album (1) leads to the crop activity (3), and its
 * result is saved to a file, cached in DataApplication, uploaded by AvatarUploadThread and
 * reported to AvatarHandler. Logout opens a dialog whose listeners share this fragment's fields.
 * The overlay is shown whenever the popup or the dialog opens and hidden by the cancel paths.
 */
package com.solvotro.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fragment.host.ActivityCallback;
import com.solvotro.R;
import com.solvotro.base.UserInfo;
import com.solvotro.service.DataApplication;
import com.solvotro.service.Tool;
import com.solvotro.task.UpdateLoadImageThread;
import com.solvotro.view.ItemView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * One onClick serves every row and popup button, so each view that needs a reaction must both be
 * registered below and have a case there.
 */
public final class AccountFragment extends Fragment implements View.OnClickListener {

	private View rootView;

	/** 账户ID、用户昵称、头像、手机信息 */
	private ItemView accountItem, infoItem, avatarItem, phoneItem;

	/** 安全退出 */
	private TextView logoutButton;
	
	/** 拍照按钮 */
	private TextView cameraButton;
	
	/** 相册按钮 */
	private TextView albumButton;
	
	/** 取消按钮 */
	private TextView cancelButton;
	
	/** 修改密码按钮 */
	private TextView passwordText;
	
	/** 更换头像空白区域 */
	RelativeLayout overlay;

	/** 更换头像弹出框视图 */
	private View popupView;
	
	/** 上传头像后服务器返回的结果 */
	String uploadResult;
	
	/** 图片名称 */
	String imageName;
	
	private Handler handler;
	
	PopupWindow popupWindow;

	Context context;

	UserInfo user;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup containner,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.account_detail, containner, false);

		context = getActivity();
		
		user = UserInfo.getInstance(getActivity());
		
		accountItem = (ItemView) rootView.findViewById(R.id.account_account_id);
		infoItem = (ItemView) rootView.findViewById(R.id.account_account_normal);
		avatarItem = (ItemView) rootView.findViewById(R.id.account_account_avatar);
		logoutButton = (TextView) rootView.findViewById(R.id.account_exit_login);
		phoneItem = (ItemView) rootView.findViewById(R.id.account_account_phone);
		overlay = (RelativeLayout) rootView.findViewById(R.id.overlay_for_avtar_photo);
		passwordText = (TextView) rootView.findViewById(R.id.account_update_password);
		
		//更换头像popWindow
		popupView = LayoutInflater.from(context).inflate(R.layout.layout_change_img_style,
				null);
		// The three popup buttons are looked up in popupView, not rootView, since they live in the
		// separately inflated popup layout.
		cameraButton = (TextView) popupView.findViewById(R.id.acc_camera);
		albumButton = (TextView) popupView.findViewById(R.id.acc_album);
		cancelButton = (TextView) popupView.findViewById(R.id.acc_cancel);

		// The handler is created only once per fragment instance, so recreating the view keeps the
		// same one. The no-argument Handler binds to the creating thread's looper, and
		// onCreateView runs on the main thread, so its messages are handled on the UI thread.
		if (handler == null) {
			handler = new AvatarHandler(this);
		}

		accountItem.setTitle(R.string.uid);
		infoItem.setTitle(R.string.name);
		avatarItem.setTitle(R.string.fingure);
		phoneItem.setTitle(R.string.alter_phone);

		// 初始化信息
		accountItem.hideArrow();
		// Concatenating with an empty string turns the id into text, and a null name would show as
		// the word null.
		accountItem.setValue("" + user.getUserId());
		infoItem.setValue(""+ user.getUserName());
		
		// A mobile of null, "0" or empty counts as unbound; the password case in onClick uses the
		// same test.
		if(user.getMobile() != null && !user.getMobile().equals("0") && !user.getMobile().equals("")){
			String phone = user.getMobile();
			// Masking keeps characters 0–2 and 7–10 and hides 3–6, so 12345678901 becomes
			// 123****8901; it assumes an 11-character number.
			String headPhone = phone.substring(0,3);
			String endPhone  = phone.substring(7,11);
			String phoneStr = new StringBuilder().append(headPhone).append("****").append(endPhone).toString();
			phoneItem.setDescription(phoneStr);
			phoneItem.setValue("已绑定");
		}else{
			phoneItem.setValue("未绑定");
		}
		
		// A value of 1 means a custom avatar bitmap was cached after an earlier crop; otherwise
		// the figure key is mapped to a built-in icon resource.
		if(DataApplication.isFingure==1){
			avatarItem.setImageBitmap(DataApplication.fingure);
		}else {
			Tool.initFigureMap();
			// Unboxing throws if user.getFigureKey() has no entry in figureMap.
			avatarItem.setIcon(((Integer) Tool.figureMap.get(user.getFigureKey())).intValue());
		}

		//更换头像弹出框
		popupWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, true);
		
		// 添加监听器
		passwordText.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		infoItem.setOnClickListener(this);
		avatarItem.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		phoneItem.setOnClickListener(this);
		return rootView;
	}
	
	/**
	 * 剪切图片
	 * @param uri 图片地址
	 */
	private void cropImage(Uri uri) {
        // The crop activity is asked for a square 1:1 frame scaled to 150 by 150 pixels.
        Intent intent = new Intent("com.android.camera.action.CROP");     
        intent.setDataAndType(uri, "image/*");     
        intent.putExtra("crop", "true");     
        intent.putExtra("aspectX", 1);// 裁剪框比例     
        intent.putExtra("aspectY", 1);     
        intent.putExtra("outputX", 150);// 输出图片大小     
        intent.putExtra("outputY", 150);     
        // return-data true makes the crop activity return the bitmap itself in the "data" extra,
        // which case 3 reads.
        intent.putExtra("return-data", true);
        // Request code 3 is the crop step that onActivityResult saves and uploads.
        startActivityForResult(intent, 3);
    }

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		BitmapDrawable drawable;
		File file;
        
            // resultCode is not checked; each case decides only by whether data is null.
            switch (requestCode) {
            case 1:// 相册
                if (data != null) {
                	cropImage(data.getData());
                }
                break;
            case 2:// 拍照
                // The camera was given EXTRA_OUTPUT, so it writes to userId.png on external
                // storage and usually returns null data; that same file is passed on to cropping.
                if (data == null) {
                	cropImage(Uri.fromFile(new File(Environment
    						.getExternalStorageDirectory() + "/" + user.getUserId() + ".png")));
                }
                break;
            case 3:// 裁剪保存
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                    	Bitmap bmp = extras.getParcelable("data");
                        drawable = new BitmapDrawable(bmp);
                        try {
							String headPhotoName;
							// External storage is used only when it is mounted and its root
							// exists; otherwise the file goes to the app's private files
							// directory, still named userId.png.
							if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
									&& Environment.getExternalStorageDirectory().exists()) {
								headPhotoName = Environment.getExternalStorageDirectory().getAbsolutePath()
										+ "/" + user.getUserId() + ".png";
							} else {
								headPhotoName = getActivity().getApplication()
										.getFilesDir().getAbsolutePath() + "/" + user.getUserId()
										+ ".png";
							}
							file = new File(headPhotoName);
							file.createNewFile();
							FileOutputStream outputStream;
							// 保存指定路径下
							outputStream = new FileOutputStream(headPhotoName);
							// The bitmap is written as JPEG at quality 50; the file is what the
							// upload thread sends.
							bmp.compress(Bitmap.CompressFormat.JPEG, 50,outputStream);
							outputStream.flush();
							outputStream.close();
							// Setting the cached bitmap and the flag together lets onCreateView
							// show this avatar the next time the view is built.
							DataApplication.fingure = bmp;
							DataApplication.isFingure =1 ;
							
							StringBuilder buliderHeadImg = new StringBuilder();
							// The name joins the user id and the seconds since the epoch with no
							// separator: user 42 at 1000 seconds gives "421000".
							imageName = buliderHeadImg.append(user.getUserId()).append(System.currentTimeMillis()/1000).toString();
							// imageName is set before the thread starts because the thread reads
							// it from the fragment.
							AvatarUploadThread uploadThread = new AvatarUploadThread(this,file);
							//上传图片到服务器
							uploadThread.start();
						} catch (Exception e) {
							e.printStackTrace();
						}

						//更新头像在个人中心
						new UpdateLoadImageThread(context, handler, imageName).start();
						// The cropped image is shown at once from memory; the thread started just
						// above receives the handler, so its outcome reaches AvatarHandler.
						avatarItem.setImageDrawable(drawable);
                    }
                }
                break;
        }
        // The superclass call runs for every request code after the switch.
        super.onActivityResult(requestCode, resultCode, data);
    }
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 修改密码
		case R.id.account_update_password:
			// Accounts without a bound mobile only get a toast; the password screen opens only if
			// the host activity implements ActivityCallback.
			if(user.getMobile() == null||user.getMobile().equals("0")||user.getMobile().equals("")){
				Toast.makeText(context, "此登陆方式不支持修改密码", Toast.LENGTH_SHORT).show();
			}else{
				if (getActivity() instanceof ActivityCallback) {
					((ActivityCallback) getActivity()).showPasswordChange();
				}
			}
			break;

		case R.id.account_account_normal:
			if (getActivity() instanceof ActivityCallback) {
				((ActivityCallback) getActivity()).showNicknameEditor();
			}
			break;
		case R.id.account_account_avatar:
			// The overlay stays visible until the cancel button or a success message from
			// AvatarHandler hides it.
			overlay.setVisibility(View.VISIBLE);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
			// The popup is shown at the bottom of avatarItem's window before its animation,
			// background, touch and focus settings are changed; update applies those changes to
			// the already showing popup.
			popupWindow.showAtLocation(avatarItem, Gravity.BOTTOM, 0, 0);
			popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(false);
			popupWindow.setFocusable(false);
			popupWindow.update();
			break;
		case R.id.account_account_phone:
			if (getActivity() instanceof ActivityCallback) {
				((ActivityCallback) getActivity()).showPhoneBinding();
			}
			break;

		// 安全退出
		case R.id.account_exit_login:

			// The overlay is hidden again by PopupDismissListener whenever the dialog goes away.
			overlay.setVisibility(View.VISIBLE);
			
			final Dialog dialog = new Dialog(context,R.style.mystype);
			LayoutInflater in = LayoutInflater.from(context);
			View view = in.inflate(R.layout.linear_temp, null);// 得到加载view
			dialog.setContentView(view);// 设置布局
	        TextView titleTextView = (TextView) view.findViewById(R.id.title);
	        TextView confirm = (TextView) view.findViewById(R.id.dialog_ok);
	        TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel);
	        titleTextView.setText(R.string.exit_login);
	        // Both listeners hold this fragment and the dialog so they can dismiss it and reach
	        // the shared overlay, user and context.
	        confirm.setOnClickListener(new LogoutClickListener(this, dialog));
			cancel.setOnClickListener(new CancelClickListener(this, dialog));
			Window window = dialog.getWindow();
	        // Touches outside do not close the dialog, so it ends only through its buttons or the
	        // back key.
	        dialog.setCanceledOnTouchOutside(false);
			//设置监听对话框消失事件
			dialog.setOnDismissListener(new PopupDismissListener(this));
			WindowManager.LayoutParams lp = window.getAttributes();
			// The window is offset 100 pixels vertically from its gravity position.
			lp.y = -100;
			window.setAttributes(lp);
			dialog.show();// 显示对话框
			break;
		// 选择相机
		case R.id.acc_camera:
			// Request code 2; the photo path given here is the one case 2 rebuilds for cropping.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 指定调用相机拍照后照片的存储路径
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), user.getUserId()
							+ ".png")));
			startActivityForResult(intent, 2);
			break;
		// 选择相册
		case R.id.acc_album:
			// Request code 1; the picker is limited to PNG images, and the chosen URI goes to
			// cropping.
			Intent intent1 = new Intent(Intent.ACTION_PICK, null);
			intent1.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/png");
			startActivityForResult(intent1, 1);
			break;
		// 取消
		case R.id.acc_cancel:
			// Cancel hides the overlay and dismisses the popup without starting any request.
			overlay.setVisibility(View.GONE);
			popupWindow.dismiss();
			break;
		}
	}
}
