/*
 * Lets the user pick a game mode from a gallery and five tabs, shows their name and gold, and
 * launches the chosen game. Tabs and gallery stay in step through selectedIndex: the tab
 * highlighted is always selectedIndex modulo 5. For the "space" code, chooseGame first fills the
 * local K-line pool and may start a download that clears canStart, then asks the server to get
 * ready only while canStart holds. The match codes "1" to "3" go straight to the match screen when
 * gold suffices; otherwise a prompt dialog and the overlay appear. Outside listener and handler
 * classes get this activity and work on its package-level fields (canStart, progressDialog,
 * handler, overlay).
 */
package com.solvotro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.GameSession;
import com.solvotro.base.GameType;
import com.solvotro.base.Role;
import com.solvotro.base.UserInfo;
import com.solvotro.base.adapter.GalleryAdapter;
import com.solvotro.database.KlineDao;
import com.solvotro.service.DataApplication;
import com.solvotro.service.Tool;
import com.solvotro.task.KlineDataLoader;
import com.solvotro.task.SendGameReadyThread;
import com.solvotro.view.GalleryFlow;

/**
 * 游戏入口
 */
public class GameChooseActivity extends Activity implements View.OnClickListener {
	private TextView goldText, nameText;
	GalleryAdapter adapter;
	UserInfo user;
	private ImageButton backButton;
	private ImageView figureImage;
	private GalleryFlow gallery;
	private TextView tab0Label, tab1Label, tab2Label, tab3Label, tab4Label;
	private TextView tab0Badge, tab1Badge, tab2Badge, tab3Badge, tab4Badge;
	/**
	 * Set from the "type" extra in onCreate and by tab clicks; refreshTabs reduces it modulo 5, so
	 * gallery positions such as 1003 still map to a tab.
	 */
	int selectedIndex;
	KlineDao cache;
	private GameSession session;

	ProgressDialog progressDialog;
	Handler handler;
	RelativeLayout overlay;

	/**
	 * Match games (CT) open MatchGameActivity with the code under "type". Every other type first
	 * gets a new PLAYER session, kept in the session field, and then opens GameActivity with the
	 * competition id.
	 */
	final void startGame(GameType type, String code, int competitionId) {
		// Drops any earlier game's session before either branch runs.
		GameSession.current = null;
		Intent it;
		if (type == GameType.CT) {
			// 开始对战
			it = new Intent(this, MatchGameActivity.class);
			it.putExtra("type", code);
		} else {
			session = GameSession.create(this, type, Role.PLAYER);
			it = new Intent(this, GameActivity.class);
			it.putExtra("competitionid", competitionId);
		}

		startActivity(it);
	}

	/**
	 * Runs from onCreate and from every onResume, so gold spent or won elsewhere shows when the
	 * user comes back.
	 */
	private void refreshInfo() {
		nameText.setText(user.getUserName());
		goldText.setText(user.getGold()+"金币");
		refreshTabs();
	}

