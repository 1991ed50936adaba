/*
 * Builds a GET that queries a profit-sharing order, with no body. The merchant's sharing order
 * number goes in the path and the transaction id goes in a query parameter. Both values are held
 * as given by the constructor.
 */
package cn.obvario.store.pay.wx.direct.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.direct.applet.response.QueryProfitsharingResponse;
import cn.obvario.store.pay.wx.direct.client.DirectRequest;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * 查询分账
 * 
 */
public class QueryProfitsharingRequest implements DirectRequest<QueryProfitsharingResponse> {

	public static String uniqueName = "queryProfitsharing";

	private String transactionId;

	private String outOrderNo;

	private WechatDirectConfig wechatDirectConfig;

	public QueryProfitsharingRequest(WechatDirectConfig wechatDirectConfig, String transactionId, String outOrderNo) {
		this.wechatDirectConfig = wechatDirectConfig;
		this.transactionId = transactionId;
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
		return QueryProfitsharingResponse.class;
	}

	@Override
	public HttpMethodEnum getMethod() {
		return HttpMethodEnum.GET;
	}

	@Override
	public String getUrl() {
		// For example, outOrderNo P1 and transactionId T1 give a path ending in
		// /orders/P1?transaction_id=T1. The constructor takes transactionId before outOrderNo, the
		// reverse of their order in the URL.
		return "https://api.mch.weixin.qq.com/v3/profitsharing/orders/" + outOrderNo + "?transaction_id=" + transactionId;
	}

	@Override
	public JSONObject getPostBody() {
		return null;
	}

}
