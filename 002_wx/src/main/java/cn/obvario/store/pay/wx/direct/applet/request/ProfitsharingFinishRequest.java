/*
 * POSTs a JSON body built by the caller to the profit-sharing unfreeze endpoint and reports
 * ProfitsharingFinishResponse as the response class. The constructor stores its two arguments as
 * given, and each getter returns either one of them or a constant.
 */
package cn.obvario.store.pay.wx.direct.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.direct.applet.response.ProfitsharingFinishResponse;
import cn.obvario.store.pay.wx.direct.client.DirectRequest;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * 完结分账
 * 
 */
public class ProfitsharingFinishRequest implements DirectRequest<ProfitsharingFinishResponse> {

	/**
	 * Key returned by getUniqueName, shared across instances.
	 */
	public static String uniqueName = "profitsharingFinish";

	private JSONObject postBody;

	private WechatDirectConfig wechatDirectConfig;

	/**
	 * Neither argument is checked or copied, so a null postBody is simply returned from
	 * getPostBody.
	 */
	public ProfitsharingFinishRequest(WechatDirectConfig wechatDirectConfig, JSONObject postBody) {
		this.wechatDirectConfig = wechatDirectConfig;
		this.postBody = postBody;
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
		return ProfitsharingFinishResponse.class;
	}

	@Override
	public HttpMethodEnum getMethod() {
		return HttpMethodEnum.POST;
	}

	@Override
	public String getUrl() {
		return "https://api.mch.weixin.qq.com/v3/profitsharing/orders/unfreeze";
	}

	@Override
	public JSONObject getPostBody() {
		return postBody;
	}
}
