/*
 * Wraps the profit-sharing operations: request, query, return, query return and finish. Each
 * method copies its inputs into a JSON body or into request constructor arguments, then sends them
 * through DirectOnClient.doClick and returns the typed response. No method catches exceptions, so
 * any failure inside these methods reaches the caller.
 */
package cn.obvario.store.pay.wx.direct.applet.util;

import cn.obvario.store.pay.wx.direct.applet.enter.ProfitsharingFinishEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.ProfitsharingReturnEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.profitsharing.ProfitsharingEnter;
import cn.obvario.store.pay.wx.direct.applet.request.ProfitsharingFinishRequest;
import cn.obvario.store.pay.wx.direct.applet.request.ProfitsharingRequest;
import cn.obvario.store.pay.wx.direct.applet.request.ProfitsharingReturnRequest;
import cn.obvario.store.pay.wx.direct.applet.request.QueryProfitsharingRequest;
import cn.obvario.store.pay.wx.direct.applet.request.QueryProfitsharingReturnRequest;
import cn.obvario.store.pay.wx.direct.applet.response.ProfitsharingFinishResponse;
import cn.obvario.store.pay.wx.direct.applet.response.ProfitsharingResponse;
import cn.obvario.store.pay.wx.direct.applet.response.ProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.direct.applet.response.QueryProfitsharingResponse;
import cn.obvario.store.pay.wx.direct.applet.response.QueryProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.direct.client.DirectOnClient;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

class ProfitsharingUtil {


    /**
     * 请求分账
     */
    public static ProfitsharingResponse profitsharing(WechatDirectConfig config, ProfitsharingEnter profitsharingEnter) {
        // The body carries the transaction, the merchant's sharing order number and the unfreeze
        // flag, plus one JSON object per receiver.
        JSONObject request = new JSONObject();

        request.put("transaction_id", profitsharingEnter.getTransactionId());//微信订单号
        request.put("out_order_no", profitsharingEnter.getOutOrderNo());//商户系统内部订单号
        request.put("unfreeze_unsplit", profitsharingEnter.getUnfreezeUnsplit());//是否解冻剩余未分资金
        // Each receiver maps to exactly four keys, type, account, amount and description, in list
        // order; a null receivers list throws NullPointerException before any request is made.
        List<JSONObject> receivers = profitsharingEnter.getReceivers().stream().map(
                receiver -> {
                    JSONObject receiverJson = new JSONObject();
                    receiverJson.put("type", receiver.getType());
                    receiverJson.put("account", receiver.getAccount());
                    receiverJson.put("amount", receiver.getAmount());
                    receiverJson.put("description", receiver.getDescription());
                    return receiverJson;
                }).collect(Collectors.toList());
        request.put("receivers", receivers);

        ProfitsharingRequest profitsharingRequest = new ProfitsharingRequest(config, request);

        return DirectOnClient.doClick(profitsharingRequest);
    }


    /**
     * 查询分账结果
     */
    public static QueryProfitsharingResponse queryProfitsharing(WechatDirectConfig config, String transactionId, String outOrderNo) {
        // Both identifiers go unchanged to QueryProfitsharingRequest; no JSON body is built.
        QueryProfitsharingRequest queryProfitsharingRequest = new QueryProfitsharingRequest(config, transactionId, outOrderNo);

        return DirectOnClient.doClick(queryProfitsharingRequest);
    }


    /**
     * 请求分账退款
     */
    public static ProfitsharingReturnResponse profitsharingReturn(WechatDirectConfig config, ProfitsharingReturnEnter profitsharingReturnEnter, String orderId, String outOrderNo) {
        JSONObject request = new JSONObject();

        // The sharing order id takes priority: only when orderId is null, empty or whitespace is
        // out_order_no used, even if outOrderNo is itself null. For example, orderId " " selects
        // outOrderNo.
        if (StringUtils.isNotBlank(orderId)) {
            request.put("order_id", orderId);//使用微信分账单号退分
        } else {
            request.put("out_order_no", outOrderNo);//使用商户分账单号退分
        }

        // These four return fields are copied regardless of which identifier was chosen above.
        request.put("out_return_no", profitsharingReturnEnter.getOutReturnNo());//商户回退单号
        request.put("return_mchid", profitsharingReturnEnter.getReturnMchid());//回退商户号
        request.put("amount", profitsharingReturnEnter.getAmount());//回退金额
        request.put("description", profitsharingReturnEnter.getDescription());//回退描述

        ProfitsharingReturnRequest profitsharingReturnRequest = new ProfitsharingReturnRequest(config, request);

        return DirectOnClient.doClick(profitsharingReturnRequest);
    }


    /**
     * 查询分账回退结果
     */
    public static QueryProfitsharingReturnResponse queryProfitsharingReturn(WechatDirectConfig config, String outReturnNo, String outOrderNo) {
        // Like queryProfitsharing, this passes the return and order numbers directly to the
        // request constructor.
        QueryProfitsharingReturnRequest queryProfitsharingReturnRequest = new QueryProfitsharingReturnRequest(config, outReturnNo, outOrderNo);

        return DirectOnClient.doClick(queryProfitsharingReturnRequest);
    }


    /**
     * 完结分账
     */
    public static ProfitsharingFinishResponse brandProfitsharingFinish(WechatDirectConfig config, ProfitsharingFinishEnter profitsharingFinishEnter) {
        // The finish body carries only transaction id, order number and description; there is no
        // receivers list.
        JSONObject request = new JSONObject();

        request.put("transaction_id", profitsharingFinishEnter.getTransactionId());//微信订单号
        request.put("out_order_no", profitsharingFinishEnter.getOutOrderNo());//商户系统内部的分账单号
        request.put("description", profitsharingFinishEnter.getDescription());//分账完结描述

        ProfitsharingFinishRequest profitsharingFinishRequest = new ProfitsharingFinishRequest(config, request);

        return DirectOnClient.doClick(profitsharingFinishRequest);
    }

}
