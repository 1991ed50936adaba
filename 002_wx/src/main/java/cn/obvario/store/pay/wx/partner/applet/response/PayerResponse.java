/*
 * Holds the prepay-order result returned by PayerUtil.payer: the shared BaseResponse fields plus a
 * PayerData payload that fastjson binds to the JSON key "data".
 */
package cn.obvario.store.pay.wx.partner.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.partner.applet.data.payer.PayerData;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 预下单响应结果
 */
public class PayerResponse extends BaseResponse {

	@JSONField(name = "data")
	private PayerData data;

	public PayerData getData() {
		return data;
	}

	public void setData(PayerData data) {
		this.data = data;
	}

}
