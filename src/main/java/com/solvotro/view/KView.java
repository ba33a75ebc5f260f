/*
 * Draws a candlestick chart on a SurfaceView: a price area with six horizontal price levels,
 * candles, three moving-average lines and buy/sell icons, above a bottom panel that shows volume,
 * MACD or KDJ. surfaceCreated derives every layout size from the surface dimensions. The
 * value-to-pixel helpers (priceToY, volumeToY, macdToY, kdjToY) read those sizes together with
 * min/max figures from the session's chart data, so rebuildPriceLevels must set priceRange before
 * any price is drawn. Each full redraw runs drawGrid, a marker pass, drawMovingAverages, one
 * bottom panel and drawMaLegend in that order, because the legend strokes the MA paths built
 * earlier in the same pass. Frames come either from refreshChart, which locks the surface itself,
 * or from a canvas passed to drawFrame or drawChartWithMarkers, and the static flags
 * refreshPending, introDone and indicatorType are visible to the RefreshTask and PlaybackTask
 * objects this view starts.
 */
package com.solvotro.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvotro.activity.GameActivity;
import com.solvotro.activity.MatchGameActivity;
import com.solvotro.base.GameSession;
import com.solvotro.base.KlineBar;
import com.solvotro.base.Role;
import com.solvotro.service.DataApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * k线图展示视图
 * 
 */
public class KView extends SurfaceView implements SurfaceHolder.Callback {

	/** SurfaceHolder */
	protected SurfaceHolder holder;

	/**
	 * surfaceCreated and resetChart set this flag to true whenever they start a PlaybackTask
	 * thread, and surfaceDestroyed clears it before interrupting that thread.
	 */
	boolean active;
	/** 是否刷新K线 */
	public static boolean refreshPending = false;
	/** 闪屏帧序号 */
	private int splashIndex;
	/** 是否播放完闪屏 */
	public static boolean introDone;
	/** 闪屏图片列表 */
	private List splashFrames;
	/** 闪屏后暂停时间 */
	long splashDelay;

	/**
	 * Handler supplied by setHandler; drawMarkersAndNotify sends it a message with what=3 on every
	 * drawFrame call, and onTouchEvent sends what=23 after switching the bottom indicator.
	 */
	Handler uiHandler;
	/** K线game */
	GameSession model;

	/** 上下文 */
	private Context context;
	/** 顶部指数列表label */
	private String maLabel1;
	/**
	 * Second and third moving-average labels, chosen in surfaceChanged together with maLabel1 and
	 * passed to KlineBar.getMa to pick each bar's MA value.
	 */
	private String maLabel2;
	private String maLabel3;

	/**
	 * Read lazily from the "userInfo" preferences on the first surfaceChanged call and reused
	 * after that.
	 */
	private SharedPreferences prefs;

	/**
	 * K棒宽度
	 */
	int barWidth = 0;
	/**
	 * 偏移
	 */
	private int barOffset = 0;
	/**
	 * KLINE bottom
	 */
	private int chartBottom;
	/**
	 * chart top
	 */
	private int chartTop;
	/**
	 * VOL MACD KDJ
	 */
	private int panelHeight;
	/**
	 * LEFT MARGIN
	 */
	float leftMargin;
	/**
	 * Y轴scroll flag
	 */
	boolean scrollFlag;

	/**
	 * Pixels left above the highest price: priceToY maps the maximum price to this y value instead
	 * of 0, leaving room for the legend text.
	 */
	private float priceTopMargin;
	/**
	 * 购买bitmap
	 */
	private Bitmap buyIcon;
	/**
	 * 卖bitmap
	 */
	private Bitmap sellIcon;

	/**
	 * Paths reused by whichever bottom panel is drawn; each panel method replaces them with new
	 * Path objects, so the values from one panel never carry over into another.
	 */
	private Path secondLinePath;
	private Path thirdLinePath;

	/**
	 * First bottom-panel line: the 5-bar volume MA in drawVolume, and the K line in drawKdj.
	 */
	private Path firstLinePath;

	/**
	 * The three price moving-average paths are rebuilt by drawMovingAverages on every frame and
	 * stroked by drawMaLegend, so drawMovingAverages must run first.
	 */
	private Path maPath1;

	/**
	 * Path for the moving average named by maLabel2.
	 */
	private Path maPath2;

	/**
	 * Path for the moving average named by maLabel3.
	 */
	private Path maPath3;

	/** 底部指标显示 */
	public static int indicatorType = 0;

	/**
	 * Longer surface dimension in pixels, set in surfaceCreated; it fixes barWidth, barOffset,
	 * leftMargin and the text size.
	 */
	int chartRight;
	/** text HEIGHT */
	private int textHeight;

	/** 加载线程 */
	private Thread workerThread;

	/** 买点 */
	public boolean pendingBuy = false;
	/** 卖点 */
	public boolean pendingSell = false;

	public boolean flagged = false;

	/**
	 * surfaceCreated resets this to 0.
	 */
	public int scaleIndex = 0;

	/** 购买序列 */
	public List buyIndices;

	/** 卖出序列 */
	public List sellIndices;

	/**
	 * maxPrice minus minPrice, stored by rebuildPriceLevels and used by priceToY as the divisor
	 * that scales prices to pixels.
	 */
	public double priceRange;

	/**
	 * Six Double price levels from highest to lowest, built by rebuildPriceLevels; drawGrid draws
	 * one line per entry and drawMaLegend places its text above entry 0.
	 */
	public List priceLevels;

	/**
	 * 刷新任务
	 * 
	 */
	public final void startObserverRefresh() {
		// Only an observer session gets the RefreshTask; players are driven by the PlaybackTask
		// threads started in surfaceCreated and resetChart.
		if (model != null && model.getRole() == Role.OBSERVER) {
			// 刷新K线
			new RefreshTask(this).start();
		}
	}

	/**
	 * 画Kline
	 * 
	 * @param canvas
	 */
	public final void drawFrame(Canvas canvas) {
		// A fresh Paint per frame, so style, colour or stroke width left over from the previous
		// frame cannot leak into this one.
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setTextSize(computeTextSize());
		// ascent is negative in Paint font metrics, so descent minus ascent is the full line
		// height; textHeight is 2 px less and is used to lift legend text above its baseline.
		int h = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
		textHeight = h - 2;
		drawGrid(canvas, paint);
		// This pass reuses the existing buyIndices/sellIndices without rebuilding them, so those
		// lists must already exist (resetChart creates them).
		drawMarkersAndNotify(canvas, paint);
		drawMovingAverages(canvas, paint);
		if (indicatorType == 0) {
			drawVolume(canvas, paint);
		} else if (indicatorType == 1) {
			drawMacd(canvas, paint);
		} else {
			drawKdj(canvas, paint);
		}
		drawMaLegend(canvas, paint);
		// Splash animation: each call draws one more frame centred on the chart until all frames
		// have been shown, then marks the intro done.
		if (!introDone && canvas != null) {
			if (splashIndex < splashFrames.size()) {
				// The frame is centred by subtracting half its width from chartRight/2 and half
				// its height from chartBottom/2; for example, a 200 px wide frame on a 1280 px
				// chart starts at x = 540.
				canvas.drawBitmap((Bitmap) splashFrames.get(splashIndex),
						chartRight / 2 - ((Bitmap) splashFrames.get(splashIndex)).getWidth() / 2, chartBottom / 2
								- ((Bitmap) splashFrames.get(splashIndex)).getHeight() / 2, paint);
				splashIndex++;
			} else {
				// introDone is static, so once the splash has finished it stays finished for every
				// KView instance until resetChart clears it.
				introDone = true;
				splashDelay = DataApplication.DisplayTimeBetweenTwoKline;
			}
		}
	}

