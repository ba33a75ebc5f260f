/*
 * Runs one two-player trading match on a price chart, from finding a rival through trading to the
 * result screen. In normal mode it sends a join request, connects an MQTT client that is given
 * uiHandler, and shows the matching panel until a start message creates a GameSession, shows the
 * chart and enables the long and short buttons. In "DARE" mode the intent already carries the
 * connection fields and rival, so play starts at once from GameSession.current. handleGameMessage
 * updates the rival's profit and, on the end message, opens GameResultActivity, whose reply can
 * restart or close the screen. Button images double as trade state through their tags, and the
 * lifecycle methods stop the threads, the MQTT client and the posted runnables.
 */
package com.solvotro.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotro.R;
import com.solvotro.base.GameSession;
import com.solvotro.base.GameType;
import com.solvotro.base.Role;
import com.solvotro.base.UserInfo;
import com.solvotro.mqtt.MqttConfig;
import com.solvotro.service.DataApplication;
import com.solvotro.service.Tool;
import com.solvotro.task.GameQuitSender;
import com.solvotro.task.GroupGameRunSender;
import com.solvotro.task.KlineDataLoader;
import com.solvotro.task.SaveCompeteInfoThread;
import com.solvotro.task.SendGameJoinThread;
import com.solvotro.task.SendGameQuitThread;
import com.solvotro.view.ContestsRoundImageView;
import com.solvotro.view.KView;

import java.io.File;

@SuppressLint("HandlerLeak")
public class MatchGameActivity extends Activity implements View.OnClickListener{
	/** 买涨按钮*/
	ImageButton longButton;
	
	/** 买跌按钮*/
	ImageButton shortButton;
	
	/** 退出按钮*/
	private ImageButton backButton;
	
	/**
	 * Hidden in onCreate and not used elsewhere in this class.
	 */
	private ImageButton hintButton;
	
	private ImageButton extraButton;
	
    private ContestsRoundImageView selfFigureView;
	
	/** 对手头像控件*/
	ContestsRoundImageView rivalFigureView;
	
	private TextView exitText;
	
	/**
	 * Static, so one flag is shared by every instance and readable from other classes; onStop and
	 * onDestroy clear it and onRestart sets it.
	 */
	public static boolean gameRunning = false;
	
	UserInfo userInfo;
	
	/** 筹码池金额文本*/
	TextView poolMoneyText;
	
	/** 上一次操作对应的按钮图片*/
	int lastOperation = 0;
	
	/** 恢复标志*/
	private boolean resumeFlag = true;
	
	/** 筹码池标签*/
	TextView poolLabel;
	
	/** 筹码标签*/
	TextView ticketLabel;
	
	private long lastClickTime = 0;
	
	/** 筹码金额文本*/
	private TextView entryFeeText;
	
	/** 账户金额控件*/
	private TextView amountText;
	
	private ImageView selfTrendIcon;
	
	private ImageView rivalTrendIcon;
	
	/**
	 * False until the first trade; each trade passes the old value to refreshChart and then sets
	 * it to true.
	 */
	boolean pendingOperation = false;
	
	/** 退出确认对话框*/
	Dialog exitDialog;
	
	ProgressDialog prepareDialog;
	
	/** 线程*/
	Thread priceThread = null;
	
    private ImageView selfAvatar;
    
    private ImageView ticketIcon;
    
    private TextView selfNameText;

    ImageView rivalAvatar;
    
    /**
     * Started on the first trade tap while null; onDestroy interrupts it.
     */
    MatchCountdownThread countdownThread = null;
    
    /**
     * Read in onRestart together with the session state, and cleared again by restartGame.
     */
    private boolean stopped = false;
	
	/** 自己姓名控件*/
	private TextView selfName;
	
	/** 对手姓名控件*/
	private TextView rivalName;
	
	private TextView rivalShortName;
	
	/** 等待进场提示文本*/
	private TextView statusText;
	
	/** 对手盈利比例*/
	private TextView rivalProfitText;
	
	/** 对手盈利（千分比）*/
	double rivalMoney;
	
	/** 自己的盈利比例*/
	private TextView selfProfitText;
	
	/** 当前页布局*/
	LinearLayout infoPanel;
	
	/** 匹配布局*/
	LinearLayout matchPanel;
	
	private ColorStateList profitColor;
	
	private ColorStateList lossColor;
	
	private ColorStateList neutralColor;
	
	private TextView timerText;
	
	/** 用户游戏数据*/
	GameSession session;
	
	com.solvotro.database.KlineDao recordStore;
	
	KView chartView;
	
	public Handler uiHandler;
	
	com.solvotro.mqtt.MqttClient mqttConnection;
	
	/**
	 * Null while a match is being sought; onGameJoined, startKlineFetch and the non-DARE trade
	 * paths all read it, so it must be set before they run.
	 */
	com.solvotro.base.GameJoinInfo klineInfo = null;
	/** 等待、游戏中、结束*/
	int gameState = 0;
	
	boolean matched;
	
	String gameType;
	
