/*
 * Gives callers one public entry point for direct WeChat Pay operations. Each method forwards to a
 * helper in the same package (PayerUtil, PaymentUtil, RefundUtil, ProfitsharingUtil and others)
 * with the caller's WechatDirectConfig; only getPaymentByPayer adds logic of its own. The config
 * object carries the merchant credentials and an id and version, which DirectClientConfig uses to
 * reuse cached clients. Some steps depend on earlier ones: payment parameters need a prepay id
 * from getPayer, and downloadBill needs the address returned by tradeBillByAll.
 */
package cn.obvario.store.pay.wx.direct.applet.util;

import cn.obvario.store.pay.wx.direct.applet.enter.PrepayEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.ProfitsharingFinishEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.ProfitsharingReturnEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.RefundEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.callback.CallbackHeaderEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.profitsharing.ProfitsharingEnter;
import cn.obvario.store.pay.wx.direct.applet.response.BillResponse;
import cn.obvario.store.pay.wx.direct.applet.response.CallBackRefundResponse;
import cn.obvario.store.pay.wx.direct.applet.response.CloseOrderResponse;
import cn.obvario.store.pay.wx.direct.applet.response.DownloadBillResponse;
import cn.obvario.store.pay.wx.direct.applet.response.PayerResponse;
import cn.obvario.store.pay.wx.direct.applet.response.PaymentResponse;
import cn.obvario.store.pay.wx.direct.applet.response.ProfitsharingFinishResponse;
import cn.obvario.store.pay.wx.direct.applet.response.ProfitsharingResponse;
import cn.obvario.store.pay.wx.direct.applet.response.ProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.direct.applet.response.QueryOrderResponse;
import cn.obvario.store.pay.wx.direct.applet.response.QueryProfitsharingResponse;
import cn.obvario.store.pay.wx.direct.applet.response.QueryProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.direct.applet.response.RefundResponse;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import java.time.LocalDate;

/**
 * Has no fields, and every method is static. Each method returns the helper's response object as
 * is, except for the failure branch in getPaymentByPayer.
 */
public class WechatDirectPayUtil {

    /**
     * 获取预支付对象
     * @param config
     * @param prepayEnter
     * @return
     */
    public static PayerResponse getPayer(WechatDirectConfig config, PrepayEnter prepayEnter) {
        // The PayerResponse data carries the prepay id that getPayment expects, as
        // getPaymentByPayer shows when it reads it.
        return PayerUtil.payer(config, prepayEnter);
    }

    /**
     * 根据预支付对象获取支付参数
     * @param config
     * @param prepayId
     * @return
     */
    public static PaymentResponse getPayment(WechatDirectConfig config, String prepayId) {
        // Takes a prepay id obtained earlier, for example from getPayer, and lets PaymentUtil turn
        // it into payment parameters.
        return PaymentUtil.getPayment(config, prepayId);
    }


    /**
     * 先获取预支付对象，再根据其获取支付参数
     * @param config
     * @param prepayEnter
     * @return
     */
    public static PaymentResponse getPaymentByPayer(WechatDirectConfig config, PrepayEnter prepayEnter) {
        // Runs both steps in one call, so the caller never has to handle the prepay id.
        PayerResponse payerResponse = PayerUtil.payer(config, prepayEnter);
        // If the prepay step fails, the payment step is skipped. A new PaymentResponse gets the
        // payer's message through getFailure, so the caller sees the same response type either
        // way.
        if (!payerResponse.isSuccess()) {
            PaymentResponse paymentResponse = new PaymentResponse();
            paymentResponse.getFailure(payerResponse.getMessage());
            return paymentResponse;
        }

        // Reached only after a successful prepay, where getData() is expected to hold the prepay
        // id.
        return PaymentUtil.getPayment(config, payerResponse.getData().getPrepayId());
    }

    /**
     * 关闭订单
     * @param config
     * @param outTradeNo
     * @return
     */
    public static CloseOrderResponse closeOrder(WechatDirectConfig config, String outTradeNo) {
        // Closes the order by merchant order number. DirectOnClient counts an HTTP 204 for
        // CloseOrderRequest as success, because that reply has no body.
        return CloseOrderUtil.closeOrder(config, outTradeNo);
    }

    /**
     * 查询订单
     * @param config
     * @param outTradeNo
     * @return
     */
    public static QueryOrderResponse queryOrderByOutTradeNo(WechatDirectConfig config, String outTradeNo) {
        // Passes null as the transaction id, so QueryOrderUtil is given only the merchant order
        // number.
        return QueryOrderUtil.queryOrder(config, outTradeNo, null);
    }

    /**
     * 查询订单
     * @param config
     * @param transactioId
     * @return
     */
    public static QueryOrderResponse queryOrderByTransactioId(WechatDirectConfig config, String transactioId) {
        // Mirrors the method above: the order number is null and the transaction id is the key.
        return QueryOrderUtil.queryOrder(config, null, transactioId);
    }

    /**
     * 退款申请
     * @param config
     * @param refundEnter
     * @return
     */
    public static RefundResponse refundOrder(WechatDirectConfig config,RefundEnter refundEnter){
        // RefundUtil prefers the order number in refundEnter and uses the transaction id only when
        // the order number is blank.
        return RefundUtil.refund(config,refundEnter);
    }