	/**
	 * game Handler
	 * 
	 * @param handler
	 */
	public final void setHandler(Handler handler) {
		// Must be called before the first drawFrame, because drawMarkersAndNotify sends a message
		// on this handler without checking it for null.
		uiHandler = handler;
	}

	/** lookCanvas */
	Canvas lockedCanvas;

	/**
	 * 刷新kline
	 * 
	 * @param showLoading
	 * @param justPaused
	 */
	public final void refreshChart(boolean showLoading, boolean justPaused) {
		// When showLoading is true, nothing is drawn and refreshPending is left unchanged.
		if (!showLoading) {
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			paint.setTextSize(computeTextSize());
			int h = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
			// Same paint setup as drawFrame, so both paths measure text identically.
			textHeight = h - 2;
			// 锁
			lockedCanvas = holder.lockCanvas();
			// 网格
			drawGrid(lockedCanvas, paint);
			// Kline标注
			drawPendingMarkers(lockedCanvas, paint);
			// K线与均线
			drawMovingAverages(lockedCanvas, paint);
			// 底部指标
			if (indicatorType == 0) {
				// indicatorType 0 shows volume and 1 shows MACD; any other value falls through to
				// KDJ.
				drawVolume(lockedCanvas, paint);
			} else if (indicatorType == 1) {
				drawMacd(lockedCanvas, paint);
			} else {
				drawKdj(lockedCanvas, paint);
			}
			// A redraw triggered by a touch passes justPaused=true, so a refresh that was already
			// pending still happens.
			if (!justPaused) {
				refreshPending = false;
			}
			drawMaLegend(lockedCanvas, paint);
			// 解锁canvas
			if (lockedCanvas != null) {
				// lockCanvas can return null when the surface is not ready; every draw method
				// checks for null, and the canvas is posted only when it was actually obtained.
				holder.unlockCanvasAndPost(lockedCanvas);
			}
		}
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param attrs
	 */
	public KView(Context context, AttributeSet attrs) {
		// The callback registration makes this view receive the surfaceCreated/Changed/Destroyed
		// calls that set up the layout and start the worker threads.
		super(context, attrs);
		this.context = context;
		holder = getHolder();
		holder.addCallback(this);
		// 复写Z轴覆盖
		setZOrderOnTop(true);
		// The buy and sell icons are decoded once here and centred on a bar's x position by the
		// marker-drawing methods.
		buyIcon = BitmapFactory.decodeResource(getResources(), R.drawable.kline_buy_mark);
		sellIcon = BitmapFactory.decodeResource(getResources(), R.drawable.kline_sell_mark);

		// Dash pattern of 10 px on and 2 px off, repeated, with phase 1.
		dashEffect = new DashPathEffect(new float[] { 10, 2, 10, 2 }, 1);

		// The splash frames are stored in this list order, and drawFrame shows them one per call
		// in that order.
		splashFrames = new ArrayList();
		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.kline_splash_1);
		Bitmap b2 = BitmapFactory.decodeResource(getResources(), R.drawable.kline_splash_2);
		Bitmap b3 = BitmapFactory.decodeResource(getResources(), R.drawable.kline_splash_3);
		Bitmap b4 = BitmapFactory.decodeResource(getResources(), R.drawable.kline_splash_4);
		splashFrames.add(b3);
		splashFrames.add(b2);
		splashFrames.add(b);
		splashFrames.add(b4);
	}

	/**
	 * 价格换算为Y坐标
	 * 
	 * @param v
	 * @return
	 */
	private int priceToY(double v) {
		// The minimum price maps to chartTop and the maximum to priceTopMargin, because the two
		// priceTopMargin terms cancel except in the scale. Example: with chartTop 480, margin 50,
		// min 10 and priceRange 5, price 12.5 gives 480 - 2.5*430/5 = 265.
		double lowerBound = model.getChartData().getMinPrice();
		// 比例线
		int y = (int) (chartTop - priceTopMargin - (v - lowerBound) * (chartTop - priceTopMargin) / priceRange + priceTopMargin);
		return y;
	}

	/**
	 * 成交量换算为Y坐标
	 * 
	 * @param v
	 * @return
	 */
	private int volumeToY(double v) {
		// Maps minVolume to chartBottom and maxVolume to 3/4 of panelHeight above it, so the top
		// quarter of the panel stays free for the legend. Example: chartBottom 720, panelHeight
		// 240 gives max at y = 540.
		int y = (int) (chartBottom - 3.0 * (v - model.getChartData().getMinVolume()) * panelHeight
				/ (4.0 * (model.getChartData().getMaxVolume() - model.getChartData().getMinVolume())));
		return y;
	}

