/*
 * Adds the downloaded bill as one text string to BaseResponse; the tests search it for
 * comma-separated rows such as ,<out_trade_no>,SUCCESS,200.
 */
package cn.obvario.store.pay.wx.partner.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 下载账单响应结果, data 为账单文本
 */
public class DownloadBillResponse extends BaseResponse {

	@JSONField(name = "data")
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