	String resultData = "";
	
	/**
	 * When true at the end message, handleGameMessage opens the result screen at once; restartGame
	 * clears it.
	 */
	boolean resultPending;
	
	
	com.solvotro.mqtt.MqttConfig mqttOptions = null;
	/**
	 * Only set in DARE mode, from the "gameid" extra; other modes take the game id from klineInfo.
	 */
	int gameId = 0;
	/**
	 * Created with the instance, so it is bound to the looper of the thread that builds the
	 * activity; the figure and timeout runnables are posted to it.
	 */
	Handler uiLoopHandler = new Handler();
	
	Boolean active = true;
	
	/**
	 * The tag must already hold an Integer drawable id, as setButtonImage stores; resetButtons in
	 * onCreate sets it before any tap.
	 */
	private static int getButtonTag(ImageButton button){
		 return (Integer) button.getTag();
	}
	
	/** 随机生成一个头像编号*/
	static String randomFigureKey(){
		// Math.random is below 1.0, so the index is 0 to 14, the keys of Tool.figureMap.
		int index = (int) (Math.random() * 15.0);
		return String.valueOf(index);
	}
	
	/**
	 * Formats seconds as minutes and seconds with a leading 0 on the minutes: 125 gives m 2 and s
	 * 5, so "02:05", and 120 gives "02:00".
	 */
	void showTime(final int sec)
   {
		// A negative count leaves the timer text as it was.
		if(sec >= 0){
			int m = sec / 60;
	       	int s = sec % 60;
	        String time = "";
	        if(s >= 10)
	        	time = "0"+m+":"+s;
	       	else
	       		time = "0"+m+":"+"0"+s;
	        
	        timerText.setText(time);
		}
    }
	
	/**
	 * Storing the drawable id as the tag lets onClick read which state a button is in without
	 * checking its image.
	 */
	static void setButtonImage(ImageButton button, int id){
		 button.setImageResource(id);
		 button.setTag(id);
	}
	
	/** 按编号显示对手头像*/
	void showRivalFigure(final String figureKey)
	{
		// The map is filled before lookup; the key must be present, because the Integer it returns
		// is unboxed to an int resource id.
		Tool.initFigureMap();
		if(rivalFigureView != null)
	    	rivalFigureView.setImageResource(Tool.figureMap.get(figureKey));
	}
	
	/**
	 * Posted 500 ms after each showFigureDelayed call, and removed by cancelTimers.
	 */
	Runnable refreshTask = new MatchGameStartRunnable(this);
	
	/** 显示对手信息*/
	final void showRivalInfo(String imgName, final String key,final String imgPath){
		// The pool here is twice the entry fee set in onCreate: type "1" has a 1000 fee, so a 2000
		// pool and a 1000 stake.
		if(gameType.equals("1")){
			poolMoneyText.setText("2000");
			poolLabel.setText("筹码池：2000金币");
			ticketLabel.setText("筹码：1000");
		}
		else if(gameType.equals("2")){
			poolMoneyText.setText("10000");
			poolLabel.setText("筹码池：10000金币");
			ticketLabel.setText("筹码：5000");
		}
		else if(gameType.equals("3")){
			poolMoneyText.setText("20000");
			poolLabel.setText("筹码池：20000金币");
			ticketLabel.setText("筹码：10000");
		}
		Tool.initFigureMap();
		// A single space as the path means the rival has no uploaded picture, so the bundled
		// figure for key is shown.
		if(!imgPath.equals(" ")){
			String url = DataApplication.imgurl + "/" + imgPath + ".png";			
			File file = new File(url);
			// A missing local file starts ImageSaveTask with the path, and the avatar is not set
			// in this call.
			if(!file.exists()){
				new ImageSaveTask(this, imgPath).execute();
			}else{
				
				// Decoded at 100 by 100; a null bitmap falls back to the bundled figure so the
				// avatar is never left empty.
				Bitmap bmp = Tool.convertToBitmap(url, 100, 100);
				if(bmp != null){
					rivalFigureView.setImageBitmap(bmp);
					rivalAvatar.setImageBitmap(bmp);
				}
				else{
					Tool.initFigureMap();
					rivalFigureView.setImageResource(Tool.figureMap.get(key));
					rivalAvatar.setImageResource(Tool.figureMap.get(key));
				}
			}
		}else{
			rivalFigureView.setImageResource(Tool.figureMap.get(key));
			rivalAvatar.setImageResource(Tool.figureMap.get(key));
		}
		rivalName.setText(imgName);
		// Names longer than 7 characters are cut for the small label: "Alexander" shows as
		// "Alexand", while the full name stays in rivalName.
		String shortName = imgName;
		if(imgName.length() > 7)
			shortName = imgName.substring(0, 7);
		rivalShortName.setText(shortName);
		rivalProfitText.setText("0.0%");
	}

	int countdown = 10;

	/**
	 * Builds MatchGameHandler only once, but hands it to the chart on every call, as both onCreate
	 * and onStart call this.
	 */
	private void bindHandler()
	{
		if(uiHandler == null){
			uiHandler = new MatchGameHandler(this);
		}
		chartView.setHandler(uiHandler);
	}
	
