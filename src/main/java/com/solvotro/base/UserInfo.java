/*
 * Keeps the signed-in user's profile in one shared object that getInstance creates, mirrored to
 * the private preferences file "userInfo". saveToPrefs writes a fixed set of fields, and
 * loadFromPrefs reads them back, replacing what those fields held in memory. Several getters
 * reload lazily: while their field still holds its start value ("" or "0"), they call
 * loadFromPrefs first, so the first read after a restart comes from the file. Values such as
 * balance, rank, mobile and assets live in memory only and start fresh with each new object.
 */
package com.solvotro.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class UserInfo {
	/**
	 * The one shared object; getInstance fills it on first use and keeps the context given at that
	 * time.
	 */
	public static UserInfo instance = null;	  
	private Context context;
	/**
	 * Static, and replaced by a new empty list each time the constructor runs.
	 */
	public static List itemList;
	private String photoPath;		// 照片文件路径
	private String userId;
	private String userName;
	private String secKey;
	private String figureKey;
	private String token;
	private String mobile;//绑定的手机号
	private int gold;
	private double balance;
	private String totalProfit;
	private int rank;
	private String capitalMoney;
	/**
	 * Public, and persisted under "IsInGroup"; loadFromPrefs sets it to 0 when that key is absent.
	 */
	public int isInGroup;
	private int tokenType;
	private String imageName;
	
	/**
	 * Sets the start values that the lazy getters test for: "" for ids, names, keys, token and
	 * update time, and "0" for the profit and reward strings. The context is kept for every later
	 * preferences call.
	 */
	public UserInfo(Context context) {
		super();
		this.context = context;
		userId = "";
		userName = "";
		secKey = "";
		figureKey = "";
		token = "";
		gold = 0;
		totalProfit = "0";
		usedStockCount = 0;
		unusedStockCount = 0;
		newUserTaskStep = 0;
		sinRaceRewardGold = "0";
		exeRewardGold = "0";
		reviseRewardGold = "0";
		isInGroup = 0;
		packageId = 0;
		klineCount = 0;
		totalRankHeight = 0;
		nameChanged = false;
		itemList = new ArrayList();
		stockUpdateTime = "";
		mobileBound = false;
		mobile = "";
	}

	/**
	 * Only the first call builds the object and keeps its context; later calls ignore their
	 * argument and return the same instance.
	 */
	public static UserInfo getInstance(Context context) {
		if (instance == null) {
			instance = new UserInfo(context);
		}		
		return instance;
	}

	public final void setBalance(double balance) {
		this.balance = balance;
	}
	
	public final int getTokenType() {
		return tokenType;
	}

	public final void setTokenType(int tokenType) {
		this.tokenType = tokenType;
	}

	public final int getEnableMoney() {
		return enableMoney;
	}

	public final void setEnableMoney(int enableMoney) {
		this.enableMoney = enableMoney;
	}

	public final String getStockTotalMoney() {
		return stockTotalMoney;
	}

	public final void setStockTotalMoney(String stockTotalMoney) {
		this.stockTotalMoney = stockTotalMoney;
	}
	
	public final int getRank() {
		return rank;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final void setCapitalMoney(String capitalMoney) {
		this.capitalMoney = capitalMoney;
	}
	
	public final int getLoginDays() {
		return loginDays;
	}

	public final void setLoginDays(int loginDays) {
		this.loginDays = loginDays;
	}

	public final void setScore(Double score) {
		this.score = score;
	}

	public final String getMobile() {
		return mobile;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	private int enableMoney;
	
	private String stockTotalMoney;
	
	private Double score;
	
	/**
	 * 每日登录奖励金额列表（逗号分隔）
	 */
	public String loginGiftList;
	public final String getLoginGiftList() {
		return loginGiftList;
	}

	public final void setLoginGiftList(String loginGiftList) {
		this.loginGiftList = loginGiftList;
	}
	
	/**
	 * 登录天数（登录奖励的日序号）
	 */
	public int loginDays;

	public final String getImageName() {
		return imageName;
	}

	public final void setImageName(String imageName) {
		this.imageName = imageName;
	}

	private int usedStockCount;		// 已使用股票卡
	private int unusedStockCount;	// 剩余股票卡
	private int newUserTaskStep;	// 新手任务步骤

	public final void setNewUserTaskStep(int newUserTaskStep) {
		this.newUserTaskStep = newUserTaskStep;
	}

	private String exeRewardGold;
	private String sinRaceRewardGold;
	private String reviseRewardGold;

    private int klineCount;			// K线股票池的K线数
    private int packageId;
    private int totalRankHeight;	// 历史最高名次
    private boolean nameChanged;	// 用户名是否已修改
    private String stockUpdateTime;	// 股票更新时间
    private boolean mobileBound;

	public final int getIsInGroup() {
		return isInGroup;
	}

	public final void setIsInGroup(int isInGroup) {
		this.isInGroup = isInGroup;
	}

	public final void setMobileBound(boolean mobileBound) {
		this.mobileBound = mobileBound;
	}

	/**
	 * An empty time triggers a full reload; if the file holds no value, the field stays "" and
	 * every call reloads again.
	 */
	public final String getStockUpdateTime() {
		if ("".equals(stockUpdateTime)) {
			loadFromPrefs();
		}
		
		return stockUpdateTime;
	}

	public final void setStockUpdateTime(String stockUpdateTime) {
		this.stockUpdateTime = stockUpdateTime;
	}

	public final int getKlineCount() {
		return klineCount;
	}

	public final void setKlineCount(int klineCount) {
		this.klineCount = klineCount;
	}

	public final int getPackageId() {
		return packageId;
	}

	public final void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	/**
	 * Reloads while the value is "0". Traced: the constructor sets "0", so the first call loads;
	 * with no stored key the field becomes "", not "0", so later calls skip the reload and return
	 * "". The exe and revise reward getters follow the same path.
	 */
	public final String getSinRaceRewardGold() {
		if ("0".equals(sinRaceRewardGold)) {
			loadFromPrefs();
		}
		
		return sinRaceRewardGold;
	}

	public final void setSinRaceRewardGold(String sinRaceRewardGold) {
		this.sinRaceRewardGold = sinRaceRewardGold;
	}

	public final String getExeRewardGold() {
		if ("0".equals(exeRewardGold)) {
			loadFromPrefs();
		}
		
		return exeRewardGold;
	}

	public final void setExeRewardGold(String exeRewardGold) {
		this.exeRewardGold = exeRewardGold;
	}

	public final String getReviseRewardGold() {
		if ("0".equals(reviseRewardGold)) {
			loadFromPrefs();
		}
		
		return reviseRewardGold;
	}

	public final void setReviseRewardGold(String reviseRewardGold) {
		this.reviseRewardGold = reviseRewardGold;
	}

	public final void markNameChanged() {		
		nameChanged = true;	
	}

	public final String getPhotoPath() {
		return photoPath;
	}

	public final void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
	
	/**
	 * Returns the text after the last slash, so "a/b/c.jpg" gives "c.jpg". With no slash,
	 * lastIndexOf yields -1 and the whole path comes back. photoPath must be set first, since a
	 * null path throws.
	 */
	public final String getPhotoFileName() {
		int index = photoPath.lastIndexOf("/");
		return photoPath.substring(index + 1);
	}

	/**
	 * Writes the persisted set in one batch and commits it synchronously, so the file is updated
	 * when the call returns. Fields not listed here, such as mobile, balance, rank and photoPath,
	 * are never written.
	 */
	@SuppressLint("CommitPrefEdits")
	public final void saveToPrefs() {
		SharedPreferences.Editor editor = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
		editor.putString("uid", userId);
		editor.putString("name", userName);
		editor.putString("secKey", secKey);
		editor.putString("figureKey", figureKey);
		editor.putString("sinRaceRewardGold", sinRaceRewardGold);
		editor.putString("exeRewardGold", exeRewardGold);
		editor.putString("reviseRewardGold", reviseRewardGold);
		editor.putString("token", token);
		editor.putInt("Gold", gold);
		editor.putBoolean("nameChange", nameChanged);
		editor.putInt("usedStockCount", usedStockCount);
		editor.putInt("unusedStockCount", unusedStockCount);
		editor.putString("TotalProfit",totalProfit);
		editor.putInt("totalRankHeight", totalRankHeight);
		editor.putInt("IsInGroup", isInGroup);
		editor.putString("stockUpdateTime", stockUpdateTime);
		editor.putInt("tokenType", tokenType);
		editor.commit();
	}
	
	/**
	 * Overwrites each field it reads, so unsaved in-memory changes to those fields are lost.
	 * Missing keys fall back to the defaults given. tokenType instead keeps its current value, and
	 * the reward strings fall back to "" rather than the constructor's "0".
	 */
	public final void loadFromPrefs() {
		SharedPreferences prefs = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userId = prefs.getString("uid", "");
		userName =prefs.getString("name", "");
		secKey = prefs.getString("secKey", "");
		figureKey = prefs.getString("figureKey", "");
		token = prefs.getString("token", "");
		totalProfit = prefs.getString("TotalProfit", "0");
		gold = prefs.getInt("Gold", 0);
		tokenType = prefs.getInt("tokenType", tokenType);
		isInGroup = prefs.getInt("IsInGroup", 0);
		usedStockCount = prefs.getInt("usedStockCount", 0);
		unusedStockCount = prefs.getInt("unusedStockCount", 0);
		sinRaceRewardGold = prefs.getString("sinRaceRewardGold", "");
		exeRewardGold = prefs.getString("exeRewardGold", "");
		reviseRewardGold = prefs.getString("reviseRewardGold", "");
		totalRankHeight = prefs.getInt("totalRankHeight", 0);
		stockUpdateTime = prefs.getString("stockUpdateTime", "");
	}
	
	/**
	 * Same as saveToPrefs, as is saveInfo.
	 */
	public final void save() {
		saveToPrefs();
	}

	public final void load() {
		loadFromPrefs();
	}

	/** Forgets the stored profile. */
	public final void clear() {
		// Empties the whole file, then reloads so the read fields drop to their defaults.
		// tokenType keeps its in-memory value, because its fallback is the current value.
		context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().commit();
		loadFromPrefs();
	}

	/** The log-in state is the token type: 1 lets the next start log in with the stored token. */
	public final int getLoginType() {
		return tokenType;
	}

	public final void setLoginState(int state) {
		tokenType = state;
	}

	/**
	 * Writes tokenType alone and leaves the other stored keys as they are. setLoginState changes
	 * only memory until this method or saveToPrefs runs.
	 */
	public final void saveState() {
		context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putInt("tokenType", tokenType).commit();
	}

	/**
	 * Goes through getUserId, so an empty id triggers a reload first.
	 */
	public final String getAccount() {
		return getUserId();
	}

	/**
	 * Returns the token field directly, without the reload that getToken performs when it is
	 * empty.
	 */
	public final String getUserKey() {
		return token;
	}

	/**
	 * Reads only the "Gold" key, not the whole file, and only while gold is 0; a real balance of 0
	 * is re-read on every call.
	 */
	public final int getGold() {
		if (gold == 0) {
			gold = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("Gold", 0);
		}
		
		return gold;
	}
	
	public final void setGold(int gold) {
		this.gold = gold;
	}
	
	/**
	 * An empty id triggers a full reload, which also replaces the name, token and other read
	 * fields with their stored values.
	 */
	public final String getUserId() {
		if ("".equals(userId)) {
			loadFromPrefs();
		}
		
		return userId;
	}

	public final void setUserId(String user) {
		this.userId = user;
	}

	public final String getUserName() {
		if ("".equals(userName)) {
			loadFromPrefs();
		}
		return userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getFigureKey() {
		if ("".equals(figureKey)) {
			loadFromPrefs();
		}
		
		return figureKey;
	}

	public final void setFigureKey(String figureKey) {
		this.figureKey = figureKey;
	}

	public final String getToken() {
		if ("".equals(token)) {
			loadFromPrefs();
		}
		
		return token;
	}

	public final void setToken(String token) {
		this.token = token;
	}
	
	public final void setTotalProfit(String totalProfit) {
		this.totalProfit = totalProfit;
	}

	/** The total assets from the log-in reply (in memory only). */
	private String assets = "";

	public final String getAssets() {
		return assets;
	}

	public final void setAssets(String assets) {
		this.assets = assets;
	}

	/** The circle's state as the circle screen last heard it (kicked, dismissed). */
	private int circleStatus;

	public final void setCircleStatus(int circleStatus) {
		this.circleStatus = circleStatus;
	}

	public final void saveInfo() {
		saveToPrefs();
	}
}
