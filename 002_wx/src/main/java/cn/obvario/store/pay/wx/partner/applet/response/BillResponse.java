/*
 * Holds the trade-bill response: the shared BaseResponse fields plus a BillData payload, reused
 * from the direct-applet package, that fastjson binds to the JSON key "data".
 */
package cn.obvario.store.pay.wx.partner.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.bill.BillData;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 申请交易账单Response
 *
 */
public class BillResponse extends BaseResponse {

	@JSONField(name = "data")
	private BillData data;

	public BillData getData() {
		return data;
	}

	public void setData(BillData data) {
		this.data = data;
	}

}