	/**
	 * 按信号重建买卖点并绘制
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawTradeMarkers(Canvas canvas, Paint paint) {
		// Unlike drawPendingMarkers, this rebuilds both index lists from scratch out of the
		// session's signal string, discarding any markers added since the last rebuild.
		if (canvas != null) {
			// 解析买卖信号
			String signals = model.getSignals().toString();
			int length = signals.length();
			buyIndices = new ArrayList();
			sellIndices = new ArrayList();
			for (int i = 0; i < length; i++) {
				String ch = signals.substring(i, i + 1);
				// Character i corresponds to absolute bar index getSignalStart() + i - 1; for
				// example, with a start of 5, the character at i=0 belongs to bar 4.
				int listIndex = model.getSignalStart() + i - 1;
				// Signal codes "2" and "3" become buy markers, "1" and "4" become sell markers,
				// and any other character adds nothing.
				if ("2".equals(ch) || "3".equals(ch)) {
					buyIndices.add(Integer.valueOf(listIndex));
				}
				if ("1".equals(ch) || "4".equals(ch)) {
					sellIndices.add(Integer.valueOf(listIndex));
				}
			}
			int count = buyIndices.size();
			int sellIndList = sellIndices.size();
			for (int j = 0; j < count; j++) {
				// Indices before baseIndex refer to bars scrolled out of getBars(), so they are
				// skipped; the subtraction turns an absolute index into a position in the visible
				// list.
				if (((Integer) buyIndices.get(j)).intValue() - model.baseIndex >= 0) {
					KlineBar des = (KlineBar) model.getBars().get(
							((Integer) buyIndices.get(j)).intValue() - model.baseIndex);
					// The buy icon sits 10 px below the candle at the open y for a rising bar and
					// at the close y otherwise.
					if (des.isRising()) {
						// x = visible position * barWidth - half the icon width + barOffset +
						// leftMargin; for example, position 40, width 12, icon 20, offset 5 and
						// margin 83 give 40*12 - 10 + 5 + 83 = 558.
						canvas.drawBitmap(buyIcon, (((Integer) buyIndices.get(j)).intValue() - model.baseIndex)
								* barWidth - buyIcon.getWidth() / 2 + barOffset + leftMargin,
								priceToY(des.getOpen().doubleValue()) + 10, paint);
					} else {
						canvas.drawBitmap(buyIcon, (((Integer) buyIndices.get(j)).intValue() - model.baseIndex)
								* barWidth - buyIcon.getWidth() / 2 + barOffset + leftMargin,
								priceToY(des.getClose().doubleValue()) + 10, paint);
					}
				}
			}
			// 卖
			for (int z = 0; z < sellIndList; z++) {
				// Sell icons follow the same index mapping, but sit above the candle: their top is
				// the icon height plus 10 px above the close y for a rising bar and above the open
				// y otherwise.
				if (((Integer) sellIndices.get(z)).intValue() - model.baseIndex >= 0) {
					KlineBar des = (KlineBar) model.getBars().get(
							((Integer) sellIndices.get(z)).intValue() - model.baseIndex);
					// 阳
					if (des.isRising()) {
						canvas.drawBitmap(sellIcon, (((Integer) sellIndices.get(z)).intValue() - model.baseIndex)
								* barWidth - sellIcon.getWidth() / 2 + barOffset + leftMargin,
								priceToY(des.getClose().doubleValue()) - sellIcon.getHeight() - 10, paint);
					} else {
						// 阴
						canvas.drawBitmap(sellIcon, (((Integer) sellIndices.get(z)).intValue() - model.baseIndex)
								* barWidth - sellIcon.getWidth() / 2 + barOffset + leftMargin,
								priceToY(des.getOpen().doubleValue()) - sellIcon.getHeight() - 10, paint);
					}
				}
			}
		}
	}

	/**
	 * MACD值换算为Y坐标
	 * 
	 * @param v
	 * @return
	 */
	private int macdToY(double v) {
		// Same layout as volumeToY: minMacd maps to chartBottom and maxMacd to 3/4 of panelHeight
		// above it.
		double lowerBound = model.getChartData().getMinMacd();
		double upperBound = model.getChartData().getMaxMacd();
		int y = (int) (chartBottom - 3 * (v - lowerBound) * panelHeight / (4 * (upperBound - lowerBound)));
		return y;
	}

	/** dashEffect */
	public PathEffect dashEffect;

	/**
	 * 画K线蜡烛与均线路径
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawMovingAverages(Canvas canvas, Paint paint) {
		// Requires at least one bar, because the first bar decides whether each MA path is
		// started.
		if (canvas != null) {
			maPath1 = null;
			maPath2 = null;
			maPath3 = null;
			maPath1 = new Path();
			maPath2 = new Path();
			maPath3 = new Path();

			int barListSize = model.getBars().size();

			for (int i = 0; i < barListSize; i++) {
				// These loops run at most once, since they only read bar 0: a path gets its
				// starting point at leftMargin only if the first bar's MA for that label is
				// positive.
				if (((KlineBar) model.getBars().get(0)).getMa(maLabel1) > 0) {
					maPath1.moveTo(leftMargin, priceToY(((KlineBar) model.getBars().get(0)).getMa(maLabel1)));
					break;
				}
			}
			for (int i = 0; i < barListSize; i++) {
				if (((KlineBar) model.getBars().get(0)).getMa(maLabel2) > 0) {
					maPath2.moveTo(leftMargin, priceToY(((KlineBar) model.getBars().get(0)).getMa(maLabel2)));
					break;
				}
			}
			for (int i = 0; i < barListSize; i++) {
				if (((KlineBar) model.getBars().get(0)).getMa(maLabel3) > 0) {
					maPath3.moveTo(leftMargin, priceToY(((KlineBar) model.getBars().get(0)).getMa(maLabel3)));
					break;
				}
			}
			// Each bar i has its body spanning [barWidth*i, barWidth*(i+1)-1] + leftMargin and its
			// wick and MA point at (i+1)*barWidth - barOffset - 1 + leftMargin; with barWidth 12
			// and barOffset 5, that is 6 px into the body.
			for (int i = 0; i < barListSize; i++) {
				KlineBar db = (KlineBar) model.getBars().get(i);
				// MA points are appended only for labels whose first-bar value is positive,
				// matching the moveTo decision above.
				if (((KlineBar) model.getBars().get(0)).getMa(maLabel1) > 0) {
					maPath1.lineTo((i + 1) * barWidth - barOffset + leftMargin,
							priceToY(db.getMa(maLabel1)));
				}
				if (((KlineBar) model.getBars().get(0)).getMa(maLabel2) > 0) {
					maPath2.lineTo((i + 1) * barWidth - barOffset + leftMargin,
							priceToY(db.getMa(maLabel2)));
				}
				if (((KlineBar) model.getBars().get(0)).getMa(maLabel3) > 0) {
					maPath3.lineTo((i + 1) * barWidth - barOffset + leftMargin,
							priceToY(db.getMa(maLabel3)));
				}
				// Rising candles use the up colour with STROKE (a hollow body) and two wick
				// segments, high to close and open to low, so no wick crosses the body. Falling
				// candles use FILL with a single high-to-low line.
				if (db.isRising()) {
					paint.setColor(getResources().getColor(R.color.k_up));
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawLine((i + 1) * barWidth - barOffset - 1 + leftMargin,
							priceToY(db.getHigh().doubleValue()),
							(i + 1) * barWidth - barOffset - 1 + leftMargin,
							priceToY(db.getClose().doubleValue()), paint);
					canvas.drawLine((i + 1) * barWidth - barOffset - 1 + leftMargin,
							priceToY(db.getOpen().doubleValue()),
							(i + 1) * barWidth - barOffset - 1 + leftMargin,
							priceToY(db.getLow().doubleValue()), paint);
				} else {
					paint.setColor(getResources().getColor(R.color.k_down));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawLine((i + 1) * barWidth - barOffset - 1 + leftMargin,
							priceToY(db.getHigh().doubleValue()),
							(i + 1) * barWidth - barOffset - 1 + leftMargin,
							priceToY(db.getLow().doubleValue()), paint);
				}
				int y1 = priceToY(db.getOpen().doubleValue());
				int y2 = priceToY(db.getClose().doubleValue());
				int diff = Math.abs(y1 - y2);
				// 开盘价与收盘价重合时保证至少一像素高度
				if (diff <= 0) {
					if (db.isRising()) {
						y2 -= 1;
					} else {
						y2 += 1;
					}
				}
				canvas.drawRect(barWidth * i + leftMargin,
						priceToY(db.getOpen().doubleValue()), (i + 1) * barWidth - 1
						+ leftMargin, y2, paint);
			}
		}
	}

	/**
	 * 重建价格刻度
	 */
	final void rebuildPriceLevels() {
		// Builds six levels: the rounded max, four levels each one fifth of priceRange lower than
		// the rounded max, and the rounded min. Example: max 15 and min 10 give a range of 5 and
		// levels near 15, 14, 13, 12, 11, 10.
		priceLevels = new ArrayList();
		double maxPrice = model.getChartData().getMaxPrice();
		double minPrice = model.getChartData().getMinPrice();
		priceRange = maxPrice - minPrice;
		priceLevels.add(Double.valueOf(GameSession.roundPrice(maxPrice)));
		priceLevels.add(Double.valueOf(GameSession.roundPrice(maxPrice) - priceRange / 5.0D));
		priceLevels.add(Double.valueOf(GameSession.roundPrice(maxPrice) - priceRange * 2.0D / 5.0D));
		priceLevels.add(Double.valueOf(GameSession.roundPrice(maxPrice) - priceRange * 3.0D / 5.0D));
		priceLevels.add(Double.valueOf(GameSession.roundPrice(maxPrice) - priceRange * 4.0D / 5.0D));
		priceLevels.add(Double.valueOf(GameSession.roundPrice(minPrice)));
	}

