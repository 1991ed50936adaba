/*
 * Describes a request that closes an order identified by the merchant's order number. The number
 * is placed in the URL path, and the request is a POST whose body is built here and carries the
 * merchant id from the config. Each getter returns state fixed in the constructor.
 */
package cn.obvario.store.pay.wx.direct.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.direct.applet.response.CloseOrderResponse;
import cn.obvario.store.pay.wx.direct.client.DirectRequest;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * 关闭订单
 * 
 */
public class CloseOrderRequest implements DirectRequest<CloseOrderResponse> {

	/**
	 * Key returned by getUniqueName; it is static, so every instance shares it.
	 */
	public static String uniqueName = "closeOrder";

	private JSONObject postBody;

	private String outTradeNo;

	private WechatDirectConfig wechatDirectConfig;

	public CloseOrderRequest(WechatDirectConfig wechatDirectConfig, String outTradeNo) {
		this.outTradeNo = outTradeNo;
		this.wechatDirectConfig = wechatDirectConfig;

		// The merchant id is read from the config once, here, and not again on each getPostBody
		// call.
		this.postBody = new JSONObject();
		this.postBody.put("mchid", wechatDirectConfig.getMerchantId());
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
		return CloseOrderResponse.class;
	}

	@Override
	public HttpMethodEnum getMethod() {
		return HttpMethodEnum.POST;
	}

	@Override
	public String getUrl() {
		return "https://api.mch.weixin.qq.com/v3/pay/transactions/out-trade-no/" + outTradeNo + "/close";
	}

	@Override
	public JSONObject getPostBody() {
		return postBody;
	}

}
