/*
 * Builds a profit-sharing POST from a JSON body supplied by the caller, writing the config's appid
 * into that body during construction, and reports ProfitsharingResponse as its response class.
 */
package cn.obvario.store.pay.wx.direct.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.direct.applet.response.ProfitsharingResponse;
import cn.obvario.store.pay.wx.direct.client.DirectRequest;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * 请求单次分账、多次分账
 * 
 */
public class ProfitsharingRequest implements DirectRequest<ProfitsharingResponse> {

	/**
	 * Key returned by getUniqueName, shared by every instance.
	 */
	public static String uniqueName = "profitsharing";

	private JSONObject postBody;

	private WechatDirectConfig wechatDirectConfig;

	public ProfitsharingRequest(WechatDirectConfig wechatDirectConfig, JSONObject postBody) {
		this.wechatDirectConfig = wechatDirectConfig;
		this.postBody = postBody;
		// This writes into the caller's own JSONObject rather than a copy and replaces any appid
		// already there; a null postBody throws NullPointerException here.
		this.postBody.put("appid", wechatDirectConfig.getAppid());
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
		return ProfitsharingResponse.class;
	}

	@Override
	public HttpMethodEnum getMethod() {
		return HttpMethodEnum.POST;
	}

	@Override
	public String getUrl() {
		return "https://api.mch.weixin.qq.com/v3/profitsharing/orders";
	}

	@Override
	public JSONObject getPostBody() {
		return postBody;
	}
}