	/**
	 * KView.indicatorType is static, so a new scale affects every KView; tapping the scale already
	 * shown, or tapping before a session exists, does nothing. The 5, 15 and 30 minute buttons
	 * pass 0, 1 and 2.
	 */
	private void setChartScale(int scale){
		if(GameSession.current != null && scale != KView.indicatorType){
			KView.indicatorType = scale;
			chartView.refreshChart(false, true);
		}
	}
	
	/** 处理服务器推送的消息：16 匹配成功开始游戏，13 对手盈利更新，14 游戏结束*/
	void handleGameMessage(String message)
	{
		// Messages without a "|" or of 3 characters or fewer are ignored.
		if(message.indexOf("|") != -1 && message.length() > 3){
			String[] parts = message.split("\\|");
			// The first field must be numeric; anything else makes parseInt throw.
			int type = Integer.parseInt(parts[0]);
			// A start message only counts while waiting, so a repeated 16 after play begins is
			// ignored.
			if(16 == type && gameState == 0){
				// Fields 2 and 3 are comma-separated player records of user id, name, figure key
				// and image path; the record that is not this user's is the rival. With this user
				// u1, "16|x|u1,Ann,3,p|u2,Bob,5, " shows Bob with figure 5 and no picture.
				if(parts[2].split(",")[0].equals(userInfo.getUserId()))
					showRivalInfo(parts[3].split(",")[1], parts[3].split(",")[2], parts[3].split(",")[3]);
				else
					showRivalInfo(parts[2].split(",")[1], parts[2].split(",")[2], parts[2].split(",")[3]);
				gameState = 1;
				// The kline ids are copied to the DataApplication statics after the old session is
				// cleared and before GameSession.create is called.
				GameSession.current = null;
				DataApplication.klineid = klineInfo.getKlineId();
				DataApplication.Klinepackageid = klineInfo.getKlinePackageId();
				session = GameSession.create(this, GameType.CT, Role.PLAYER);
				infoPanel.setVisibility(View.GONE);
				matchPanel.setVisibility(View.GONE);
				// Stops the pending figure and timeout runnables now that the rival is known.
				cancelTimers();
				chartView.setVisibility(View.VISIBLE);
				shortButton.setOnClickListener(this);
				longButton.setOnClickListener(this);
				priceThread = new GameTimerThread(this);
				priceThread.start();
				refreshProfit();
			}
			else if(13 == type){
				// Updates whose second field is this user's own id are skipped, so only the
				// rival's value in field 4 is kept.
				if(parts.length >= 5 && !parts[1].equals(userInfo.getUserId())){
					rivalMoney = Double.parseDouble(parts[4]);
					refreshProfit();
				}
			}
			else if(14 == type && parts.length >= 4){
				// Field 3 of each player record is that player's final value, and the record that
				// is not this user's becomes rivalMoney.
				String[] firstPlayer = parts[2].split(",");
				String[] secondPlayer = parts[3].split(",");
				if(firstPlayer[0].equals(userInfo.getUserId()))
					rivalMoney = Double.parseDouble(secondPlayer[3]);
				else
					rivalMoney = Double.parseDouble(firstPlayer[3]);
				refreshProfit();
				resultData = message;
				gameState = 2;
				// The match is over, so no further pushes are read.
				mqttConnection.disconnect();
				if("".equals(resultData))
					new com.solvotro.base.order.MatchResultPopup(this, gameType).showAtCenter();
				// The result screen opens here once this player's end has been answered
				// (resultPending); otherwise resultData is kept for that answer.
				if(resultPending){
					if(countdownThread != null)
						countdownThread = null;
					Intent intent = new Intent(this, GameResultActivity.class);
					intent.putExtra("result", resultData);
					intent.putExtra("type", gameType);
					startActivityForResult(intent, 20);
				}
			}
		}
	}
	
	/**
	 * Shows the given figure now and queues refreshTask to run in 500 ms.
	 */
	private void showFigureDelayed(String buff)
	{
		showRivalFigure(buff);
		
		uiLoopHandler.postDelayed(refreshTask, 500);
	}
	
	/**
	 * Does nothing until klineInfo has been set by a join.
	 */
	final void startKlineFetch(){
		if(klineInfo != null){
			new MatchStartPollThread(this).start();
		}
	}
	
	/**
	 * Builds a new dialog on each call and stores it in prepareDialog; it can't be cancelled by
	 * the user, so the code must dismiss it.
	 */
	void showProgressDialog(String message){
		prepareDialog = new ProgressDialog(this);
		prepareDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		prepareDialog.setTitle("提示");
		prepareDialog.setMessage(message);
		prepareDialog.setIndeterminate(false);
		prepareDialog.setCancelable(false);
		prepareDialog.show();
	}
	
