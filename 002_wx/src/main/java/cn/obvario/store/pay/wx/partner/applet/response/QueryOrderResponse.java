/*
 * Holds order data under the "data" key; CallbackUtil.callbackBySuccess maps the verified and
 * decrypted payment-callback payload into it.
 */
package cn.obvario.store.pay.wx.partner.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.partner.applet.data.queryOrder.QueryOrderData;

import com.alibaba.fastjson.annotation.JSONField;

public class QueryOrderResponse extends BaseResponse {

	@JSONField(name = "data")
	private QueryOrderData data;

	public QueryOrderData getData() {
		return data;
	}

	public void setData(QueryOrderData data) {
		this.data = data;
	}

}
