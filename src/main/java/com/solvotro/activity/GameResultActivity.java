/*
 * Shows the outcome of a finished game, writes a share image, and offers share, continue and close
 * actions. onCreate takes the game from GameSession.current. For match games (CT) it parses a
 * pipe-separated result extra, shows the winner record's figures, and saves the user's new gold
 * and total profit. For other types it starts CompeteGameOverThread and shows the session's own
 * profit against the index. It then picks the share title and text by game type and makes sure an
 * image file exists at shareImagePath. Sharing runs through listener and thread classes that call
 * back into startShareFileThread, showProgress, showShare and the mark methods. continueGame
 * either moves to the next K-line pattern or returns result code 20.
 */
package com.solvotro.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solvotro.R;
import com.solvotro.service.Tool;
import com.solvotro.task.CompeteGameOverThread;

import java.io.File;
import java.io.FileOutputStream;

public class GameResultActivity extends Activity {
	/**
	 * Static and set in onCreate to external storage or the app files dir. It becomes null when
	 * writing the image fails, and showShare passes it on as the share image.
	 */
	public static String shareImagePath;
	private ImageView resultIcon;
	TextView shareButton;
	String shareText;
	String shareSiteUrl;
	String shareTypeCode;
	String shareTitle;
	String shareTitleExtra;
	int digit;
	private com.solvotro.base.UserInfo user;
	com.solvotro.base.UserInfo userCopy;
	boolean shareRequested = false;
	boolean continueRequested = false;
	com.solvotro.base.GameType gameType;
	com.solvotro.base.GameSession game;
	private ImageView resultImage;
	private TextView incomeText;
	private TextView goldText;
	private TextView resultTitle;
	private TextView shareButtonLabel;
	private TextView continueButtonLabel;

	private String gameTypeName;
	private String opponentName, opponentCode, winnerId;
	private TextView continueButton;
	private TextView messageText;
	private int competitionId;// 关联竞赛ID
	long shareTime;

	/**
	 * shareTime is in seconds. showShare puts it into both share links, so until this runs those
	 * links carry 0.
	 */
	void startShareFileThread(File file) {
		shareTime = System.currentTimeMillis() / 1000L;
		new WeiboShareThread(this, file).start();
	}

	/**
	 * Replaces whatever dialog the field held. The dialog cannot be cancelled, so some other code
	 * must dismiss it.
	 */
	void showProgress(String message) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("提示");
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * The title link and the page link are built the same way, from the user's id and shareTime.
	 */
	void showShare() {
		OnekeyShare share = new OnekeyShare();
		share.setTitle(shareTitle);
		share.setTitleUrl("http://share.example/weibo/show.php?uid=" + userCopy.getUserId() + "&id=" + shareTime);
		share.setText(shareText);
		share.setImagePath(shareImagePath);
		share.setUrl("http://share.example/weibo/show.php?uid=" + userCopy.getUserId() + "&id=" + shareTime);
		share.setComment(getString(R.string.share));
		share.setSite(getString(R.string.app_name));
		share.setSiteUrl(shareSiteUrl);
		share.show(this);
	}

	/**
	 * EXER games cycle through the patterns. digit 5 opens pattern 6, and digit 19 wraps to 0, so
	 * the next is 1. With no "digit" extra, digit is -1, which also opens 1. Other types hand the
	 * type string back to the caller.
	 */
	void continueGame(String type) {
		if (gameType == com.solvotro.base.GameType.EXER) {
			// K线经典形态依次循环
			Intent it = new Intent(this, ShareDetailActivity.class);
			if (digit == 19) {
				digit = 0;
			}
			it.putExtra("type", digit + 1);
			startActivity(it);
			finish();
		} else {
			Intent it = new Intent();
			it.putExtra("type", type);
			// The caller gets result code 20 with "type" in its data intent.
			setResult(20, it);
			finish();
		}
	}

	/**
	 * Once set, onWindowFocusChanged stops starting new ShareImageThread instances.
	 */
	void markShareRequested() {
		shareRequested = true;
	}