	/**
	 * The open state that onClick checks for is longButton tagged btn_short and shortButton tagged
	 * btn_long, so a trade can start from here; the timer shows 02:00.
	 */
	private void resetButtons(){
		setButtonImage(longButton, R.drawable.btn_short);
		setButtonImage(shortButton, R.drawable.btn_long);
		shortButton.setVisibility(ImageButton.VISIBLE);
		longButton.setVisibility(ImageButton.VISIBLE);
		showTime(120);
		
		amountText.setText("0.00");
	}
	
	/**
	 * Removes both runnables from uiLoopHandler; runs when the match starts and in onDestroy.
	 */
	final void cancelTimers()
	{
		uiLoopHandler.removeCallbacks(refreshTask);
		uiLoopHandler.removeCallbacks(timeoutTask);
	}
	
	/**
	 * Removed in cancelTimers together with refreshTask.
	 */
	private Runnable timeoutTask = new MatchGameRefreshRunnable(this);
	
	/**
	 * Quit and continue get their own listeners, and a tap outside the dialog does not close it.
	 */
	private void showExitDialog(){
		exitDialog = new Dialog(this, R.style.prompt_dialog);
	    View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
	    exitDialog.setContentView(view);
	    TextView btnQuit = (TextView) view.findViewById(R.id.tv_exit_quit);
	    TextView btnContinue = (TextView) view.findViewById(R.id.tv_exit_continue);
	    Window wmWindow = exitDialog.getWindow();
	    btnQuit.setOnClickListener(new MatchExitClickListener(this));
	    btnContinue.setOnClickListener(new MatchDialogDismissClickListener(this));
	    exitDialog.setCanceledOnTouchOutside(false);
	    WindowManager.LayoutParams params = wmWindow.getAttributes();
	    // A negative y offset moves the dialog 100 pixels up from where it would sit by default.
	    params.y = -100;
	    wmWindow.setAttributes(params);
	    exitDialog.show();
	}
	
	/**
	 * Returns the screen to matching: the old MQTT client is dropped, the panels come back over a
	 * hidden and reset chart, and klineInfo is cleared so startKlineFetch does nothing until the
	 * new join.
	 */
	final void restartGame()
	{
		gameState = 0;
		if(mqttConnection != null)
			mqttConnection.disconnect();
		resumeFlag = true;
		stopped = false;
		resultPending = false;
		resultData = "";
		rivalMoney = 0;
		infoPanel.setVisibility(LinearLayout.VISIBLE);
		matchPanel.setVisibility(LinearLayout.VISIBLE);
		chartView.setVisibility(LinearLayout.INVISIBLE);
		
		chartView.resetChart();
		
		resetButtons();
		
		showFigureDelayed("1");
		
		lastOperation = 0;
		
		if(rivalFigureView != null){
			rivalFigureView.setImageResource(R.drawable.rival_default_avatar);
		}
		
		rivalName.setText("");
		rivalShortName.setText("");
		
		selfProfitText.setText("0.0%");
		rivalProfitText.setText("0.0%");
		
		statusText.setText("匹配中...");
		
		klineInfo = null;
		
		rivalProfitText.setText("0.0%");
		rivalProfitText.setTextColor(neutralColor);
		rivalTrendIcon.setVisibility(View.GONE);
		
		// Sends a fresh join for the same type; gameType must be numeric here, as it is outside
		// DARE mode.
		new SendGameJoinThread(this, uiHandler, Integer.parseInt(gameType)).start(); 
	}
	
	
	
	/** 刷新盈利率*/
	final void refreshProfit(){
		// Before a match starts session is null and nothing is updated.
		if(session != null){
			if(session.getProfitRate() > 0){
				selfProfitText.setTextColor(profitColor);
				selfTrendIcon.setVisibility(ImageView.VISIBLE);
				selfTrendIcon.setImageResource(R.drawable.arrow_up_red);
			}
			else if(session.getProfitRate() < 0){
				selfProfitText.setTextColor(lossColor);
				selfTrendIcon.setVisibility(ImageView.VISIBLE);
				selfTrendIcon.setImageResource(R.drawable.arrow_down_green);
			}
			else{
				selfProfitText.setTextColor(neutralColor);
				selfTrendIcon.setVisibility(ImageView.INVISIBLE);
			}
			
			if(rivalMoney > 0){
			      rivalProfitText.setTextColor(profitColor);
			      rivalTrendIcon.setVisibility(ImageView.VISIBLE);
			      rivalTrendIcon.setImageResource(R.drawable.arrow_up_red);
			}
			else if(rivalMoney < 0){
				rivalProfitText.setTextColor(lossColor);
				rivalTrendIcon.setVisibility(ImageView.VISIBLE);
				rivalTrendIcon.setImageResource(R.drawable.arrow_down_green);
			}
			else{
				rivalProfitText.setTextColor(neutralColor);
				rivalTrendIcon.setVisibility(ImageView.INVISIBLE);
			}
			
			selfProfitText.setText(session.getProfitRate()+"%");
			// rivalMoney is per-mille, so 25 shows as 0.025 before Tool.formatDou.
			rivalProfitText.setText(Tool.formatDou(rivalMoney/1000)+"%");
			amountText.setText(session.getAccountAmount()+"");
		}
	}
	
