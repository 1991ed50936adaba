/*
 * Pairs BaseResponse's success flag and message with a PaymentData. The tests check isSuccess
 * before they read data, and read the message on failure.
 */
package cn.obvario.store.pay.wx.partner.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.partner.applet.data.payment.PaymentData;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 小程序调起支付参数响应结果
 */
public class PaymentResponse extends BaseResponse {

	@JSONField(name = "data")
	private PaymentData data;

	public PaymentData getData() {
		return data;
	}

	public void setData(PaymentData data) {
		this.data = data;
	}

}