	/**
	 * 重新载入已播放的K线
	 */
	void reloadBars() {
		// Replays at most getTotalCount() bars; for example, a current index of 130 with a total
		// of 120 replays 120.
		int current = model.getCurrentIndex();
		int count = current > model.getTotalCount() ? model.getTotalCount() : current;
		List allBars = model.getChartData().getAllBars();
		// The full bar list is fetched before clear() and baseIndex is reset, so the replay
		// rebuilds the visible list and the scroll offset from the start.
		model.getChartData().clear();
		model.baseIndex = 0;
		for (int i = 0; i < count; i++) {
			// 超出可视宽度时需要滚动
			if ((model.getBars().size() + 1) * barWidth + leftMargin > chartRight - leftMargin) {
				scrollFlag = true;
			} else {
				scrollFlag = false;
			}
			model.addBar((KlineBar) allBars.get(i), scrollFlag);
		}
		// Called after the replay so priceRange reflects the min and max of the rebuilt data.
		rebuildPriceLevels();
	}

	/**
	 * 画成交量
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawVolume(Canvas canvas, Paint paint) {
		// Requires a non-empty bar list: both bar 0 (path start) and the last bar (legend values)
		// are read.
		if (canvas != null) {
			firstLinePath = null;
			secondLinePath = null;
			thirdLinePath = null;
			firstLinePath = new Path();
			secondLinePath = new Path();
			thirdLinePath = new Path();
			firstLinePath
			.moveTo(leftMargin, volumeToY(((KlineBar) model.getBars().get(0)).getVolMa5()));
			secondLinePath
			.moveTo(leftMargin, volumeToY(((KlineBar) model.getBars().get(0)).getVolMa10()));
			thirdLinePath
			.moveTo(leftMargin, volumeToY(((KlineBar) model.getBars().get(0)).getVolMa20()));
			int barListSize = model.getBars().size();
			for (int i = 0; i < barListSize; i++) {
				KlineBar db = (KlineBar) model.getBars().get(i);
				firstLinePath.lineTo(
						(i + 1) * barWidth - barOffset + leftMargin,
						volumeToY(db.getVolMa5()));
				secondLinePath.lineTo(
						(i + 1) * barWidth - barOffset + leftMargin,
						volumeToY(db.getVolMa10()));
				thirdLinePath.lineTo(
						(i + 1) * barWidth - barOffset + leftMargin,
						volumeToY(db.getVolMa20()));
				if (db.isRising()) {
					paint.setColor(getResources().getColor(R.color.k_up));
					paint.setStyle(Paint.Style.STROKE);
				} else {
					paint.setColor(getResources().getColor(R.color.k_down));
					paint.setStyle(Paint.Style.FILL);
				}
				// Each volume bar is filled from its scaled volume down to chartBottom, using the
				// same hollow/filled style rule as the candles.
				canvas.drawRect(barWidth * i + leftMargin,
						volumeToY(db.getVolume()), (i + 1) * barWidth - 1
						+ leftMargin, chartBottom, paint);
			}
			paint.setTextAlign(Paint.Align.LEFT);
			// last bar
			KlineBar lastBar = (KlineBar) model.getBars().get(
					model.getBars().size() - 1);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(getResources().getColor(R.color.white));
			// Legend items share the baseline chartTop + panelHeight/4 - textHeight/2, just above
			// the separator that drawGrid draws, and each item starts 10 px after the measured
			// width of the previous one.
			canvas.drawText(
					"VOL(5,10,20):" + lastBar.getVolume(),
					leftMargin + 10,
					chartTop + panelHeight / 4 - textHeight
					/ 2, paint);
			paint.setColor(getResources().getColor(R.color.ma5));
			float w3 = paint.measureText("VOL(5,10,20)"
					+ lastBar.getVolume());
			// Each path is stroked with the colour just set for its legend text, so the line and
			// its label match.
			canvas.drawPath(firstLinePath, paint);
			canvas.drawText(
					"MA5:" + lastBar.getVolMa5(),
					leftMargin + 10 + 10 + w3,
					chartTop + panelHeight / 4 - textHeight
					/ 2, paint);
			paint.setColor(getResources().getColor(R.color.ma10));
			float w5 = paint.measureText("MA5:" + lastBar.getVolMa5());
			canvas.drawPath(secondLinePath, paint);
			canvas.drawText(
					"MA10:" + lastBar.getVolMa10(),
					leftMargin + 10 + 10 + w3 + 10 + w5,
					chartTop + panelHeight / 4 - textHeight
					/ 2, paint);
			paint.setColor(getResources().getColor(R.color.ma20));
			float w7 = paint.measureText("MA10:" + lastBar.getVolMa10());
			canvas.drawPath(thirdLinePath, paint);
			canvas.drawText(
					"MA20:" + lastBar.getVolMa20(),
					leftMargin + 10 + 10 + w3 + 10 + w5 + 10 + w7,
					chartTop + panelHeight / 4 - textHeight
					/ 2, paint);

			// The max and min volume labels are right-aligned against the vertical axis by
			// subtracting their width plus 5 px from leftMargin.
			w3 = paint.measureText("" + (int) model.getChartData().getMaxVolume()) + 5;
			// y开始
			paint.setColor(getResources().getColor(R.color.white));
			canvas.drawText(
					"" + (int) model.getChartData().getMaxVolume(),
					leftMargin - w3,
					chartTop + panelHeight / 4, paint);

			// 结束
			w5 = paint.measureText("" + (int) model.getChartData().getMinVolume()) + 5;
			canvas.drawText("" + (int) model.getChartData().getMinVolume(),
					leftMargin - w5, chartBottom - 5, paint);

		}
	}

	/**
	 * 按屏幕宽度计算字号
	 * 
	 * @return
	 */
	private int computeTextSize() {
		// Text size by the long surface side: up to 320 gives 10, 321–854 gives 12, 855–960 gives
		// 14, 961–1280 gives 20, and above that 25. For example, 1280 gives 20.
		int size = 12;
		if (chartRight <= 320) {
			// small
			size = 10;
		} else if (chartRight > 480) {
			if (chartRight > 854) {
				if (chartRight <= 960) {
					size = 14;
				} else {
					// more high
					if (chartRight <= 1280) {
						size = 20;
					} else {
						size = 25;
					}
				}
			}
		}
		return size;
	}

