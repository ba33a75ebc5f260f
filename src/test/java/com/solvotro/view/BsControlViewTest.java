/*
 * Exercises BsControlView's order form inside a bare activity. book() builds a ten-level order
 * book, and check() sets the available amount and the quantity, runs checkOrder, and returns
 * either "ok" or the toast that explains the refusal. Buy mode 0 and sell mode 1 each get their
 * checks, and a last test steps the price up against the upper limit of 10.78 (lower limit 8.82).
 */
package com.solvotro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.base.PriceQuote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The order form's checks before a buy or sell is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BsControlViewTest {

	private BsControlView view;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new BsControlView(activity, null);
		RelativeLayout mask = new RelativeLayout(activity);
		mask.setVisibility(View.GONE);
		// The view is given a hidden RelativeLayout as its root layout before any test uses it.
		view.setRootLayout(mask);
	}

	/** The order book, 卖5..卖1 then 买1..买5, with the given best ask (index 4) and bid (index 5). */
	private static List<PriceQuote> book(double ask, double bid) {
		List<PriceQuote> quotes = new ArrayList<PriceQuote>();
		for (int i = 0; i < 10; i++) {
			PriceQuote q = new PriceQuote();
			// Every other level is priced 10 with 100 shares. An ask or bid of 0 stands for an
			// empty side of the book.
			q.setPrice(i == 4 ? ask : i == 5 ? bid : 10);
			q.setCount("100");
			quotes.add(q);
		}
		return quotes;
	}

	private String check(List<PriceQuote> quotes, String available, String quantity) {
		// The toast is reset so that a passing check cannot return a toast left over from an
		// earlier call.
		ShadowToast.reset();
		view.setAvailable(available);
		view.setQuantity(quantity);
		return view.checkOrder(quotes) ? "ok" : ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void buyChecks() {
		view.setMode(0);
		view.setQuote(10.0, 50000, 10.78, 8.82, book(10.01, 10.0));
		// The quantity is checked against the available value: 5100 over 5000 fails, and exactly
		// 5000 passes.
		assertEquals("可用资金不足", check(book(10.01, 10.0), "5000", "5100"));
		assertEquals("买入数量不能为0!", check(book(10.01, 10.0), "5000", "0"));
		// no seller left: the stock is at its upper limit
		assertEquals("涨停不能交易!", check(book(0, 10.78), "5000", "100"));
		assertEquals("ok", check(book(10.01, 10.0), "5000", "5000"));
	}

	@Test
	public void sellChecks() {
		view.setMode(1);
		view.setQuote(10.0, 0, 10.78, 8.82, book(10.01, 10.0));
		assertEquals("当前可卖股票不足，无法卖出!", check(book(10.01, 10.0), "300", "400"));
		assertEquals("卖出数量不能为0!", check(book(10.01, 10.0), "300", "0"));
		// no buyer left: the stock is at its lower limit
		assertEquals("跌停不能交易!", check(book(8.82, 0), "300", "300"));
		assertEquals("ok", check(book(10.01, 10.0), "300", "300"));
	}

	private void press(int id) {
		View button = view.findViewById(id);
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Idling the main looper after each half of the tap runs whatever the touch handling posts
		// before the next event and before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void priceStepsWithinTheLimits() {
		view.setMode(0);
		// Starting one step below the upper limit, the first press reaches 10.78. A second press
		// leaves the price there and shows a dialog instead.
		view.setQuote(10.77, 50000, 10.78, 8.82, book(10.78, 10.77));
		press(R.id.ib_price_plus);
		EditText price = (EditText) view.findViewById(R.id.et_transaction_price);
		assertEquals("10.78", price.getText().toString());
		// the funds buy whole lots at the new price: 50000 / 10.78 = 4638 -> 4600
		assertEquals("4600", ((TextView) view.findViewById(R.id.tv_sse_max_buy_ratio)).getText().toString());
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		press(R.id.ib_price_plus);
		assertEquals("10.78", price.getText().toString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
