// Stand-in for WeChat pay's com.tencent.mm.sdk.modelpay.PayReq: the request's fields.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
