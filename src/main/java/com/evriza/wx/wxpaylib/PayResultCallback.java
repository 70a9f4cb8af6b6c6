/*
 * Receives a payment outcome: a numeric code, message text and the request's prepay id.
 */
package com.evriza.wx.wxpaylib;

public interface PayResultCallback
{
	public void onPayResult(int errorCode, String errorInfo, String prePayId);
}