	/** 根据上一次操作恢复买涨、买跌按钮的图片*/
	void updateButtons(){
		// lastOperation holds the drawable id of the last trade, or 0 for none, and each case
		// restores the images that trade allows next.
		switch(lastOperation)
		{
		// After opening with the short button only the closing image is offered on that button,
		// and longButton is turned off.
		case R.drawable.btn_long:
			setButtonImage(longButton, R.drawable.btn_short_off);
			setButtonImage(shortButton, R.drawable.btn_close_long);
			break;
		case R.drawable.btn_close_short:
			setButtonImage(longButton, R.drawable.btn_short);
			setButtonImage(shortButton, R.drawable.btn_long);
			break;
		case R.drawable.btn_close_long:
			setButtonImage(longButton, R.drawable.btn_short);
			setButtonImage(shortButton, R.drawable.btn_long);
			break;
		// Only longButton changes, to its closing image; shortButton keeps the image it has.
		case R.drawable.btn_short:
			setButtonImage(longButton, R.drawable.btn_close_short);
			break;
		default:
			break;
		}
	}
	
	/** 无法连接服务器时退出对局并关闭页面*/
	void handleConnectionFailure(){
		// DARE matches quit with the intent's gameId; other matches need klineInfo set, as its
		// game id is used.
		if("DARE".equals(gameType))
			new GameQuitSender(this, gameId, null).start();
		else
			new SendGameQuitThread(this, klineInfo.getGameId(), null).start();
		// The dialog is only dismissed while showing and while the activity is not finishing.
		if(prepareDialog != null && prepareDialog.isShowing() && !isFinishing())
			prepareDialog.dismiss();
		Toast.makeText(this, "网络异常2，无法连接服务器！", Toast.LENGTH_SHORT).show();
		finish();
	}
	
	/** 加入对局后连接消息服务器并准备K线数据*/
	void onGameJoined(){
		// Before a rival joins the pool holds only this player's stake: 1000, 5000 or 10000 for
		// types "1", "2" and "3".
		if(gameType.equals("1")){
			poolMoneyText.setText("1000");
			poolLabel.setText("筹码池：1000金币");
		}
		else if(gameType.equals("2")){
			poolMoneyText.setText("5000");
			poolLabel.setText("筹码池：5000金币");
		}
		else if(gameType.equals("3")){
			poolMoneyText.setText("10000");
			poolLabel.setText("筹码池：10000金币");
		}
		ticketLabel.setText("筹码：");
		if(mqttOptions != null)
			mqttOptions = null;
		mqttOptions = new MqttConfig();
		mqttOptions.setHost(klineInfo.getMqttHost());
		mqttOptions.setPassword("YOUR_MQTT_PASSWORD");
		mqttOptions.setPort(klineInfo.getMqttPort());
		mqttOptions.setUserName(klineInfo.getMqttUser());
		// Each game has its own topic, "T/" followed by the game id, so game 42 listens on "T/42".
		mqttOptions.setTopic("T/" + klineInfo.getGameId());
		// The old client is disconnected before the new one is made, so only one connection posts
		// to uiHandler.
		if(mqttConnection != null){
			mqttConnection.disconnect();
			mqttConnection = null;
		}
		mqttConnection = new com.solvotro.mqtt.MqttClient(mqttOptions, uiHandler, userInfo.getUserId());
		mqttConnection.connect();
		// If the kline is not yet in the local store, KlineDataLoader loads it with uiHandler;
		// otherwise startKlineFetch starts straight away.
		if(recordStore.findKline(klineInfo.getKlineId(), klineInfo.getKlinePackageId(), 2) == null)
			new KlineDataLoader(this, String.valueOf(klineInfo.getKlineId()), 2, klineInfo.getKlinePackageId(), uiHandler).start();
		else
			startKlineFetch();
	}
	
