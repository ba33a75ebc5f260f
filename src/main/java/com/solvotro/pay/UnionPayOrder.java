/*
 * Mutable holder for the four values the payment server returns for one order, all kept as text,
 * with plain setters and getters; the class does no checking or formatting of them. ACTION_CMD is
 * a fixed constant kept beside them.
 */
package com.solvotro.pay;

/**
 * A UnionPay order from the payment server: merchant, order id, order time and signature.
 */
public final class UnionPayOrder {
	/** The command that the pay plugin is launched with. */
	public static final String ACTION_CMD = "LanchPay";

	private String merchantId, merchantOrderId, merchantOrderTime, sign;

	public final void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public final void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public final void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	public final void setSign(String sign) {
		this.sign = sign;
	}

	public final String getMerchantId() {
		return merchantId;
	}

	public final String getMerchantOrderId() {
		return merchantOrderId;
	}

	public final String getMerchantOrderTime() {
		return merchantOrderTime;
	}

	public final String getSign() {
		return sign;
	}
}