	/**
	 * 画MACD
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawMacd(Canvas canvas, Paint paint) {
		if (canvas != null) {
			firstLinePath = null;
			secondLinePath = null;
			firstLinePath = new Path();
			secondLinePath = new Path();
			secondLinePath
			.moveTo(leftMargin, macdToY(((KlineBar) model.getBars().get(0)).getDea()));
			firstLinePath
			.moveTo(leftMargin, macdToY(((KlineBar) model.getBars().get(0)).getDiff()));
			// The MACD histogram is drawn relative to macdBase from the chart data, with a
			// horizontal reference line at that value.
			double baseValue = model.getChartData().getMacdBase();

			paint.setColor(getResources().getColor(R.color.macd_average));
			canvas.drawLine(leftMargin, macdToY(baseValue), chartRight
					- leftMargin, macdToY(baseValue), paint);

			int cnt = model.getBars().size();
			for (int i = 0; i < cnt; i++) {
				KlineBar db = (KlineBar) model.getBars().get(i);
				firstLinePath.lineTo(
						(i + 1) * barWidth - barOffset + leftMargin,
						macdToY(db.getDea()));
				secondLinePath.lineTo(
						(i + 1) * barWidth - barOffset + leftMargin,
						macdToY(db.getDiff()));

				// Each histogram bar is a 2.5 px vertical line from the bar's MACD y to the base
				// y, coloured up when above the base and down otherwise; when both map to the same
				// pixel, y1 shifts 1 px so the bar stays visible.
				int y1 = macdToY(db.getMacd());
				int baseY = macdToY(baseValue);
				if (db.getMacd() > baseValue) {
					paint.setColor(getResources().getColor(R.color.macd_up));
					if (baseY - y1 <= 0) {
						y1 -= 1;
					}
				} else {
					paint.setColor(getResources().getColor(R.color.macd_down));
					if (y1 - baseY <= 0) {
						y1 += 1;
					}
				}
				paint.setStrokeWidth(2.5f);
				canvas.drawLine((i + 1) * barWidth - barOffset - 1 + leftMargin,
						y1, (i + 1) * barWidth - barOffset - 1 + leftMargin,
						baseY, paint);
				// Stroke width 0 is a hairline, which restores the default for the following lines
				// and text.
				paint.setStrokeWidth(0f);
			}
			paint.setTextAlign(Paint.Align.LEFT);
			// last bar
			KlineBar lastBar = (KlineBar) model.getBars().get(
					model.getBars().size() - 1);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(getResources().getColor(R.color.white));
			canvas.drawText(
					"MACD(12,26,9)",
					leftMargin + 10,
					chartTop + panelHeight / 4 - textHeight
					/ 2, paint);
			paint.setColor(getResources().getColor(R.color.ma20));
			float w3 = paint.measureText("MACD(12,26,9)");
			canvas.drawText(
					"MACD:" + lastBar.getMacd(),
					leftMargin + 10 + 10 + w3,
					chartTop + panelHeight / 4 - textHeight
					/ 2, paint);
			paint.setColor(getResources().getColor(R.color.ma5));
			float w5 = paint.measureText("MACD:" + lastBar.getMacd());
			// The DIFF/DEA paths are drawn 1.5 px wide, and the width is reset right after each
			// one.
			paint.setStrokeWidth(1.5f);
			canvas.drawPath(firstLinePath, paint);
			paint.setStrokeWidth(0f);
			canvas.drawText(
					"DIFF:" + lastBar.getDiff(),
					leftMargin + 10 + 10 + w3 + 10 + w5,
					chartTop + panelHeight / 4 - textHeight
					/ 2, paint);
			paint.setColor(getResources().getColor(R.color.ma10));
			float w7 = paint.measureText("DIFF:" + lastBar.getDiff());
			paint.setStrokeWidth(1.5f);
			canvas.drawPath(secondLinePath, paint);
			paint.setStrokeWidth(0f);
			canvas.drawText(
					"DEA:" + lastBar.getDea(),
					leftMargin + 10 + 10 + w3 + 10 + w5 + 10 + w7,
					chartTop + panelHeight / 4 - textHeight
					/ 2, paint);

			w3 = paint.measureText("" + model.getChartData().getMaxMacd()) + 5;
			// 第一分线
			paint.setColor(getResources().getColor(R.color.white));
			canvas.drawText(
					"" + model.getChartData().getMaxMacd(),
					leftMargin - w3,
					chartTop + panelHeight / 4, paint);


			// The middle label sits at chartBottom - panelHeight*3/8, halfway up the 3/4-panel
			// plotting area that macdToY uses.
			w3 = paint.measureText("" + model.getChartData().getMacdBase()) + 5;
			// mid
			canvas.drawText(
					"" + model.getChartData().getMacdBase(),
					leftMargin - w3,
					chartBottom - panelHeight * 3 / 8, paint);


			// 结束
			w5 = paint.measureText("" + model.getChartData().getMinMacd()) + 5;
			canvas.drawText("" + model.getChartData().getMinMacd(),
					leftMargin - w5, chartBottom - 5, paint);

		}
	}

	/**
	 * 画KDJ
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawKdj(Canvas canvas, Paint paint) {
		// Same structure as drawVolume, with the K, D and J values as the three lines and no bars.
		if (canvas != null) {
			firstLinePath = null;
			secondLinePath = null;
			thirdLinePath = null;
			firstLinePath = new Path();
			secondLinePath = new Path();
			thirdLinePath = new Path();
			firstLinePath
			.moveTo(leftMargin, kdjToY(((KlineBar) model.getBars().get(0)).getK()));
			secondLinePath
			.moveTo(leftMargin, kdjToY(((KlineBar) model.getBars().get(0)).getD()));
			thirdLinePath
			.moveTo(leftMargin, kdjToY(((KlineBar) model.getBars().get(0)).getJ()));
			int barListSize = model.getBars().size();
			for (int i = 0; i < barListSize; i++) {
				KlineBar db = (KlineBar) model.getBars().get(i);
				firstLinePath.lineTo(
						(i + 1) * barWidth - barOffset + leftMargin,
						kdjToY(db.getK()));
				secondLinePath.lineTo(
						(i + 1) * barWidth - barOffset + leftMargin,
						kdjToY(db.getD()));
				thirdLinePath.lineTo(
						(i + 1) * barWidth - barOffset + leftMargin,
						kdjToY(db.getJ()));
			}
			paint.setTextAlign(Paint.Align.LEFT);
			// last bar
			KlineBar lastBar = (KlineBar) model.getBars().get(
					model.getBars().size() - 1);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(getResources().getColor(R.color.white));
			canvas.drawText(
					"KDJ(5,3,3):",
					leftMargin + 10,
					chartTop + panelHeight / 4 - textHeight
					/ 2, paint);
			paint.setColor(getResources().getColor(R.color.ma5));
			float w3 = paint.measureText("KDJ(5,3,3):");
			canvas.drawPath(firstLinePath, paint);
			canvas.drawText(
					"K:" + lastBar.getK(),
					leftMargin + 10 + 10 + w3,
					chartTop + panelHeight / 4 - textHeight
					/ 2, paint);
			paint.setColor(getResources().getColor(R.color.ma10));
			float w5 = paint.measureText("K:" + lastBar.getK());
			canvas.drawPath(secondLinePath, paint);
			canvas.drawText(
					"D:" + lastBar.getD(),
					leftMargin + 10 + 10 + w3 + 10 + w5,
					chartTop + panelHeight / 4 - textHeight
					/ 2, paint);
			paint.setColor(getResources().getColor(R.color.ma20));
			float w7 = paint.measureText("D:" + lastBar.getD());
			canvas.drawPath(thirdLinePath, paint);
			canvas.drawText(
					"J:" + lastBar.getJ(),
					leftMargin + 10 + 10 + w3 + 10 + w5 + 10 + w7,
					chartTop + panelHeight / 4 - textHeight
					/ 2, paint);

			w3 = paint.measureText("" + (int) model.getChartData().getMaxKdj()) + 5;
			// 第一分线
			paint.setColor(getResources().getColor(R.color.white));
			canvas.drawText(
					"" + (int) model.getChartData().getMaxKdj(),
					leftMargin - w3,
					chartTop + panelHeight / 4, paint);

			// Unlike the max and min labels, the middle value is printed without an int cast.
			w3 = paint.measureText("" + model.getChartData().getMidKdj()) + 5;
			// mid
			canvas.drawText(
					"" + model.getChartData().getMidKdj(),
					leftMargin - w3,
					chartBottom - panelHeight * 3 / 8, paint);

			// 结束
			w5 = paint.measureText("" + (int) model.getChartData().getMinKdj()) + 5;
			canvas.drawText("" + (int) model.getChartData().getMinKdj(),
					leftMargin - w5, chartBottom - 5, paint);

		}
	}

	/**
	 * KDJ值换算为Y坐标
	 * 
	 * @param v
	 * @return
	 */
	private int kdjToY(double v) {
		// Same layout as volumeToY: minKdj maps to chartBottom and maxKdj to 3/4 of panelHeight
		// above it.
		double lowerBound = model.getChartData().getMinKdj();
		double upperBound = model.getChartData().getMaxKdj();
		int y = (int) (chartBottom - 3.0
				* (v - lowerBound) * panelHeight
				/ ((upperBound - lowerBound) * 4.0));
		return y;
	}

