/*
 * Builds the JSON body for a refund application by hand, or sends a refund query, and both go out
 * through PartnerOnClient.doClick. The sub-merchant number in every body or query comes from the
 * config, not from the caller.
 */
package cn.obvario.store.pay.wx.partner.applet.util;

import cn.obvario.store.pay.wx.direct.applet.enter.RefundEnter;
import cn.obvario.store.pay.wx.partner.applet.request.QueryRefundOrderRequest;
import cn.obvario.store.pay.wx.partner.applet.request.RefundRequest;
import cn.obvario.store.pay.wx.partner.applet.response.RefundResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerOnClient;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import com.alibaba.fastjson.JSONObject;

import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;

/**
 * 退款
 */
class RefundUtil {

    private static Logger logger = Logger.getLogger("RefundUtil");

    public static RefundResponse refund(WechatParnerConfig wechatParnerConfig, RefundEnter refundEnter) {
        JSONObject request = new JSONObject();
        request.put("sub_mchid", wechatParnerConfig.getSubMchid());
        // The merchant order number wins whenever it is non-blank; for example outTradeNo "  "
        // with transactionId "T1" sends only transaction_id "T1".
        if (StringUtils.isNotBlank(refundEnter.getOutTradeNo())){
            request.put("out_trade_no", refundEnter.getOutTradeNo());
        }else{
            request.put("transaction_id", refundEnter.getTransactionId());
        }
        request.put("out_refund_no", refundEnter.getOutRefundNo());
        // Reason and notify_url are added only when non-blank, so empty values are left out of the
        // body.
        if (StringUtils.isNotBlank(refundEnter.getReason())) {
            request.put("reason", refundEnter.getReason());
        }
        if (StringUtils.isNotBlank(refundEnter.getNotifyUrl())) {
            request.put("notify_url", refundEnter.getNotifyUrl());
        }
        // Refund, total and currency travel in a nested amount object, copied from RefundEnter as
        // they are.
        JSONObject amount = new JSONObject();
        amount.put("refund", refundEnter.getAmountRefund());
        amount.put("total", refundEnter.getAmountTotal());
        amount.put("currency", refundEnter.getCurrency());
        request.put("amount", amount);
        // The finished body goes to RefundRequest unchanged, and the reply comes back as a
        // RefundResponse.
        RefundRequest refundRequest = new RefundRequest(wechatParnerConfig, request);
        return PartnerOnClient.doClick(refundRequest);
    }

    public static RefundResponse queryRefund(WechatParnerConfig wechatParnerConfig, String outRefundNo) {
        // Queries by the merchant refund number, scoped to the config's sub-merchant.
        QueryRefundOrderRequest queryRefundOrderRequest = new QueryRefundOrderRequest(wechatParnerConfig, outRefundNo, wechatParnerConfig.getSubMchid());
        return PartnerOnClient.doClick(queryRefundOrderRequest);
    }
}