    @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null reply changes nothing, and the super call is skipped too.
		if(data != null){
			if(20 == resultCode){
				 // Result code 20 carries a "type" extra: "restart" plays again, "re_startview"
				 // closes, and "goshop" or any other value keeps the screen. Result code 30 always
				 // closes.
				 if(!data.getExtras().getString("type").equals("goshop")){
					 if(data.getExtras().getString("type").equals("restart"))
	  	    	        	restartGame();
	  	    	        else if(data.getExtras().getString("type").equals("re_startview"))
	  	    	        	finish();
				 }
			}else if(30 == resultCode){
				finish();
			}
		     super.onActivityResult(requestCode, resultCode, data);
		}
	    	
	}
    
    @Override
    public void onClick(View v) {
		// One listener serves the back, exit, trade and chart scale views.
		switch(v.getId())
		{
		case R.id.btn_back:
		case R.id.tv_exit_btn:
			// Once the match has ended, back and exit close the screen at once; before that they
			// ask first.
			if(gameState == 2)
			    	finish();
			 else
			    	showExitDialog();
			 break;
		case R.id.kv_long_btn:
		    	// Tool.isFastDoubleClick filters out taps that follow too quickly.
		    	if(!Tool.isFastDoubleClick()){	
		    		 // The off and wait images mark the button as blocked, so the tap is dropped
		    		 // before any trade.
		    		 if(getButtonTag(longButton) == R.drawable.btn_short_off || getButtonTag(longButton) == R.drawable.btn_short_wait)
		    	        	return;
		    		    
		    	        if(countdownThread == null){
		    	        	countdownThread = new MatchCountdownThread(this);
		    	        	countdownThread.start();
		    	        }
		    	        
		    	        // Trades only happen while the session runs and KView.introDone is true;
		    	        // before that a tap only starts the countdown thread.
		    	        if(session.isRunning() && KView.introDone)
		    	        {
		    	        	// Opens a position when none from this button is open: lastOperation
		    	        	// becomes btn_short, and a later tap on the closing image runs the
		    	        	// branch below.
		    	        	if(lastOperation != R.drawable.btn_short && getButtonTag(longButton) == R.drawable.btn_short){
		    		    		 session.buyLong();
		    		    		 chartView.pendingSell = true;
		    		    		 lastOperation = R.drawable.btn_short;
				    	     }else if(lastOperation == R.drawable.btn_short && getButtonTag(longButton) == R.drawable.btn_close_short){
				    	    	 session.sellLong();
				    	    	 chartView.pendingBuy = true;
				    	    	 lastOperation = R.drawable.btn_close_short;
				    	    	 // When collateral falls to zero or below a toast warns the
				    	    	 // player.
				    	    	 if(session.getCollateral() <=  0){
				    	    		Toast.makeText(MatchGameActivity.this, "抵押资产小于0，您不能操作卖空了!", Toast.LENGTH_SHORT).show();
				    	    		longButton.setVisibility(View.VISIBLE);
				    	    	 }
				    	    }
				    	    // Normal matches save the trade with klineInfo's game id and reset
				    	    // countdown to 10; DARE matches send it with type 13 and the intent's
				    	    // gameId.
				    	    if(!"DARE".equals(gameType)){
				    	    	new SaveCompeteInfoThread(MatchGameActivity.this, this.session, this.klineInfo.getGameId()).start();
						    	countdown = 10;
				    	    }
				    	    else
				    	    	new GroupGameRunSender(MatchGameActivity.this, this.session, 13, this.gameId, null).start();
		    	        	// Both buttons take off images, which the guards above reject, so taps
		    	        	// are ignored until updateButtons or resetButtons sets new images.
		    	        	setButtonImage(longButton, R.drawable.btn_short_off);
							setButtonImage(shortButton, R.drawable.btn_long_off);
							chartView.refreshChart(pendingOperation, false);
							pendingOperation = true;
							refreshProfit();
		    	        }
		    	}
		    	break;
		case R.id.kv_short_btn:
		    	if(!Tool.isFastDoubleClick()){
		    		  // The long_off and done images block this button, so the tap is dropped.
		    		  if(getButtonTag(shortButton) == R.drawable.btn_long_off || getButtonTag(shortButton) == R.drawable.btn_done)
		    	        	return;
		    	     
		    	        if(countdownThread == null){
		    	        	countdownThread = new MatchCountdownThread(this);
		    	        	countdownThread.start();
		    	        }
		    	       	    if(session.isRunning() && KView.introDone)
		    	            {
		    	    	       // Mirrors the long case: sellShort opens and sets lastOperation to
		    	    	       // btn_long, and coverShort closes from the btn_close_long image.
		    	    	       if(lastOperation != R.drawable.btn_long && getButtonTag(shortButton) == R.drawable.btn_long){
		    	    		      session.sellShort();
		    	    		      lastOperation = R.drawable.btn_long;
		    	    		      chartView.pendingBuy = true;
		    	    	        }else if(lastOperation == R.drawable.btn_long && getButtonTag(shortButton) == R.drawable.btn_close_long){
				    	    	  session.coverShort();
				    	    	  lastOperation = R.drawable.btn_close_long;
				    	    	  chartView.pendingSell = true;
				    	      }
				    	      if(!"DARE".equals(gameType)){
				    	    	new SaveCompeteInfoThread(MatchGameActivity.this, this.session, this.klineInfo.getGameId()).start();
						    	countdown = 10;
				    	      }
				    	      else
				    	    	new GroupGameRunSender(MatchGameActivity.this, this.session, 13, this.gameId, null).start();
				    	      setButtonImage(longButton, R.drawable.btn_short_off);
							  setButtonImage(shortButton, R.drawable.btn_long_off);
							  chartView.refreshChart(pendingOperation, false);
							  pendingOperation = true;
							  refreshProfit();
		    	           }
		    	 }
		    	break;
		case R.id.tv_kline_scale_5min:
			setChartScale(0);
		    	break;
		case R.id.tv_kline_scale_15min:
			setChartScale(1);
		    	break;
		case R.id.tv_kline_scale_30min:
			setChartScale(2);
		    	break;
		}
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal has to come before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Resources res = getBaseContext().getResources();
	    recordStore = new com.solvotro.database.KlineDao(this);
	        
	    profitColor = res.getColorStateList(R.color.up_color);
	    lossColor = res.getColorStateList(R.color.down_color);
	    neutralColor = res.getColorStateList(R.color.init_color);
	        
	    rivalMoney = 0;
	    Intent intent = getIntent();
	    // The "type" extra is "1", "2" or "3" for staked matches, or "DARE"; each branch below
	    // compares against these values.
	    gameType = (String) intent.getSerializableExtra("type");
	    setContentView(R.layout.activity_match_game);
	    userInfo = UserInfo.getInstance(this);  
	    
	    infoPanel = (LinearLayout)findViewById(R.id.kv_lin_profit);
	    matchPanel = (LinearLayout)findViewById(R.id.kv_lin_info);
	    selfProfitText = (TextView)findViewById(R.id.kv_profit_text_1);
	    selfTrendIcon = (ImageView)findViewById(R.id.kv_trend_icon_1);
	    rivalTrendIcon = (ImageView)findViewById(R.id.kv_trend_icon_2);
	    chartView = (KView)findViewById(R.id.kv_view);
	    selfTrendIcon.setVisibility(ImageView.GONE);
	    rivalTrendIcon.setVisibility(ImageView.GONE);	   
	    matchPanel.setAlpha(80f); 

	    // The match panel is inflated on its own and added to matchPanel, so its views are found
	    // through v and not through the activity.
	    View v = LayoutInflater.from(this).inflate(R.layout.match_panel, null);
	   
	    selfFigureView = (ContestsRoundImageView)v.findViewById(R.id.kv_ima_1);
	    
	    // A value of 1 means a stored bitmap replaces the figure chosen by key.
	    if(DataApplication.isFingure == 1)
	    	selfFigureView.setImageBitmap(DataApplication.fingure);
	    else
	    	selfFigureView.setImageResource(Tool.figureMap.get(userInfo.getFigureKey()));
	    
	    exitText = (TextView)v.findViewById(R.id.tv_exit_btn);
	    rivalFigureView = (ContestsRoundImageView)v.findViewById(R.id.kv_ima_2);
	    poolLabel = (TextView)v.findViewById(R.id.kv_fee);
	    entryFeeText = (TextView)v.findViewById(R.id.kv_member);
	    if(gameType.equals("1"))
	    	entryFeeText.setText("1000");
	    else if(gameType.equals("2"))
	    	entryFeeText.setText("5000");
	    else if(gameType.equals("3"))
	    	entryFeeText.setText("10000");
	    
	    selfName = (TextView)v.findViewById(R.id.kv_tv_2);
	    selfName.setText(userInfo.getUserName());
	    rivalName = (TextView)v.findViewById(R.id.kv_tv_4);
	    statusText = (TextView)v.findViewById(R.id.kv_tv_3);
	    selfProfitText.setText("0.0%");
	    
	    chartView.setVisibility(LinearLayout.INVISIBLE);
	    infoPanel.setVisibility(LinearLayout.VISIBLE);
	    matchPanel.setVisibility(LinearLayout.VISIBLE);
	    
	    matchPanel.addView(v);
	    
	    // A DARE match has its rival already, so the matching panels stay hidden and no figures
	    // are cycled.
	    if("DARE".equals(gameType)){
	    	infoPanel.setVisibility(View.GONE);
	    	matchPanel.setVisibility(View.GONE);
	    }else{
	    	showFigureDelayed("1");
	    }
	    
	    exitText.setOnClickListener(this);
	    
	    gameRunning = false;
	    resultPending = false;
        matched = false;
        
        gameState = 0;
	    
	    longButton = (ImageButton) findViewById(R.id.kv_long_btn);
	    shortButton = (ImageButton) findViewById(R.id.kv_short_btn);
	    backButton = (ImageButton) findViewById(R.id.btn_back);
	    hintButton = (ImageButton) findViewById(R.id.kv_btn_dialog);
	    extraButton = (ImageButton) findViewById(R.id.kv_btn_extra);  
	    rivalAvatar = (ImageView) findViewById(R.id.kv_rival_avatar);
	    selfAvatar = (ImageView) findViewById(R.id.kv_self_avatar);
	    ticketIcon = (ImageView) findViewById(R.id.kv_ticket_icon);
	    poolMoneyText = (TextView) findViewById(R.id.kv_pool_money);
	    ticketLabel = (TextView) findViewById(R.id.kv_ticket_labe);
	    amountText = (TextView) findViewById(R.id.kv_account_money);
	    rivalShortName = (TextView) findViewById(R.id.kv_rival_shortname);
	    selfNameText = (TextView) findViewById(R.id.kv_self_name);
	    rivalProfitText = (TextView) findViewById(R.id.kv_rival_profit);
	    timerText = (TextView) findViewById(R.id.kv_time_view);
	    
	    selfNameText.setText(userInfo.getUserName());
	    
	    Tool.initFigureMap();
	    if(DataApplication.isFingure == 1)
	    	selfAvatar.setImageBitmap(DataApplication.fingure);
	    else
	    	selfAvatar.setImageResource(Tool.figureMap.get(userInfo.getFigureKey()));
	    
	    resetButtons();
	        
	    backButton.setOnClickListener(this);
	        // The handler must exist before the MQTT client and join thread below are given
	        // uiHandler.
	        bindHandler();
	        
	        if("DARE".equals(gameType)){
	        	poolMoneyText.setVisibility(View.INVISIBLE);
	        	poolLabel.setVisibility(View.INVISIBLE);
	        	ticketIcon.setVisibility(View.GONE);
	        	
	        	String[] messages;	   
			    String info = intent.getStringExtra("info");
			    String rivalNameStr = intent.getStringExtra("rivalName");
			    String rivalAvatarStr = intent.getStringExtra("rivalFigure");
			    String rivalImageUrlStr = intent.getStringExtra("rivalImaurl");
			    
			    gameId = intent.getIntExtra("gameid", 0);
		        // The info extra is split on "|": field 6 is the topic, 7 the host, 8 the port as
		        // an integer, 9 the user and 10 the password, so it needs at least 11 fields.
		        messages = info.split("\\|");
			    session = GameSession.current;
			    if(!rivalImageUrlStr.equals("")){
			    	Bitmap bmp = Tool.getFingure(userInfo, rivalImageUrlStr);
			    	rivalAvatar.setImageBitmap(bmp);
			    }else{
			    	Tool.initFigureMap();
			    	rivalAvatar.setImageResource(Tool.figureMap.get(rivalAvatarStr));
			    }
			    rivalShortName.setText(rivalNameStr);
			    this.mqttOptions = new MqttConfig();
			    mqttOptions.setHost(messages[7]);
			    mqttOptions.setPassword(messages[10]);
			    mqttOptions.setPort(Integer.valueOf(messages[8]).intValue());
			    mqttOptions.setUserName(messages[9]);
			    mqttOptions.setTopic(messages[6]);
			    mqttConnection = new com.solvotro.mqtt.MqttClient(mqttOptions, uiHandler, this.userInfo.getUserId());
			    mqttConnection.connect();
			    chartView.setVisibility(View.VISIBLE);
				// The remaining time comes from the session that already exists,
				// GameSession.current.
				showTime(this.session.getRemainingSeconds());
			    shortButton.setOnClickListener(this);
			    longButton.setOnClickListener(this);
			    priceThread = new GameTimerThread(this);
		   	    priceThread.start();
			    refreshProfit();
	        }else{
	        	// The join reply goes to uiHandler; until then the matching panel stays on screen.
	        	new SendGameJoinThread(this, uiHandler, Integer.parseInt(gameType)).start(); 
	        }
	        
	    
	        hintButton.setVisibility(ImageButton.GONE);
	        extraButton.setVisibility(ImageButton.GONE);  
    }

    @Override
    protected void onDestroy()
    {
		// Stops both threads, the MQTT client and the posted runnables so none run against a
		// destroyed activity.
		gameRunning = false;
		
		if(priceThread != null)
			priceThread.interrupt();
		
		if(countdownThread != null)
			countdownThread.interrupt();
		
		if(mqttConnection != null)
  	           mqttConnection.disconnect();
		
		cancelTimers();

		super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // 是否触发按键为back键  
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
        	// The back key is taken here, so that its default action does not close the match
        	// behind the exit dialog.
        	if(gameState == 2)
      	    	finish();
      	    else
      	    	showExitDialog();
        } else { 
            return super.onKeyDown(keyCode, event);  
        }  
        return true;  
    }   
	
    @Override
    protected void onPause() {
    	 // KView.refreshPending is static; it stays true while this screen is paused and onResume
    	 // clears it.
    	 KView.refreshPending = true;
    	super.onPause();
    }
    
    @Override
    protected void onRestart() {
    	// A session that has stopped running, while stopped is false, sets resumeFlag false; a
    	// running session sets it true. With no session neither flag changes.
    	if (session != null && !session.isRunning()  && !stopped) {
            gameRunning = true;
            resumeFlag = false;
        }else if(session != null && session.isRunning()){
        	gameRunning = true;
            resumeFlag = true;
        }
    	super.onRestart();
    }
    
    @Override
    protected void onResume() {
         KView.refreshPending = false;
         // The match screen is always shown in landscape, and is set again on each resume.
         if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
      	     setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
         }
         super.onResume();	 
   } 
	
    @Override
   protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onStart() {
    	// Hands the handler to the chart again whenever the activity becomes visible.
    	bindHandler();
    	super.onStart();
    }
    
    @Override
    protected void onStop() {
    	// resumeFlag is cleared if the screen stops while a session is still running.
    	if(session != null && session.isRunning())
    		resumeFlag = false;
    	gameRunning = false;
    	super.onStop();
    }
}
