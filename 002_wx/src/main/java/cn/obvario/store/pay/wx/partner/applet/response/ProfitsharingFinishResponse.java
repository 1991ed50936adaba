/*
 * Holds the result of finishing a profit split, returned by
 * ProfitsharingUtil.brandProfitsharingFinish; its "data" payload uses the same ProfitsharingData
 * type as the split and split-query responses.
 */
package cn.obvario.store.pay.wx.partner.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.partner.applet.data.profitsharing.ProfitsharingData;

import com.alibaba.fastjson.annotation.JSONField;

public class ProfitsharingFinishResponse extends BaseResponse {

	@JSONField(name = "data")
	private ProfitsharingData data;

	public ProfitsharingData getData() {
		return data;
	}

	public void setData(ProfitsharingData data) {
		this.data = data;
	}

}
