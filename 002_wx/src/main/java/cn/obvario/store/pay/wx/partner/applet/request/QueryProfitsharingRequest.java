/*
 * Queries the result of one profit-sharing order with a GET and no body. The sharing order number
 * goes in the path, and the sub-merchant id from the config and the platform transaction id go in
 * the query string. Nothing is added or checked beyond that.
 */
package cn.obvario.store.pay.wx.partner.applet.request;

import cn.obvario.store.common.enums.HttpMethodEnum;
import cn.obvario.store.pay.wx.partner.applet.response.QueryProfitsharingResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerRequest;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

/**
 * 查询单笔分账结果 API
 * 通过以下接口，可以查询微信支付分账结果
 */
public class QueryProfitsharingRequest  implements PartnerRequest<QueryProfitsharingResponse> {


    public static String uniqueName = "queryProfitsharing";

    private WechatParnerConfig wechatParnerConfig;
    private String transactionId;
    private String outOrderNo;

    public QueryProfitsharingRequest(WechatParnerConfig wechatParnerConfig, String transactionId, String outOrderNo) {
        this.wechatParnerConfig = wechatParnerConfig;
        this.transactionId = transactionId;
        this.outOrderNo = outOrderNo;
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
        return QueryProfitsharingResponse.class;
    }

    @Override
    public HttpMethodEnum getMethod() {
        return HttpMethodEnum.GET;
    }

    @Override
    public String getUrl() {
        // The values are joined without checks or encoding, so a null id appears as the text null.
        // For example, order P1, sub-merchant S and transaction T give
        // .../orders/P1?sub_mchid=S&transaction_id=T.
        return "https://api.mch.weixin.qq.com/v3/profitsharing/orders/"+outOrderNo+"?sub_mchid="+this.wechatParnerConfig.getSubMchid()+"&transaction_id="+transactionId;
    }

    @Override
    public JSONObject getPostBody() {
        return null;
    }
}
