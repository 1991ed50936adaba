/*
 * Holds the result of a refund callback. CallbackUtil.callbackByRefund fills it from a JSONObject
 * carrying code, message and the decrypted payload, and fastjson binds that payload from the
 * "data" key.
 */
package cn.obvario.store.pay.wx.partner.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.partner.applet.data.callBackRefund.CallBackRefundData;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 
 * 退款成功回调返回数据
 */
public class CallBackRefundResponse extends BaseResponse {

	@JSONField(name = "data")
	private CallBackRefundData data;

	public CallBackRefundData getData() {
		return data;
	}

	public void setData(CallBackRefundData data) {
		this.data = data;
	}

}
