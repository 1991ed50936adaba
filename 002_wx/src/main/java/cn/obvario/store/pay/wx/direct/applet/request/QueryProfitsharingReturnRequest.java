/*
 * Builds a GET that queries a profit-sharing return. The merchant's return number is put in the
 * path and the original sharing order number in the out_order_no query parameter. The config is
 * kept for the interface's getter but is not read when the URL is formed.
 */
package cn.obvario.store.pay.wx.direct.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.direct.applet.response.QueryProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.direct.client.DirectRequest;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * 查询分账退回
 * 
 */
public class QueryProfitsharingReturnRequest implements DirectRequest<QueryProfitsharingReturnResponse> {

	public static String uniqueName = "queryProfitsharingReturn";

	private WechatDirectConfig wechatDirectConfig;

	private String outReturnNo;

	private String outOrderNo;

	/**
	 * Arguments come as the return number and then the order number, the same order in which they
	 * appear in the URL.
	 */
	public QueryProfitsharingReturnRequest(WechatDirectConfig wechatDirectConfig, String outReturnNo, String outOrderNo) {
		this.wechatDirectConfig = wechatDirectConfig;
		this.outReturnNo = outReturnNo;
		this.outOrderNo = outOrderNo;
	}

	@Override
	public WechatDirectConfig getWechatDirectConfig() {
		return wechatDirectConfig;
	}

	@Override
	public String getUniqueName() {
		return uniqueName;
	}

	@Override
	public Class getResponseClass() {
		return QueryProfitsharingReturnResponse.class;
	}

	@Override
	public HttpMethodEnum getMethod() {
		// The query parameters sit in the URL, and getPostBody returns null, so this GET carries
		// no body.
		return HttpMethodEnum.GET;
	}

	@Override
	public String getUrl() {
		// For example, outReturnNo R1 and outOrderNo P1 produce a URL ending in
		// /return-orders/R1?out_order_no=P1, with both values appended verbatim.
		StringBuilder stringBuilder = new StringBuilder("https://api.mch.weixin.qq.com/v3/profitsharing/return-orders/");
		stringBuilder.append(outReturnNo);
		stringBuilder.append("?out_order_no=");
		stringBuilder.append(outOrderNo);
		return stringBuilder.toString();
	}

	@Override
	public JSONObject getPostBody() {
		return null;
	}
}
