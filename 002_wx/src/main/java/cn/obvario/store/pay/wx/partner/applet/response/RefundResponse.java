/*
 * Holds a refund result: the shared BaseResponse fields plus a RefundData payload that fastjson
 * binds to the JSON key "data".
 */
package cn.obvario.store.pay.wx.partner.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.partner.applet.data.refund.RefundData;

import com.alibaba.fastjson.annotation.JSONField;

public class RefundResponse extends BaseResponse {

	@JSONField(name = "data")
	private RefundData data;

	public RefundData getData() {
		return data;
	}

	public void setData(RefundData data) {
		this.data = data;
	}

}