    /**
     * 退款查询
     * @param config
     * @param outRefundNo
     * @return
     */
    public static RefundResponse queryRefund(WechatDirectConfig config,String outRefundNo){
        // Looks the refund up by the merchant refund number that was set in the refund request.
        return RefundUtil.queryRefund(config,outRefundNo);
    }

    /**
     * 获取对账单下载地址
     * @param config
     * @param selectDate
     * @return
     */
    public static BillResponse tradeBillByAll(WechatDirectConfig config, LocalDate selectDate){
        // The date is handed unchanged to TradeBillRequest, so one call covers one day.
        return TradebillUtil.tradeBillByAll(config,selectDate);
    }

    /**
     * 下载对账单订单
     * @param config
     * @param url 可在 {@link cn.obvario.store.pay.wx.direct.applet.util.WechatDirectPayUtil#tradeBillByAll(WechatDirectConfig, LocalDate)} 的返回体中获取下载地址
     * @return
     */
    public static DownloadBillResponse downloadBill(WechatDirectConfig config, String url){
        // DirectOnClient sends DownloadBillRequest through the client that does not check reply
        // signatures.
        return DownLoadBillUtil.downloadBill(config,url);
    }

    /**
     * 回调获取支付状态
     * @param config
     * @param stringBuffer 回调请求体字符串
     * @param callbackHeaderEnter 回调请求头
     * @return
     */
    public static QueryOrderResponse callbackBySuccess(WechatDirectConfig config, String stringBuffer, CallbackHeaderEnter callbackHeaderEnter) {
        // Hands the raw callback body and headers to CallbackUtil, which returns the payment state
        // in the shape of an order query reply.
        return CallbackUtil.callbackBySuccess(config,stringBuffer,callbackHeaderEnter);
    }

    /**
     * 回调直接返回退款状态
     * @param config
     * @param stringBuffer
     * @param callbackHeaderEnter
     * @return
     */
    public static CallBackRefundResponse callbackByRefund(WechatDirectConfig config, String stringBuffer, CallbackHeaderEnter callbackHeaderEnter) {
        // Takes the same inputs as callbackBySuccess, but the result is a refund callback
        // response.
        return CallbackUtil.callbackByRefund(config,stringBuffer,callbackHeaderEnter);
    }

    /**
     * 申请分账
     * @param config
     * @param profitsharingEnter
     * @return
     */
    public static ProfitsharingResponse brandProfitsharing(WechatDirectConfig config, ProfitsharingEnter profitsharingEnter) {
        // Forwards the profit sharing input to ProfitsharingUtil unchanged.
        return ProfitsharingUtil.profitsharing(config, profitsharingEnter);
    }

    /**
     * 查询分账结果
     * @param config
     * @param transactionId
     * @param outOrderNo
     * @return
     */
    public static QueryProfitsharingResponse queryBrandProfitsharing(WechatDirectConfig config, String transactionId, String outOrderNo) {
        // Passes both the transaction id and the merchant sharing order number through together.
        return ProfitsharingUtil.queryProfitsharing(config, transactionId, outOrderNo);
    }

    /**
     * 请求分账回退
     * @param config
     * @param profitsharingReturnEnter
     * @param orderId
     * @return
     */
    public static ProfitsharingReturnResponse brandProfitsharingReturnByOrderId(WechatDirectConfig config, ProfitsharingReturnEnter profitsharingReturnEnter,String orderId) {
        // Keys the return by order id; the out order number is passed as null.
        return ProfitsharingUtil.profitsharingReturn(config, profitsharingReturnEnter,orderId,null);
    }

    /**
     * 请求分账回退
     * @param config
     * @param profitsharingReturnEnter
     * @param outOrderNo
     * @return
     */
    public static ProfitsharingReturnResponse brandProfitsharingReturnByOutOrderNo(WechatDirectConfig config, ProfitsharingReturnEnter profitsharingReturnEnter, String outOrderNo) {
        // Keys the return by the merchant out order number; the order id is passed as null.
        return ProfitsharingUtil.profitsharingReturn(config, profitsharingReturnEnter,null,outOrderNo);
    }

    /**
     * 查询分账回退结果
     * @param config
     * @param outReturnNo
     * @param outOrderNo
     * @return
     */
    public static QueryProfitsharingReturnResponse queryBrandProfitsharingReturnByOutOrderNo(WechatDirectConfig config,String outReturnNo, String outOrderNo) {
        // Looks up a return by its return number together with the out order number.
        return ProfitsharingUtil.queryProfitsharingReturn(config, outReturnNo, outOrderNo);
    }

    /**
     * 完结分账
     * @param config
     * @param profitsharingFinishEnter
     * @return
     */
    public static ProfitsharingFinishResponse brandProfitsharingFinish(WechatDirectConfig config, ProfitsharingFinishEnter profitsharingFinishEnter) {
        // Forwards the finish request to ProfitsharingUtil unchanged.
        return ProfitsharingUtil.brandProfitsharingFinish(config, profitsharingFinishEnter);
    }
}
