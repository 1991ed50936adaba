/*
 * Looks up one payment order with a GET and no body, choosing the URL form according to which id
 * it was given. The merchant's order number wins when both ids are present. The sp_mchid and
 * sub_mchid query parameters are read from the config each time getUrl runs.
 */
package cn.obvario.store.pay.wx.partner.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.partner.applet.response.QueryOrderResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerRequest;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang.StringUtils;

//查询订单信息

public class QueryOrderRequest  implements PartnerRequest<QueryOrderResponse> {

    private static String uniqueName = "queryOrder";
    private WechatParnerConfig wechatParnerConfig;
    private String outTradeNo;
    private String transactioId;

    public QueryOrderRequest(WechatParnerConfig wechatParnerConfig, String outTradeNo, String transactioId) {
        this.wechatParnerConfig = wechatParnerConfig;
        this.outTradeNo = outTradeNo;
        this.transactioId = transactioId;
    }


    @Override
    public WechatParnerConfig getWechatParnerConfig() {
        return wechatParnerConfig;
    }

    @Override
    public String getUniqueName() {
        return uniqueName;
    }

    @Override
    public Class getResponseClass() {
        return QueryOrderResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.GET;
    }

    @Override
    public String getUrl() {
        // This stays null when both ids are blank (null, empty or only whitespace), so the caller
        // gets a null URL instead of an exception.
        String url = null;
        if(StringUtils.isNotBlank(outTradeNo)){
            // For example, outTradeNo A1 gives .../out-trade-no/A1?sp_mchid=...&sub_mchid=...,
            // whatever transactioId holds.
            url = "https://api.mch.weixin.qq.com/v3/pay/partner/transactions/out-trade-no/"+outTradeNo+"?sp_mchid="+wechatParnerConfig.getSpMchid()+"&sub_mchid="+wechatParnerConfig.getSubMchid();
        }else if(StringUtils.isNotBlank(transactioId)){
            // Reached only when outTradeNo is blank; it uses the path keyed by the platform
            // transaction id instead.
            url = "https://api.mch.weixin.qq.com/v3/pay/partner/transactions/id/"+transactioId+"?sp_mchid="+wechatParnerConfig.getSpMchid()+"&sub_mchid="+wechatParnerConfig.getSubMchid();
        }
        return url;
    }

    @Override
    public JSONObject getPostBody() {
        return null;
    }
}
