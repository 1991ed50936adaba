/*
 * Holds the result of a profit-split return made by ProfitsharingUtil.profitsharingReturn;
 * fastjson binds its "data" key to ProfitsharingReturnData, the same type that the return-query
 * response uses.
 */
package cn.obvario.store.pay.wx.partner.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.partner.applet.data.ProfitsharingReturn.ProfitsharingReturnData;

import com.alibaba.fastjson.annotation.JSONField;

public class ProfitsharingReturnResponse extends BaseResponse {

	@JSONField(name = "data")
	private ProfitsharingReturnData data;

	public ProfitsharingReturnData getData() {
		return data;
	}

	public void setData(ProfitsharingReturnData data) {
		this.data = data;
	}

}
