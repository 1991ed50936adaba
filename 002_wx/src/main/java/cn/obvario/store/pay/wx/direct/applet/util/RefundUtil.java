/*
 * Turns refund input into a request for the refund endpoint, or a refund number into a query for
 * it, and sends either one through DirectOnClient.doClick. That call returns the parsed
 * RefundResponse. The two methods share no state, so they can be called in any order.
 */
package cn.obvario.store.pay.wx.direct.applet.util;

import cn.obvario.store.pay.wx.direct.applet.enter.RefundEnter;
import cn.obvario.store.pay.wx.direct.applet.request.QueryRefundOrderRequest;
import cn.obvario.store.pay.wx.direct.applet.request.RefundRequest;
import cn.obvario.store.pay.wx.direct.applet.response.RefundResponse;
import cn.obvario.store.pay.wx.direct.client.DirectOnClient;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;

class RefundUtil {
    private static Logger logger = Logger.getLogger("RefundUtil");


    /**
     * Builds the refund body field by field and posts it through a RefundRequest. Optional fields
     * go in only when they are non-blank.
     */
    public static RefundResponse refund(WechatDirectConfig config, RefundEnter refundEnter) {
        JSONObject request = new JSONObject();
        // The merchant order number wins when it is present, and the transaction id is the
        // fallback, so the two keys are never both set.
        if (StringUtils.isNotBlank(refundEnter.getOutTradeNo())) {
            request.put("out_trade_no", refundEnter.getOutTradeNo());
        } else {
            request.put("transaction_id", refundEnter.getTransactionId());
        }
        // The refund number is put in unconditionally; unlike reason and notify_url, it is not
        // checked for blank.
        request.put("out_refund_no", refundEnter.getOutRefundNo());
        if (StringUtils.isNotBlank(refundEnter.getReason())) {
            request.put("reason", refundEnter.getReason());
        }
        if (StringUtils.isNotBlank(refundEnter.getNotifyUrl())) {
            request.put("notify_url", refundEnter.getNotifyUrl());
        }
        // The amount fields go in a nested object and are copied as given, with no unit
        // conversion.
        JSONObject amount = new JSONObject();
        amount.put("refund", refundEnter.getAmountRefund());
        amount.put("total", refundEnter.getAmountTotal());
        amount.put("currency", refundEnter.getCurrency());
        request.put("amount", amount);

        RefundRequest refundRequest = new RefundRequest(config, request);
        return DirectOnClient.doClick(refundRequest);
    }

    /**
     * Looks the refund up by the merchant refund number alone and reuses RefundResponse as the
     * reply type.
     */
    public static RefundResponse queryRefund(WechatDirectConfig config, String outRefundNo) {
        QueryRefundOrderRequest queryRefundOrderRequest = new QueryRefundOrderRequest(config, outRefundNo);

        return DirectOnClient.doClick(queryRefundOrderRequest);
    }

}
