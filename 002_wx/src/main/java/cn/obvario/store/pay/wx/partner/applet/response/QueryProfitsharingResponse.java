/*
 * Holds the result of ProfitsharingUtil.queryProfitsharing; it shares ProfitsharingData with the
 * split and finish responses, so one payload type serves every split call.
 */
package cn.obvario.store.pay.wx.partner.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.partner.applet.data.profitsharing.ProfitsharingData;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 查询分账接口Response
 */
public class QueryProfitsharingResponse extends BaseResponse {

	@JSONField(name = "data")
	private ProfitsharingData data;

	public ProfitsharingData getData() {
		return data;
	}

	public void setData(ProfitsharingData data) {
		this.data = data;
	}

}
