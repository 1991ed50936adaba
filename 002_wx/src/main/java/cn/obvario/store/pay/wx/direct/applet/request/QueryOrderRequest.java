/*
 * Builds a GET that looks up a payment order either by the merchant's order number or by the
 * payment transaction id, choosing between them when getUrl is called. Both identifiers are held
 * as given. In either case the merchant id from the config is appended as a query parameter, and
 * no body is sent.
 */
package cn.obvario.store.pay.wx.direct.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.direct.applet.response.QueryOrderResponse;
import cn.obvario.store.pay.wx.direct.client.DirectRequest;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * <p>Title: QueryOrderRequest</p>
 */
public class QueryOrderRequest implements DirectRequest<QueryOrderResponse> {

    private static String uniqueName = "queryOrder";

    private WechatDirectConfig wechatDirectConfig;

    private String outTradeNo;

    /**
     * Transaction id, used only when outTradeNo is blank.
     */
    private String transactioId;

    public QueryOrderRequest(WechatDirectConfig wechatDirectConfig,
                                String outTradeNo,
                                String transactioId){
        this.wechatDirectConfig = wechatDirectConfig;
        this.outTradeNo = outTradeNo;
        this.transactioId = transactioId;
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
        return QueryOrderResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.GET;
    }

    @Override
    public String getUrl() {
        // This stays null when both identifiers are blank (null, empty or whitespace), so getUrl
        // then returns null.
        String url = null;

        // the merchant order number takes precedence over the transaction id
        if(StringUtils.isNotBlank(outTradeNo)){
            // For example, outTradeNo A1 with transaction id T9 yields a path ending in
            // /out-trade-no/A1?mchid= followed by the merchant id, and T9 is not sent.
            url = "https://api.mch.weixin.qq.com/v3/pay/transactions/out-trade-no/"+outTradeNo+"?mchid="+wechatDirectConfig.getMerchantId();
        }else if(StringUtils.isNotBlank(transactioId)){
            url = "https://api.mch.weixin.qq.com/v3/pay/transactions/id/"+transactioId+"?mchid="+wechatDirectConfig.getMerchantId();
        }

        return url;
    }

    @Override
    public JSONObject getPostBody() {
        return null;
    }
}
