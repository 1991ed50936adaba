/*
 * Builds a GET, with no body, that looks up a refund by the merchant's refund number, placed as
 * the last path segment. Its response class is RefundResponse, the same class the refund-creation
 * request reports.
 */
package cn.obvario.store.pay.wx.direct.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.direct.applet.response.RefundResponse;
import cn.obvario.store.pay.wx.direct.client.DirectRequest;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * <p>Title: QueryRefundOrderRequest</p>
 */
public class QueryRefundOrderRequest implements DirectRequest<RefundResponse> {

    /**
     * Key returned by getUniqueName; it differs from the key of the refund-creation request.
     */
    private static String uniqueName = "queryRefund";

    private WechatDirectConfig wechatDirectConfig;

    private String outRefundNo;

    public QueryRefundOrderRequest(WechatDirectConfig wechatDirectConfig, String outRefundNo){
        this.wechatDirectConfig = wechatDirectConfig;
        this.outRefundNo = outRefundNo;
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
        return RefundResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.GET;
    }

    @Override
    public String getUrl() {
    	// No merchant id or other parameter is appended; for example, outRefundNo F1 yields a path
    	// ending in /refunds/F1.
    	return "https://api.mch.weixin.qq.com/v3/refund/domestic/refunds/"+outRefundNo;
    }

    @Override
    public JSONObject getPostBody() {
        return null;
    }
}
