/*
 * Buy/sell order panel. The price steps by 0.01 inside the limit band, the quantity steps by lots
 * of 100, ratio shortcuts divide the available amount, and checkOrder validates the order. setMode
 * has to come first: it picks buy (0) or sell (anything else), resets the limits to -1 and wires
 * the ratio clicks. setQuote then supplies the price, funds and limits; until it does, adjustPrice
 * and adjustQuantity return at once. The available text is shared state: callers set it through
 * setAvailable, adjustPrice rewrites it in buy mode, and the other methods parse it as an integer.
 */
package com.solvotro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.util.DateFormatter;
import com.solvotro.base.PriceQuote;

import java.util.List;

/**
 * buy/sell element
 */
public class BsControlView extends LinearLayout implements View.OnClickListener {
	/**
	 * Funds passed to setQuote. In buy mode adjustPrice divides it by the price to get the maximum
	 * quantity.
	 */
	private int totalFunds;
	private TextWatcher priceWatcher;
	private CountSeletedView fullRatioView,halfRatioView,thirdRatioView,quarterRatioView;
	private EditText priceInput,quantityInput;
	private TextView availableText;
	private Context context;
	private TextView priceLabel,maxLabel,quantityLabel;
	/**
	 * Overlay set through setRootLayout. Its visibility marks whether a limit dialog is showing,
	 * so it must be set before the price can leave the band.
	 */
	RelativeLayout rootLayout;
	private double price;
	private ImageButton pricePlusButton,priceMinusButton,quantityPlusButton,quantityMinusButton;
	// buy or sell mode
	private int mode = 0;
	/**
	 * -1 means no quote has arrived yet. Both adjust methods refuse to move while either limit is
	 * negative.
	 */
	private double limitUp = -1,limitDown = -1;
	Handler handler = new PriceHandler(this);
	boolean pending;
	public BsControlView(Context context) {
		super(context);
	}
	public BsControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.sse_bscontrol, this, true);
		this.context = context;
		priceLabel = (TextView) findViewById(R.id.tv_transaction_price_label);
		maxLabel = (TextView) findViewById(R.id.tv_sse_buy_max_label);
		quantityLabel = (TextView) findViewById(R.id.tv_order_count_label);
		priceMinusButton = (ImageButton)findViewById(R.id.ib_price_minus);
		pricePlusButton = (ImageButton)findViewById(R.id.ib_price_plus);
		quantityPlusButton = (ImageButton)findViewById(R.id.ib_amount_plus);
		quantityMinusButton = (ImageButton)findViewById(R.id.ib_amount_minus);
		priceInput = (EditText)findViewById(R.id.et_transaction_price);
		quantityInput = (EditText)findViewById(R.id.ib_order_count);
		
		availableText = (TextView)findViewById(R.id.tv_sse_max_buy_ratio);
		fullRatioView = (CountSeletedView)findViewById(R.id.csv_sse_buy_100_ratio);
		halfRatioView = (CountSeletedView)findViewById(R.id.csv_sse_buy_50_ratio);
		thirdRatioView = (CountSeletedView)findViewById(R.id.csv_sse_buy_33_ratio);
		quarterRatioView = (CountSeletedView)findViewById(R.id.csv_sse_buy_25_ratio);
		//editText is read only
		priceInput.setEnabled(false);
		//button add listener
		quantityPlusButton.setOnClickListener(this);
		quantityMinusButton.setOnClickListener(this);

		pricePlusButton.setOnTouchListener(new PricePlusTouchListener(this));
		priceMinusButton.setOnTouchListener(new PriceMinusTouchListener(this));

		priceWatcher = new PriceWatcher(this);
		priceInput.addTextChangedListener(priceWatcher);
	}



	/**
	 * Checks only the tapped ratio view and turns its tag (1 to 4) into a divisor of the available
	 * amount.
	 */
	private void selectRatio(CountSeletedView view){
		fullRatioView.setChecked(false);
		halfRatioView.setChecked(false);
		thirdRatioView.setChecked(false);
		quarterRatioView.setChecked(false);
		view.setChecked(true);
		int ratio = Integer.valueOf(view.getTag().toString().trim());
		String availableStr = availableText.getText().toString().trim();
		int available = Integer.valueOf(availableStr);
		int quantity = 0;
		if(mode==0){
			// Buy mode rounds down to whole lots of 100. For example, 1050 at 1/3 gives 350, which
			// becomes 300.
			quantity = (available/ratio)/100*100;
			if(quantity>0 && quantity<100){
				quantity=100;
			}
		}else{
			// In sell mode, "all" sells everything including odd lots, and the other ratios round
			// up to lots of 100. For example, 1050 at 1/2 gives ceil(5.25) = 6, so 600.
			quantity = 1==ratio?available/ratio:(int)Math.ceil(available/(100.0*ratio))*100;
		}
		quantityInput.setText(quantity+"");
	}
	//adjust price
	void adjustPrice(int action){
		if(limitDown<0 || limitUp<0){
			return;
		}
		String priceStr = priceInput.getText().toString().trim();
		// An empty field is treated as 0.00, so the first step gives ±0.01.
		if("".equals(priceStr)){
			priceStr="0.00";
		}
		Double number = Double.valueOf(priceStr);
		if(action==0){
			 number -= 0.01;
		}else{
			number += 0.01;
		}
		// A step outside the band is rejected and the text is left unchanged. The dialog opens
		// only while the overlay is hidden, so repeated taps do not stack dialogs.
		if(number<limitDown){
			if(rootLayout.getVisibility() == View.GONE){
				showLimitDialog();
			}
			return;
		}
		if(number>limitUp){
			if(rootLayout.getVisibility() == View.GONE){
				showLimitDialog();
			}
			return;
		}
		priceInput.setText(DateFormatter.format(number)+"");
		if(mode ==0){
			// For example, 10000 in funds at 12.34 gives 810, which is shown as 800.
			int maxQuantity = (int)(totalFunds/number);
			int realMaxQuantity = maxQuantity/100*100;
			availableText.setText(realMaxQuantity+"");
		}
	}
	private void adjustQuantity(int action){
		if(limitDown<0 || limitUp<0){
			return;
		}
		String quantityStr = quantityInput.getText().toString().trim();
		if("".equals(quantityStr)){
			quantityStr="0";
		}
		int number = Integer.valueOf(quantityStr);
		if(action==0){
			number -= 100;
		}else{
			number += 100;
		}
		String availableStr = availableText.getText().toString().trim();
		int available = Integer.valueOf(availableStr);
		// In sell mode the quantity can fall to the odd-lot remainder. For example, with 1050
		// available, minus from 100 gives 0, which becomes 50. A remainder of 0 shows the toast
		// instead.
		if(number<=0){
			if(1==mode){
				int reserved = available%100;
				if(reserved>0 && reserved<100){
					number=reserved;
				}else{
					Toast.makeText(context, "数量必须大于0!", Toast.LENGTH_SHORT).show();
					return;
				}
			}else{
				Toast.makeText(context, "数量必须大于0!", Toast.LENGTH_SHORT).show();
				return;
			}	
		}
		// A step above the available amount is rejected with a toast, and the quantity text is
		// left unchanged.
		if(number>available){
			if(mode==0){
				Toast.makeText(context, "可用资金不足", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(context, "卖出量大于持有量!", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		quantityInput.setText(number+"");
	}

	/**
	 * Sets the overlay visible before showing the dialog, because the checks in adjustPrice read
	 * that visibility. The cancel and dismiss listeners receive this view.
	 */
	private void showLimitDialog(){
		rootLayout.setVisibility(View.VISIBLE);
		String message = "委托价超出涨跌幅限制,\n请在"+limitDown+"(跌停价)-"+limitUp+"(涨停价)区间"+"\n买入";
		Dialog alertDialog = new Dialog(context, R.style.MyAlertDialogStyle);
		View dialogView = LayoutInflater.from(context).inflate(R.layout.bss_simpledialog, null);
		alertDialog.setContentView(dialogView);
		TextView messageView = (TextView) dialogView.findViewById(R.id.tv_dialog_message);
		TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_dialog_button);
		cancelView.setOnClickListener(new DialogCancelListener(this, alertDialog));
		alertDialog.setOnDismissListener(new DialogDismissListener(this));
		messageView.setText(message);
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	public final void resetPrice() {
		this.priceInput.setText("0.00");
	}

	/**
	 * The quotes list must hold at least six PriceQuote entries, since entries 4 and 5 are read.
	 * The price is shown by plain string concatenation, without formatting.
	 */
	public final void setQuote(double price, int init, double limitHigh, double limitLow, List quotes) {
		this.price = price;
		this.priceInput.setText(this.price+"");
		this.totalFunds = init;
		this.limitUp = limitHigh;
		this.limitDown = limitLow;
		//when one side of the quotes is 0, take the other side as the limit
		if(((PriceQuote)quotes.get(4)).getValue() == 0d && ((PriceQuote)quotes.get(5)).getValue() > 0d){
			this.limitUp = ((PriceQuote)quotes.get(5)).getValue();
		}
		if(((PriceQuote)quotes.get(5)).getValue() == 0d &&  ((PriceQuote)quotes.get(4)).getValue() > 0d){
			this.limitDown = ((PriceQuote)quotes.get(4)).getValue();
		}
	}
	/**
	 * Resets the panel to a blank state for the chosen mode. Tags "1" to "4" are the divisors that
	 * selectRatio reads, and ratio taps work only after this call registers the listeners.
	 */
	public final void setMode(int mode){
		this.mode = mode;
		if(mode == 0){
			priceLabel.setText("买入价格");
			maxLabel.setText("最大可买");
			quantityLabel.setText("买入数量");
			// The quantity field is disabled in both modes, so it changes only through the
			// buttons, the ratios or setQuantity.
			quantityInput.setEnabled(false);
		}else{
			priceLabel.setText("卖出价格");
			maxLabel.setText("最大可卖");
			quantityLabel.setText("卖出数量");
			quantityInput.setEnabled(false);
		}
		limitUp=-1;
		limitDown=-1;
		price=0;
		availableText.setText("0");
		priceInput.setText("0.00");
		quantityInput.setText("100");
		fullRatioView.setLabel("全部");
		fullRatioView.setChecked(true);
		halfRatioView.setLabel("1/2");
		halfRatioView.setChecked(false);
		thirdRatioView.setLabel("1/3");
		thirdRatioView.setChecked(false);
		quarterRatioView.setLabel("1/4");
		quarterRatioView.setChecked(false);
		fullRatioView.setTag("1");
		halfRatioView.setTag("2");
		thirdRatioView.setTag("3");
		quarterRatioView.setTag("4");
		//selected tab for order quantity.
		fullRatioView.setOnClickListener(this);
		halfRatioView.setOnClickListener(this);
		thirdRatioView.setOnClickListener(this);
		quarterRatioView.setOnClickListener(this);
	}

	public final void setRootLayout(RelativeLayout rootLayout){
		this.rootLayout = rootLayout;
	}

	public final void setQuantity(String quantity){
		this.quantityInput.setText(quantity);
	}

	/**
	 * Returns false on the first rule that fails. The price, quantity and available texts all have
	 * to be numeric, otherwise the valueOf calls throw.
	 */
	public final boolean checkOrder(List quotes){
		boolean check = true;
		double price = Double.valueOf(priceInput.getText().toString().trim());
		int quantity = Integer.valueOf(quantityInput.getText().toString().trim());
		String availableStr = availableText.getText().toString().trim();
		int available = Integer.valueOf(availableStr);

		if(mode==0){
			if(available < quantity){
				Toast.makeText(context , "可用资金不足", Toast.LENGTH_SHORT).show();
				check = false;
			}else{
				if(quantity==0){
					Toast.makeText(context , "买入数量不能为0!", Toast.LENGTH_SHORT).show();
					check = false;
				}else{
					//if stock is up, buy not permitted.
					if(((PriceQuote)quotes.get(4)).getValue() == 0){
						if(((PriceQuote)quotes.get(5)).getValue() != 0){
							Toast.makeText(context , "涨停不能交易!", Toast.LENGTH_SHORT).show();
						}
						check = false;
					}
				}
			}
		}else{
			if(available < quantity){
				Toast.makeText(context , "当前可卖股票不足，无法卖出!", Toast.LENGTH_SHORT).show();
				check = false;
			}else{
				if(quantity==0){
					Toast.makeText(context , "卖出数量不能为0!", Toast.LENGTH_SHORT).show();
					check = false;
				}else{
					//if stock is down, sell not permitted
					if(((PriceQuote)quotes.get(5)).getValue() == 0){
						if(((PriceQuote)quotes.get(4)).getValue() != 0){
							Toast.makeText(context , "跌停不能交易!", Toast.LENGTH_SHORT).show();
						}
						check = false;
					}
				}
			}
		}
		return check;
	}

	public final String getPrice(){
		return this.priceInput.getText().toString().trim();
	}

	public final void setAvailable(String available){
		this.availableText.setText(available);
	}

	public final String getQuantity(){
		return this.quantityInput.getText().toString().trim();
	}
	//on click listener
	@Override
	public void onClick(View v) {
		// Action 0 lowers a value and 1 raises it. The ratio ids map to their own views.
		switch (v.getId()) {
			case R.id.ib_price_minus:
				adjustPrice(0);
				break;
			case R.id.ib_price_plus:
				adjustPrice(1);
				break;
			case R.id.csv_sse_buy_100_ratio:
				selectRatio(fullRatioView);
				break;
			case R.id.csv_sse_buy_50_ratio:
				selectRatio(halfRatioView);
				break;
			case R.id.csv_sse_buy_33_ratio:
				selectRatio(thirdRatioView);
				break;
			case R.id.csv_sse_buy_25_ratio:
				selectRatio(quarterRatioView);
				break;
			case R.id.ib_amount_minus:
				adjustQuantity(0);
				break;
			case R.id.ib_amount_plus:
				adjustQuantity(1);
				break;
			}
	}
}