	/**
	 * 通知界面并画买卖点
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawMarkersAndNotify(Canvas canvas, Paint paint) {
		if (canvas != null) {
			// A message with what=3 goes to the UI handler on every drawFrame call that has a
			// canvas, before the markers are drawn.
			Message m = uiHandler.obtainMessage();
			m.what = 3;
			uiHandler.sendMessage(m);
			// 拿到目标List
			int count = buyIndices.size();
			int size = sellIndices.size();
			for (int j = 0; j < count; j++) {
				if (((Integer) buyIndices.get(j)).intValue() - model.baseIndex >= 0) {
					KlineBar des = (KlineBar) model.getBars().get(
							((Integer) buyIndices.get(j)).intValue() - model.baseIndex);
					if (des.isRising()) {
						canvas.drawBitmap(buyIcon, (((Integer) buyIndices.get(j)).intValue() - model.baseIndex)
								* barWidth - buyIcon.getWidth() / 2 + barOffset + leftMargin,
								priceToY(des.getOpen().doubleValue()) + 10, paint);
					} else {
						canvas.drawBitmap(buyIcon, (((Integer) buyIndices.get(j)).intValue() - model.baseIndex)
								* barWidth - buyIcon.getWidth() / 2 + barOffset + leftMargin,
								priceToY(des.getClose().doubleValue()) + 10, paint);
					}
				}
			}
			// 卖
			for (int z = 0; z < size; z++) {
				if (((Integer) sellIndices.get(z)).intValue() - model.baseIndex >= 0) {
					KlineBar des = (KlineBar) model.getBars().get(
							((Integer) sellIndices.get(z)).intValue() - model.baseIndex);
					// 阳
					if (des.isRising()) {
						canvas.drawBitmap(sellIcon, (((Integer) sellIndices.get(z)).intValue() - model.baseIndex)
								* barWidth - sellIcon.getWidth() / 2 + barOffset + leftMargin,
								priceToY(des.getClose().doubleValue()) - sellIcon.getHeight() - 10, paint);
					} else {
						// 阴
						canvas.drawBitmap(sellIcon, (((Integer) sellIndices.get(z)).intValue() - model.baseIndex)
								* barWidth - sellIcon.getWidth() / 2 + barOffset + leftMargin,
								priceToY(des.getOpen().doubleValue()) - sellIcon.getHeight() - 10, paint);
					}
				}
			}
		}
	}

	/**
	 * 追加待画的买卖点并绘制
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawPendingMarkers(Canvas canvas, Paint paint) {
		// Used by refreshChart: new markers are appended here, and the lists are never rebuilt.
		if (canvas != null) {
			// 追加新的买卖点
			if (pendingBuy) {
				// The new marker goes on the bar just played, at getCurrentIndex() - 1. Each flag
				// is cleared after use, so a single request adds exactly one entry.
				int currentKIndex = model.getCurrentIndex() - 1;
				buyIndices.add(Integer.valueOf(currentKIndex));
				pendingBuy = false;
			}
			if (pendingSell) {
				int currentKIndex = model.getCurrentIndex() - 1;
				sellIndices.add(Integer.valueOf(currentKIndex));
				pendingSell = false;
			}
			int count = buyIndices.size();
			int size = sellIndices.size();
			for (int j = 0; j < count; j++) {
				if (((Integer) buyIndices.get(j)).intValue() - model.baseIndex >= 0) {

					KlineBar des = (KlineBar) model.getBars().get(
							((Integer) buyIndices.get(j)).intValue() - model.baseIndex);
					if (des.isRising()) {
						canvas.drawBitmap(buyIcon, (((Integer) buyIndices.get(j)).intValue() - model.baseIndex)
								* barWidth - buyIcon.getWidth() / 2 + barOffset + leftMargin,
								priceToY(des.getOpen().doubleValue()) + 10, paint);
					} else {
						canvas.drawBitmap(buyIcon, (((Integer) buyIndices.get(j)).intValue() - model.baseIndex)
								* barWidth - buyIcon.getWidth() / 2 + barOffset + leftMargin,
								priceToY(des.getClose().doubleValue()) + 10, paint);
					}
				}
			}
			// 卖
			for (int z = 0; z < size; z++) {
				if (((Integer) sellIndices.get(z)).intValue() - model.baseIndex >= 0) {

					KlineBar des = (KlineBar) model.getBars().get(
							((Integer) sellIndices.get(z)).intValue() - model.baseIndex);
					// 阳
					if (des.isRising()) {
						canvas.drawBitmap(sellIcon, (((Integer) sellIndices.get(z)).intValue() - model.baseIndex)
								* barWidth - sellIcon.getWidth() / 2 + barOffset + leftMargin,
								priceToY(des.getClose().doubleValue()) - sellIcon.getHeight() - 10, paint);
					} else {
						// 阴
						canvas.drawBitmap(sellIcon, (((Integer) sellIndices.get(z)).intValue() - model.baseIndex)
								* barWidth - sellIcon.getWidth() / 2 + barOffset + leftMargin,
								priceToY(des.getOpen().doubleValue()) - sellIcon.getHeight() - 10, paint);
					}
				}
			}
		}
	}

	/**
	 * 指标标签
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawMaLegend(Canvas canvas, Paint paint) {
		// Also requires non-empty priceLevels and the MA paths from drawMovingAverages.
		if (canvas != null) {
			paint.setTextAlign(Paint.Align.LEFT);
			// 最后木柱
			KlineBar lastBar = (KlineBar) model.getBars().get(
					model.getBars().size() - 1);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(getResources().getColor(R.color.white));
			// The price legend sits half a text height above the y of the highest price level.
			canvas.drawText(
					"KLINE:(120)",
					leftMargin + 10,
					priceToY(((Double) priceLevels.get(0))
							.doubleValue())
							- textHeight / 2, paint);
			// 指标标签
			paint.setColor(getResources().getColor(R.color.ma5));
			float w3 = paint.measureText("KLINE:(120)");
			canvas.drawPath(maPath1, paint);
			canvas.drawText(
					maLabel1 + ":"
							+ GameSession.roundPrice(lastBar.getMa(maLabel1)),
							leftMargin + 10 + 10 + w3,
							priceToY(((Double) priceLevels.get(0))
									.doubleValue())
									- textHeight / 2, paint);
			paint.setColor(getResources().getColor(R.color.ma10));
			float w5 = paint.measureText(maLabel1 + ":"
					+ GameSession.roundPrice(lastBar.getMa(maLabel1)));
			canvas.drawPath(maPath2, paint);
			canvas.drawText(
					maLabel2 + ":"
							+ GameSession.roundPrice(lastBar.getMa(maLabel2)),
							leftMargin + 10 + 10 + w3 + 10 + w5,
							priceToY(((Double) priceLevels.get(0))
									.doubleValue())
									- textHeight / 2, paint);
			paint.setColor(getResources().getColor(R.color.ma20));
			float w7 = paint.measureText(maLabel2 + ":"
					+ GameSession.roundPrice(lastBar.getMa(maLabel2)));
			canvas.drawPath(maPath3, paint);
			canvas.drawText(
					maLabel3 + ":"
							+ GameSession.roundPrice(lastBar.getMa(maLabel3)),
							leftMargin + 10 + 10 + w3 + 10 + w5 + 10 + w7,
							priceToY(((Double) priceLevels.get(0))
									.doubleValue())
									- textHeight / 2, paint);
			// 剩余K线数
			paint.setTextSize(computeTextSize() * 2);
			paint.setColor(getResources().getColor(R.color.k_acc));
			int k = model.getTotalCount()
					- model.getCurrentIndex();
			// Clamped at 0, so a current index past the total never shows a negative count.
			if (k < 0) {
				k = 0;
			}
			canvas.drawText(k + "",
					chartRight - leftMargin + 10,
					chartTop / 2, paint);
		}
	}

	/**
	 * 表格
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawGrid(Canvas canvas, Paint paint) {
		if (canvas != null) {
			// Clears the whole surface to black, which is why every redraw must repaint all
			// layers.
			canvas.drawColor(this.getResources().getColor(R.color.black));
			paint.setColor(this.getResources().getColor(R.color.k_up));
			// 垂直Y轴方向
			canvas.drawLine(leftMargin, 0, leftMargin, chartBottom, paint);
			paint.setStyle(Paint.Style.FILL);
			// 第一条线
			canvas.drawRect(0, 0, chartRight, 2, paint);
			paint.setColor(this.getResources().getColor(R.color.k_right));
			// The right border sits at chartRight - leftMargin, mirroring the left axis;
			// onTouchEvent and reloadBars use the same bound.
			canvas.drawLine(chartRight - leftMargin, 0, chartRight - leftMargin,
					chartBottom, paint);
			int plCount = priceLevels.size();
			for (int i = 0; i < plCount; i++) {
				// levels
				float w = paint.measureText(""
						+ GameSession.roundPrice(((Double) priceLevels.get(i))
								.doubleValue())) + 5;
				// The last level (the minimum price) is drawn as a full-width line from x=0 in the
				// up colour with its label 5 px above; the other levels start at the axis in the
				// background-line colour with labels 12 px below.
				if (i == plCount - 1) {
					paint.setPathEffect(null);
					paint.setColor(this.getResources()
							.getColor(R.color.k_up));
					canvas.drawLine(0,
							priceToY(((Double) priceLevels.get(i)).doubleValue()),
							chartRight,
							priceToY(((Double) priceLevels.get(i)).doubleValue()),
							paint);
					paint.setColor(this.getResources().getColor(R.color.white));
					canvas.drawText(
							""
									+ GameSession.roundPrice(((Double) priceLevels
											.get(i)).doubleValue()),
											leftMargin - w,
											priceToY(((Double) priceLevels.get(i)).doubleValue()) - 5, paint);
				} else {
					paint.setColor(this.getResources().getColor(R.color.k_back_line));
					canvas.drawLine(leftMargin,
							priceToY(((Double) priceLevels.get(i)).doubleValue()),
							chartRight,
							priceToY(((Double) priceLevels.get(i)).doubleValue()),
							paint);
					paint.setPathEffect(null);
					paint.setColor(this.getResources().getColor(R.color.white));
					canvas.drawText(
							""
									+ GameSession.roundPrice(((Double) priceLevels
											.get(i)).doubleValue()),
											leftMargin - w,
											priceToY(((Double) priceLevels.get(i)).doubleValue()) + 12,
											paint);
				}
			}
			// This separator at chartTop + panelHeight/4 marks the top of the bottom panel's
			// plotting area, the same y where volumeToY, macdToY and kdjToY place their maximum.
			paint.setColor(getResources().getColor(R.color.k_back_line));
			canvas.drawLine(leftMargin, chartTop + panelHeight / 4, chartRight,
					chartTop + panelHeight / 4, paint);
		}
	}

	/**
	 * Returns true for every event, so the view keeps receiving the gesture through ACTION_UP;
	 * observers get no reaction.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (model.getRole() != Role.OBSERVER) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				// Only a release inside the bottom panel, between the two vertical borders and
				// between chartTop and chartBottom, switches the indicator.
				if (leftMargin < x && x < chartRight - leftMargin && chartTop < y && y < chartBottom) {
					if (uiHandler != null) {
						// 切换底部指标
						if (indicatorType < 2) {
							indicatorType++;
						} else {
							indicatorType = 0;
						}
						Message m = uiHandler.obtainMessage();
						m.what = 23;
						uiHandler.sendMessage(m);
						// 刷新Kline
						refreshChart(false, true);
					}
				}
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * Picks the three MA labels for the price area.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (prefs == null) {
			prefs = this.context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		}
		// Only exactly three enabled labels are used, in this list order. For example, MA10, MA30
		// and MA60 enabled gives those three, while two or four enabled falls back to
		// MA5/MA10/MA20.
		String[] predefinedLabel = { "MA5", "MA10", "MA20", "MA30", "MA60" };

		List linesCount = new ArrayList();

		for (String label : predefinedLabel) {
			boolean isOpen = prefs.getBoolean(label, false);
			if (isOpen) {
				linesCount.add(label);
			}
		}


		if (3 == linesCount.size()) {
			maLabel1 = (String) linesCount.get(0);
			maLabel2 = (String) linesCount.get(1);
			maLabel3 = (String) linesCount.get(2);
		} else {
			maLabel1 = "MA5";
			maLabel2 = "MA10";
			maLabel3 = "MA20";
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Whichever dimension is larger becomes chartRight and the smaller one chartBottom, so the
		// layout is always landscape whatever getWidth/getHeight return.
		int w = this.getHeight();
		int h = this.getWidth();
		if (w > h) {
			chartBottom = h;
			chartRight = w;
		} else {
			chartBottom = w;
			chartRight = h;
		}
		// The price area takes the top two thirds and the bottom panel the last third. Example for
		// 1280x720: chartTop 480, panelHeight 240, leftMargin 30 + 6400/120 = 83, barWidth 12,
		// barOffset 5.
		chartTop = chartBottom * 2 / 3;
		// vol height
		panelHeight = chartBottom / 3;
		leftMargin = 30 + (chartRight * 5 / 120);
		barWidth = chartRight / 100;


		priceTopMargin = 50;
		scaleIndex = 0;
		barOffset = chartRight / 240;
		// The model is taken from the static current session, and every later drawing step
		// dereferences it.
		model = GameSession.current;

		if (model != null) {
			if (model.getRole() == Role.OBSERVER) {
				// audience
				startObserverRefresh();
			} else {
				// While a game screen is showing, one static frame is drawn immediately, and a
				// playback thread starts only if the session is running; otherwise resetChart
				// starts a new game state.
				if (GameActivity.inForeground || MatchGameActivity.gameRunning) {
					this.holder = getHolder();
					this.holder.addCallback(this);
					rebuildPriceLevels();
					// rebuildPriceLevels must run before this draw, because priceToY divides by
					// priceRange.
					lockedCanvas = this.holder.lockCanvas();
					drawFrame(lockedCanvas);
					if (lockedCanvas != null) {
						this.holder.unlockCanvasAndPost(lockedCanvas);
					}
					if (model.isRunning()) {
						refreshPending = false;
						active = true;
						workerThread = new Thread(new PlaybackTask(this));
						workerThread.start();
					}
				} else {
					resetChart();
				}
			}
		}
	}

	/**
	 * 重置K线图
	 */
	public final void resetChart() {
		// Resets the static flags as well, so the splash replays and the bottom panel returns to
		// volume for every instance.
		introDone = false;
		splashIndex = 0;
		scrollFlag = false;
		active = true;
		refreshPending = false;
		indicatorType = 0;
		// New empty marker lists are created before any drawing can read them.
		buyIndices = new ArrayList();
		sellIndices = new ArrayList();
		model = GameSession.current;
		// prepare() is called before rebuildPriceLevels so the levels use the prepared chart data.
		model.prepare();
		rebuildPriceLevels();
		holder = getHolder();
		holder.addCallback(this);
		// Observer sessions get no playback thread here; they are refreshed through
		// startObserverRefresh.
		if (model.getRole() != Role.OBSERVER) {
			workerThread = new Thread(new PlaybackTask(this));
			workerThread.start();
		}
	}

	/**
	 * Draws a full frame like drawFrame, but rebuilds the markers from the session's signal string
	 * and skips both the splash and the handler message.
	 */
	public final void drawChartWithMarkers(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setTextSize(computeTextSize());
		int h = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
		textHeight = h - 2;
		drawGrid(canvas, paint);
		drawTradeMarkers(canvas, paint);
		drawMovingAverages(canvas, paint);
		if (indicatorType == 0) {
			drawVolume(canvas, paint);
		} else if (indicatorType == 1) {
			drawMacd(canvas, paint);
		} else {
			drawKdj(canvas, paint);
		}
		drawMaLegend(canvas, paint);
	}

	/**
	 * Clears active, which surfaceCreated and resetChart set to true when starting a worker, and
	 * interrupts the worker thread if one was started.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.active = false;
		if (workerThread != null) {
			workerThread.interrupt();
		}
	}
}
