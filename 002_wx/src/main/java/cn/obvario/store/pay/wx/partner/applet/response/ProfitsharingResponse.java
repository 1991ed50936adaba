/*
 * Holds the result of a profit-split request made by ProfitsharingUtil.profitsharing: the shared
 * BaseResponse fields plus a ProfitsharingData payload that fastjson binds to the "data" key.
 */
package cn.obvario.store.pay.wx.partner.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.partner.applet.data.profitsharing.ProfitsharingData;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 请求分账接口Response
 */
public class ProfitsharingResponse extends BaseResponse {

	@JSONField(name = "data")
	private ProfitsharingData data;

	public ProfitsharingData getData() {
		return data;
	}

	public void setData(ProfitsharingData data) {
		this.data = data;
	}

}