	void markContinueRequested() {
		continueRequested = true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		System.out.println("屏幕旋转");
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView further down.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must already be set, since getGameType() is called on it a few lines below.
		game = com.solvotro.base.GameSession.current;
		if (handler == null) {
			handler = new GameResultHandler(this);
		}
		this.shareSiteUrl = "";
		userCopy = com.solvotro.base.UserInfo.getInstance(this);
		Intent it = getIntent();
		competitionId = it.getIntExtra("competitionid", 0);
		// -1 when the extra is absent; continueGame turns that into pattern 1.
		digit=it.getExtras().getInt("digit",-1);
		gameTypeName = (String) it.getSerializableExtra("type");
		gameType = game.getGameType();
		setContentView(R.layout.game_result);
		shareButtonLabel = (TextView) findViewById(R.id.result1);
		resultTitle = (TextView) findViewById(R.id.state);
		messageText = (TextView) findViewById(R.id.game_message);
		incomeText = (TextView) findViewById(R.id.textProfit);
		goldText = (TextView) findViewById(R.id.gold);

		shareButton = (TextView) findViewById(R.id.shareNow);
		continueButton = (TextView) findViewById(R.id.continueCompet);
		continueButtonLabel = (TextView) findViewById(R.id.result2);
		resultIcon = (ImageView) findViewById(R.id.result_img);
		resultImage = (ImageView) findViewById(R.id.game_result_image);

		user = com.solvotro.base.UserInfo.getInstance(this);
		shareButton.setText(Html.fromHtml("<u>我要分享</u>"));
		continueButton.setText(Html.fromHtml("<u>继续比赛</u>"));
		shareButtonLabel.setOnClickListener(new GameResultCloseListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		continueButton.setOnClickListener(new RestartGameListener(this));
		continueButtonLabel.setOnClickListener(new FinishClickListener(this));

		if (gameType == com.solvotro.base.GameType.CT) {
			String gameResult = getIntent().getStringExtra("result");
			// A DARE game hides the continue button.
			if (("DARE").equals(gameTypeName)) {
				resultIcon.setImageResource(R.drawable.game_dare);
				continueButton.setVisibility(View.GONE);
			} else {
				resultIcon.setImageResource(R.drawable.game_match);
			}
			// split takes a regex, so the pipe is escaped. The string needs at least four fields,
			// and each record needs at least seven comma-separated values. Field 2 is treated as
			// the winner's record: its id becomes winnerId and is compared with the user's id.
			// Profit is stored times 1000, so "12345" becomes 12.345 before Tool.formatDou.
			String[] strs = gameResult.split("\\|");
			String[] me = strs[2].split(",");
			String[] op = strs[3].split(",");
			resultTitle
					.setText(new StringBuilder().append(user.getUserName()).append(":")
							.append("").toString());
			String myProfit = new StringBuilder().append(
					Tool.formatDou(Double.parseDouble(me[3]) / 1000))
					.append("%").toString();
			String opProfit = new StringBuilder().append(
					Tool.formatDou(Double.parseDouble(op[3]) / 1000))
					.append("%").toString();
			this.opponentName= me[1];
			this.opponentCode= op[1];
			winnerId=me[0];
			// 金币
			String myGold = me[4];
			String opGold = op[4];

			String count =  new StringBuilder().append(
					game.getCurrentIndex()).append("/").append(game.getTotalCount()).toString();
			String duration =  game.getDurationText();
			// 对战结果
			String matchResult = "";
                                                
			// Either way, the text and the saved gold and total profit come from the user's own
			// record: field 2 when the user won, field 3 when they lost.
			if (me[0].equals(userCopy.getUserId())) {//我赢了
				matchResult = "\t\t恭喜您！在股票<font color='#fff444' style='font-style:italic'> "+count+",</font>行情时间<font color='#fff444' style='font-style:italic'>"+duration+"</font><br>比赛中战胜<font color='#fff444'> " + opponentCode + "("+opProfit+")</font>,挑战成功！";
				incomeText.setText("收益: " + myProfit);//我的收益
				goldText.setText("金币：" + myGold);//金币变化
				incomeText.setTextColor(getResources().getColor(R.color.yellow));
				goldText.setTextColor(getResources().getColor(R.color.yellow));
				resultImage.setImageResource(R.drawable.result_win);
				userCopy.setGold(Integer.parseInt(me[5]));
				userCopy.setTotalProfit(new StringBuilder().append(Double.parseDouble(me[6])).toString());
			} else {
				matchResult = "\t\t很遗憾！在股票<font color='#fff444' style='font-style:italic'> "+count+",</font>行情时间<font color='#fff444' style='font-style:italic'>"+duration+"</font><br>比赛中输于<font color='#fff444'> " + opponentName + "("+myProfit+")</font>,挑战失败！";
				incomeText.setText("收益: " + opProfit);
				goldText.setText("金币：" + opGold);
				incomeText.setTextColor(getResources().getColor(R.color.deep_red));
				goldText.setTextColor(getResources().getColor(R.color.deep_red));
				resultImage.setImageResource(R.drawable.result_failure);
				userCopy.setGold(Integer.parseInt(op[5]));
				userCopy.setTotalProfit(new StringBuilder().append(Double.parseDouble(op[6])).toString());
			}
			messageText.setText(Html.fromHtml(matchResult));
			
			// Stores the updated gold and total profit.
			userCopy.saveToPrefs();
		} else {
			// K线实战\复盘竞赛\实时竞赛
			int ctType = (game.getGameType()==com.solvotro.base.GameType.REVISE
					|| game.getGameType()== com.solvotro.base.GameType.EXER ? 0 : 1);
			// Runs alongside the display code below; nothing here waits for it.
			CompeteGameOverThread gameEndSubmit = new CompeteGameOverThread(
					this, ctType, game, competitionId,null);
			gameEndSubmit.start();
			if (game.isWin()) {
				resultTitle.setText(userCopy.getUserName());
				String myProfit =  new StringBuilder().append(
						game.getProfitRate()).append("%").toString();
				String oprofit =  new StringBuilder().append(
						game.getOpponentProfitPercent())
						.append("%").toString();
				String count =  new StringBuilder().append(
						game.getCurrentIndex()).append("/").append(game.getTotalCount()).toString();
				String duration =  game.getDurationText();
				String income = "";// 收益
				// The reward shown comes from the single-race value for STAN, SSALE and SPACE, the
				// exercise value for EXER, and the revise value for any other type.
				if (gameType == com.solvotro.base.GameType.STAN
						|| gameType == com.solvotro.base.GameType.SSALE
						|| gameType == com.solvotro.base.GameType.SPACE) {
					income = userCopy.getSinRaceRewardGold();
				} else if (gameType == com.solvotro.base.GameType.EXER) {
					income = userCopy.getExeRewardGold();
				} else {
					income = userCopy.getReviseRewardGold();
				}
				String matchResult = "\t\t恭喜您！在股票<font color='#fff444' style='font-style:italic'> "+count+",</font>行情时间<font color='#fff444' style='font-style:italic'>"+duration+"</font><br>比赛中战胜<font color='#fff444'> 沪深300(" + oprofit + ")</font>,挑战成功！";
				resultImage.setImageResource(R.drawable.result_win);
				

				incomeText.setText("收益: " + myProfit);
				goldText.setText("金币：" + income);
				incomeText.setTextColor(getResources().getColor(
						R.color.yellow));
				goldText.setTextColor(getResources().getColor(R.color.yellow));
				messageText.setText(Html.fromHtml(matchResult));
			} else {
				resultTitle.setText(userCopy.getUserName());
				String oprofit =  new StringBuilder().append(
						game.getOpponentProfitPercent()).append("%")
						.toString();
				String myProfit =  new StringBuilder().append(
						game.getProfitRate()).append("%").toString();
				String count =  new StringBuilder().append(
						game.getCurrentIndex()).append("/").append(game.getTotalCount()).toString();
				String duration =  game.getDurationText();
				String income = "";// 收益
				if (gameType == com.solvotro.base.GameType.STAN
						|| gameType == com.solvotro.base.GameType.SSALE
						|| gameType == com.solvotro.base.GameType.SPACE) {
					income = userCopy.getSinRaceRewardGold();
				} else if (gameType  == com.solvotro.base.GameType.EXER) {
					income = userCopy.getExeRewardGold();
				} else {
					income = userCopy.getReviseRewardGold();
				}
				String matchResult = "\t\t很遗憾！在股票<font color='#fff444' style='font-style:italic'> "+count+",</font>行情时间<font color='#fff444' style='font-style:italic'>"+duration+"</font><br>比赛中输于<font color='#fff444'>沪深300 (" + oprofit + ")</font>,挑战失败！";
				resultImage.setImageResource(R.drawable.result_failure);
				
				incomeText.setText("收益: " + myProfit);
				// A loss always shows 0 gold.
				goldText.setText("金币：0");
				incomeText.setTextColor(getResources().getColor(
						R.color.deep_red));
				goldText.setTextColor(getResources().getColor(R.color.deep_red));
				messageText.setText(Html.fromHtml(matchResult));
			}
			
		}
		// REVISE and any type not listed match no branch, so shareTitle, shareText and
		// shareTypeCode stay null.
		if (this.gameType == com.solvotro.base.GameType.STAN
				|| this.gameType == com.solvotro.base.GameType.SSALE
				|| this.gameType == com.solvotro.base.GameType.SPACE) {
			// 实时竞赛
			this.shareTypeCode = "1";
			this.shareTitle = "战大盘有奖，不拿白不拿";
			if (game.isWin()) {
				this.shareText = "我今天的投资收益达到"+game.getProfitRate()+"%,持续战胜大盘，你别折腾了，让我替你操盘吧";
			} else {
				this.shareText = "我竟然输了，快来一起玩，一起战胜大盘吧";
			}
		} else if (this.gameType == com.solvotro.base.GameType.EXER) {
			// K线经典
			this.shareTypeCode = "2";
			this.shareTitle = "K线经典形态大汇合";
			this.shareText = "实战中体验20种经典K线形态，快速提高你的炒股水平噢。";
		} else if (this.gameType == com.solvotro.base.GameType.CT) {
			// 挑战
			this.shareTypeCode = "4";
			this.shareTitle = "小伙伴们一个个都被我干趴下了";
			// winnerId is set only in the CT branch above, which is the only branch that reaches
			// this line.
			if (this.winnerId.equals(this.userCopy.getUserId())) {
				this.shareText = "我以"+game.getProfitRate()+"%收益战胜了"
						+ this.opponentCode + "，厉害吧，敢不敢和我一比高下？";
			} else {
				this.shareText = "我以"+game.getProfitRate()+"%收益败给了"
						+ this.opponentName + "，快来替我报仇吧！";
			}
		}
		try {
			// "mounted" is the value of Environment.MEDIA_MOUNTED. Without usable external
			// storage, the app's internal files dir is used.
			if ("mounted".equals(Environment.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists())
				shareImagePath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/wxshare.png";
			else
				shareImagePath = this.getApplication().getFilesDir()
						.getAbsolutePath() + "/wxshare.png";

			File iconFile = new File(shareImagePath);
			// The image is written only once; an existing file is reused as it is. It holds the
			// launcher icon, compressed as JPEG at quality 100.
			if (!iconFile.exists()) {
				iconFile.createNewFile();
				Bitmap iconMap = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);
				FileOutputStream fos = new FileOutputStream(iconFile);
				iconMap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			shareImagePath = null;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so this screen closes only through its buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onResume() {
		// Forces landscape on every resume unless it is already requested.
		int ori = this.getRequestedOrientation();
		if (ori != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private Handler handler;
	ProgressDialog progressDialog;




	/**
	 * A down touch beyond the decor view plus the touch slop is consumed here and never reaches
	 * Activity.onTouchEvent, which can close a dialog-styled activity on an outside touch. With a
	 * slop of 16 and a width of 800, x = 820 counts as outside.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			int first = ViewConfiguration.get(this).getScaledWindowTouchSlop();
			View decorView = getWindow().getDecorView();
			boolean isOutOfBounds = (x < -first) || (y < -first)
					|| (x > (decorView.getWidth() + first))
					|| (y > (decorView.getHeight() + first));
			if (isOutOfBounds) {
				return true;
			}
		}
		return super.onTouchEvent(event);
	}



	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Each focus change starts a new ShareImageThread until a share has been requested.
		if (!shareRequested) {
			ShareImageThread thread = new ShareImageThread(this);
			thread.start();
		}
	}

	
}
