/*
 * Holds the result of ProfitsharingUtil.queryProfitsharingReturn, reusing ProfitsharingReturnData
 * so that a return and its later query read through the same payload type.
 */
package cn.obvario.store.pay.wx.partner.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.partner.applet.data.ProfitsharingReturn.ProfitsharingReturnData;

import com.alibaba.fastjson.annotation.JSONField;

public class QueryProfitsharingReturnResponse extends BaseResponse {

	@JSONField(name = "data")
	private ProfitsharingReturnData data;

	public ProfitsharingReturnData getData() {
		return data;
	}

	public void setData(ProfitsharingReturnData data) {
		this.data = data;
	}

}
