/*
 * POSTs a JSON body built by the caller to the profit-sharing return-orders endpoint and reports
 * ProfitsharingReturnResponse as its response class. Unlike the profit-sharing request, it adds no
 * appid or other field to the body.
 */
package cn.obvario.store.pay.wx.direct.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.direct.applet.response.ProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.direct.client.DirectRequest;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * 请求分账退回
 * 
 */
public class ProfitsharingReturnRequest implements DirectRequest<ProfitsharingReturnResponse> {

	/**
	 * Key returned by getUniqueName; it is static, so there is one value for all instances.
	 */
	public static String uniqueName = "profitsharingReturn";

	private JSONObject postBody;

	private WechatDirectConfig wechatDirectConfig;

	/**
	 * Both arguments are stored by reference without checks, so getPostBody hands back the same
	 * object the caller passed in.
	 */
	public ProfitsharingReturnRequest(WechatDirectConfig wechatDirectConfig, JSONObject postBody) {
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
		return ProfitsharingReturnResponse.class;
	}

	@Override
	public HttpMethodEnum getMethod() {
		return HttpMethodEnum.POST;
	}

	@Override
	public String getUrl() {
		return "https://api.mch.weixin.qq.com/v3/profitsharing/return-orders";
	}

	@Override
	public JSONObject getPostBody() {
		return postBody;
	}
}