	/**
	 * Static so outside handler classes can close the dialog. It does nothing when chooseGame has
	 * not yet created one, or when it is already hidden.
	 */
	static void clearProgressDialog(GameChooseActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	/**
	 * Reverses the canStart = false that chooseGame sets when it starts a K-line download.
	 */
	void allowStart() {
		canStart = true;
	}

	void chooseGame(String code) {
		if ("space".equals(code)) {
			GameType type = GameType.SPACE;
			// Pool work only happens when the user has a nonzero package id and kline count.
			// Otherwise the code goes straight to the gold check.
			if (user.getPackageId() != 0 && user.getKlineCount() != 0) {
				// 首次使用时生成随机股票池
				if (cache.countPackageParts(user.getPackageId()) == 0L) {
					// A package with no stored parts is taken as first use. It gets a random list
					// sized by the user's kline count.
					cache.insertPackage(user.getPackageId(), Tool.getRandomList(user.getKlineCount()), user.getKlineCount());
				}
				// 本地K线不足时先下载
				if (cache.countKlinesByState(0, 1) < 10L) {
					String codes = cache.readPackageChunk(user.getPackageId());
					canStart = false;
					new KlineDataLoader(this, codes, 1, user.getPackageId(), handler).start();
				}
			}
			// 100 gold is the entry price; a user with 99 falls through to the prompt dialog.
			if (user.getGold() >= 100) {
				// type was fixed to SPACE at the top of this branch, so mode is 3 here.
				int mode = type == GameType.SPACE ? 3 : 1;
				progressDialog = new ProgressDialog(this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setTitle("提示");
				progressDialog.setMessage("正在准备K线.....");
				progressDialog.setIndeterminate(false);
				progressDialog.setCancelable(false);
				progressDialog.show();
				if (canStart) {
					new SendGameReadyThread(this, handler, mode, 1, 0).start();
				}
				return;
			}
		} else {
			// Unknown codes return silently, with no prompt.
			if (!"1".equals(code) && !"2".equals(code) && !"3".equals(code)) {
				return;
			}
			if (Tool.hadEnoughGold(code, user.getGold())) {
				startGame(GameType.CT, code, 0);
				return;
			}
		}
		// 金币不足提示
		Dialog dialog = new Dialog(this, R.style.prompt_dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_prompt, null);
		dialog.setContentView(view);
		TextView confirmButton = (TextView) view.findViewById(R.id.yes);
		TextView cancelButton = (TextView) view.findViewById(R.id.no);
		view.findViewById(R.id.prompt_content);
		Window window = dialog.getWindow();
		confirmButton.setOnClickListener(new GameChooseConfirmListener(this, dialog));
		cancelButton.setOnClickListener(new GameChooseCancelListener(this, dialog));
		dialog.setOnDismissListener(new GameChooseDismissListener(this));
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams attributes = window.getAttributes();
		// A negative y offset lifts the dialog 100 pixels above its default place.
		attributes.y = -100;
		window.setAttributes(attributes);
		dialog.show();
		// The overlay stays visible until GameChooseDismissListener reacts to the dismiss.
		overlay.setVisibility(View.VISIBLE);
	}

	/**
	 * Every tab is first reset to gray with its badge hidden, then one tab is highlighted. A
	 * negative selectedIndex gives a negative remainder, which matches no branch and leaves all
	 * five tabs gray.
	 */
	final void refreshTabs() {
		tab0Label.setTextColor(getResources().getColor(R.color.gray_darkest));
		tab1Label.setTextColor(getResources().getColor(R.color.gray_darkest));
		tab2Label.setTextColor(getResources().getColor(R.color.gray_darkest));
		tab3Label.setTextColor(getResources().getColor(R.color.gray_darkest));
		tab4Label.setTextColor(getResources().getColor(R.color.gray_darkest));

		tab0Badge.setVisibility(View.GONE);
		tab1Badge.setVisibility(View.GONE);
		tab2Badge.setVisibility(View.GONE);
		tab3Badge.setVisibility(View.GONE);
		tab4Badge.setVisibility(View.GONE);
		int i = selectedIndex % 5;
		if (i == 0) {
			tab0Label.setTextColor(getResources().getColor(R.color.yellow));
			tab0Badge.setVisibility(View.VISIBLE);
		} else if (i == 1) {
			tab1Label.setTextColor(getResources().getColor(R.color.yellow));
			tab1Badge.setVisibility(View.VISIBLE);
		} else if (i == 2) {
			tab2Label.setTextColor(getResources().getColor(R.color.yellow));
			tab2Badge.setVisibility(View.VISIBLE);
		} else if (i == 3) {
			tab3Label.setTextColor(getResources().getColor(R.color.yellow));
			tab3Badge.setVisibility(View.VISIBLE);
		} else if (i == 4) {
			tab4Label.setTextColor(getResources().getColor(R.color.yellow));
			tab4Badge.setVisibility(View.VISIBLE);

		}
	}

	// 进入商店
	void openShop() {
		// Tool.isFastDoubleClick keeps a quick double tap from opening the shop twice.
		if (!Tool.isFastDoubleClick()) {
			Intent it = new Intent(this, MimeMainActivity.class);
			it.putExtra("title", "商店");
			it.putExtra("type", 3);
			startActivity(it);
			overridePendingTransition(R.anim.up_in, R.anim.up_out);
		}
	}

	// 进入分享
		public final void openShare(){
			Intent it=new Intent(this, ShareActivity.class);
			startActivity(it);
			overridePendingTransition(R.anim.up_in,R.anim.up_out);
		}

	/*
	 * 菜单标签点击监听
	 */
	@Override
	public void onClick(View v) {
		// Each tab stores pendingIndex as the old index minus the tab's index, so moving from 3 to
		// tab_stan gives 2. It then sets the gallery to 1000 plus the tab index. Since 1000 is a
		// multiple of 5, that position modulo 5 equals the tab (1001 % 5 = 1).
		int vid = v.getId();
		switch (vid) {
		case R.id.tab_rx:
			pendingIndex = selectedIndex + 0;
			selectedIndex = 0;
			refreshTabs();
			gallery.setSelection(1000);
			break;
		case R.id.tab_stan:

			pendingIndex = selectedIndex - 1;
			selectedIndex = 1;
			refreshTabs();
			gallery.setSelection(1001);
			break;
		case R.id.tab_revise:
			pendingIndex = selectedIndex - 2;
			selectedIndex = 2;
			refreshTabs();
			gallery.setSelection(1002);
			break;
		case R.id.tab_exp:
			pendingIndex = selectedIndex - 3;
			selectedIndex = 3;
			refreshTabs();
			gallery.setSelection(1003);
			break;
		case R.id.tab_ct:
			pendingIndex = selectedIndex - 4;
			selectedIndex = 4;
			refreshTabs();
			gallery.setSelection(1004);
			break;
		case R.id.button_back:
			GameChooseActivity.this.finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {                                          
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_v2);
		gallery = (GalleryFlow) this.findViewById(R.id.gallery1);
		backButton = (ImageButton) findViewById(R.id.button_back);
		figureImage = (ImageView) findViewById(R.id.figure_image);
		nameText = (TextView) findViewById(R.id.state);
		goldText = (TextView) findViewById(R.id.gold);

		tab0Label = (TextView) findViewById(R.id.tab_rx);
		tab0Badge = (TextView) findViewById(R.id.tab_rx_badge);

		tab1Label = (TextView) findViewById(R.id.tab_stan);
		tab1Badge = (TextView) findViewById(R.id.tab_stan_badge);

		tab2Label = (TextView) findViewById(R.id.tab_revise);
		tab2Badge = (TextView) findViewById(R.id.tab_revise_badge);

		tab3Label = (TextView) findViewById(R.id.tab_exp);
		tab3Badge = (TextView) findViewById(R.id.tab_exp_badge);

		tab4Label = (TextView) findViewById(R.id.tab_ct);
		tab4Badge = (TextView) findViewById(R.id.tab_ct_badge);
		overlay=(RelativeLayout)findViewById(R.id.rlayout_overlay);
		
		handler = new ChooseMessageHandler(this);
		
		// The caller must pass extras with "type". Without any extras, getExtras() returns null
		// and this call throws.
		selectedIndex = this.getIntent().getExtras().getInt("type");
		// Built from the tab index, so type 7 gives "tag2".
		tag = "tag" + selectedIndex % 5;

		user = UserInfo.getInstance(this);
		cache = new KlineDao(this);

		// figureMap is filled before the lookup below. A custom bitmap is used only when
		// DataApplication.isFingure is 1.
		Tool.initFigureMap();
		if (DataApplication.isFingure == 1) {
			figureImage.setImageBitmap(DataApplication.fingure);
		} else {
			figureImage.setImageResource(Tool.figureMap.get(user
					.getFigureKey()));
		}

		tab0Label.setOnClickListener(this);
		tab1Label.setOnClickListener(this);
		tab2Label.setOnClickListener(this);
		tab3Label.setOnClickListener(this);
		tab4Label.setOnClickListener(this);
		backButton.setOnClickListener(this);

		adapter = new GalleryAdapter(this);
		adapter.buildViews();
		gallery.setAdapter(adapter);
		// Jumps to the starting item without animation. It runs before the selection listener is
		// attached below.
		gallery.setSelection(selectedIndex, false);

		// Runs after selectedIndex is read, so the right tab is lit on first display.
		refreshInfo();

		/* To Listen the selected item clicking. */
		gallery.setOnItemSelectedListener(new TagSelectedListener(this));

		/* To Listen the item clicking. */
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));

	}

	private int previousIndex = 0;
	private int pendingIndex = 0;
	String tag = "";
	/**
	 * Starts true and is read by chooseGame to decide whether to start SendGameReadyThread at
	 * once.
	 */
	boolean canStart = true;
	long lastClickTime = 0l;

	@Override
	protected void onResume() {
		// Refreshes gold and tabs each time the user returns, for example after a game or the
		// shop.
		refreshInfo();
		super.onResume();
	}
}
