/*
 * Serves as the public entry point for service-provider WeChat Pay calls. Each static method takes
 * the caller's WechatParnerConfig and hands it, with its arguments, to one package-private helper;
 * QueryOrderUtil, RefundUtil and TradebillUtil build a request and send it through
 * PartnerOnClient.doClick. No state is kept here, since client caching by config id and version
 * happens in PartnerClientConfig. Only getPaymentByPayer combines two steps: it places the order
 * and then builds the client-side payment object from the returned prepay id.
 */
package cn.obvario.store.pay.wx.partner.applet.util;

import cn.obvario.store.pay.wx.partner.applet.enter.PrepayEnter;
import cn.obvario.store.pay.wx.partner.applet.enter.ProfitsharingFinishEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.ProfitsharingReturnEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.RefundEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.callback.CallbackHeaderEnter;
import cn.obvario.store.pay.wx.partner.applet.enter.profitsharing.ProfitsharingEnter;
import cn.obvario.store.pay.wx.partner.applet.response.BillResponse;
import cn.obvario.store.pay.wx.partner.applet.response.CallBackRefundResponse;
import cn.obvario.store.pay.wx.partner.applet.response.CloseOrderResponse;
import cn.obvario.store.pay.wx.partner.applet.response.DownloadBillResponse;
import cn.obvario.store.pay.wx.partner.applet.response.PayerResponse;
import cn.obvario.store.pay.wx.partner.applet.response.PaymentResponse;
import cn.obvario.store.pay.wx.partner.applet.response.ProfitsharingFinishResponse;
import cn.obvario.store.pay.wx.partner.applet.response.ProfitsharingResponse;
import cn.obvario.store.pay.wx.partner.applet.response.ProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.partner.applet.response.QueryOrderResponse;
import cn.obvario.store.pay.wx.partner.applet.response.QueryProfitsharingResponse;
import cn.obvario.store.pay.wx.partner.applet.response.QueryProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.partner.applet.response.RefundResponse;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import java.time.LocalDate;

/**
 * 微信服务商支付
 */
public class WechatParnerPayUtil {

    /**
     * 获取prepay_id
     * @param prepayEnter 统一下单请求体对象
     * @return PayerResponse
     */
    public static PayerResponse getPayer(WechatParnerConfig wechatParnerConfig,PrepayEnter prepayEnter) {
        // Only places the order; the returned PayerResponse carries the prepay id needed by
        // getPayment.
        return PayerUtil.payer(wechatParnerConfig,prepayEnter);
    }

    /**
     * 获取唤起支付对象
     * @param wechatParnerConfig
     * @param prepayId
     * @return PaymentResponse
     */
    public static PaymentResponse getPayment(WechatParnerConfig wechatParnerConfig,String prepayId) {
        // Expects a prepay id from an earlier successful getPayer call; the order is not placed
        // again here.
        return PaymentUtil.getPayment(wechatParnerConfig,prepayId);
    }


    /**
     * 下单API(获取prepay_id)+获取唤起支付对象
     * @param wechatParnerConfig
     * @param prepayEnter 统一下单请求体对象
     * @return PaymentResponse
     */
    public static PaymentResponse getPaymentByPayer(WechatParnerConfig wechatParnerConfig, PrepayEnter prepayEnter) {
        // Places the order first, since the payment object cannot be built without its prepay id.
        PayerResponse payerResponse=PayerUtil.payer(wechatParnerConfig,prepayEnter);
        // A failed order step stops here, so PaymentUtil is never called with a missing prepay id.
        if(!payerResponse.isSuccess()){
            // The failure is reported as a fresh PaymentResponse, so callers of this method see
            // one response type either way.
            PaymentResponse paymentResponse=new PaymentResponse();
            // Passes the order step's message along unchanged to the new response.
            paymentResponse.getFailure(payerResponse.getMessage());
            return paymentResponse;
        }
        // Only reached after success, when getData() holds the prepay id returned by the order
        // call.
        return PaymentUtil.getPayment(wechatParnerConfig,payerResponse.getData().getPrepayId());
    }


    /**
     * 关闭订单API
     *
     * @param wechatParnerConfig 配置对象
     * @param outTradeNo 商户订单号
     * @return CloseOrderResponse
     */
    public static CloseOrderResponse closeOrder(WechatParnerConfig wechatParnerConfig, String outTradeNo) {
        // Closes by merchant order number; doClick treats an HTTP 204 reply to a CloseOrderRequest
        // as success.
        return CloseOrderUtil.closeOrder(wechatParnerConfig,outTradeNo);
    }

    /**
     * 通过商户号订单ID查询订单API
     *
     * @param wechatParnerConfig 配置对象
     * @param outTradeNo 商户订单号
     * @return QueryOrderResponse
     */
    public static QueryOrderResponse queryOrderByOutTradeNo(WechatParnerConfig wechatParnerConfig, String outTradeNo) {
        // Passes null for the WeChat transaction id, so only the merchant order number identifies
        // the order.
        return QueryOrderUtil.queryOrder(wechatParnerConfig, outTradeNo, null);
    }

    /**
     * 通过微信支付ID查询订单API
     *
     * @param wechatParnerConfig 配置对象
     * @param transactioId 微信支付订单号
     * @return
     */
    public static QueryOrderResponse queryOrderByTransactioId(WechatParnerConfig wechatParnerConfig, String transactioId) {
        // Mirror of queryOrderByOutTradeNo: the merchant order number is null and the transaction
        // id is used.
        return QueryOrderUtil.queryOrder(wechatParnerConfig, null, transactioId);
    }


    /**
     * 退款申请
     * @param wechatParnerConfig 配置对象
     * @param refundEnter
     * @return
     */
    public static RefundResponse refundOrder(WechatParnerConfig wechatParnerConfig, RefundEnter refundEnter){
        // RefundUtil prefers the enter's merchant order number and falls back to its transaction
        // id when that is blank.
        return RefundUtil.refund(wechatParnerConfig,refundEnter);
    }


    /**
     * 查询单笔退款API
     * @param wechatParnerConfig
     * @param outRefundNo
     * @return
     */
    public static RefundResponse queryRefund(WechatParnerConfig wechatParnerConfig,String outRefundNo){
        // The sub-merchant number for the query is taken from the config, so only the refund
        // number is needed.
        return RefundUtil.queryRefund(wechatParnerConfig,outRefundNo);
    }


    /**
     * 获取全部商户流水账单
     *
     * @param wechatParnerConfig
     * @param selectDate
     * @return
     */
    public static BillResponse tradeBillByAll(WechatParnerConfig wechatParnerConfig, LocalDate selectDate){
        // The date is forwarded unchanged; TradebillUtil passes false to TradeBillRequest for this
        // variant.
        return TradebillUtil.tradeBillByAll(wechatParnerConfig,selectDate);
    }


    /**
     * 获取子商户流水账单
     *
     * @param wechatParnerConfig
     * @param selectDate
     * @return
     */
    public static BillResponse tradeBillBySubMchid(WechatParnerConfig wechatParnerConfig, LocalDate selectDate){
        // Same as tradeBillByAll except that TradebillUtil passes true, selecting the sub-merchant
        // bill.
        return TradebillUtil.tradeBillBySubMchid(wechatParnerConfig,selectDate);
    }

    /**
     * 账单下载
     *
     * @param wechatParnerConfig
     * @param url
     * @return
     */
    public static DownloadBillResponse downloadBill(WechatParnerConfig wechatParnerConfig, String url){
        // doClick sends a DownloadBillRequest through the download client, which signs requests
        // but accepts replies unverified.
        return DownLoadBillUtil.downloadBill(wechatParnerConfig,url);
    }


    /**
     * 支付成功回调解析
     *
     * @param wechatParnerConfig 配置对象
     * @param stringBuffer 内容
     * @return QueryOrderResponse
     */
    public static QueryOrderResponse callbackBySuccess(WechatParnerConfig wechatParnerConfig, String stringBuffer, CallbackHeaderEnter callbackHeaderEnter) {
        // Hands the raw notification body, its headers and the config to CallbackUtil; the parsed
        // payment comes back as a QueryOrderResponse.
        return CallbackUtil.callbackBySuccess(wechatParnerConfig, stringBuffer, callbackHeaderEnter);
    }

    /**
     * 退款回调解析
     *
     * @param wechatParnerConfig 配置对象
     * @param stringBuffer 内容
     * @return CallBackRefundResponse
     */
    public static CallBackRefundResponse callbackByRefund(WechatParnerConfig  wechatParnerConfig, String stringBuffer, CallbackHeaderEnter callbackHeaderEnter) {
        // Same inputs as callbackBySuccess, but the body is parsed as a refund notification into
        // CallBackRefundResponse.
        return CallbackUtil.callbackByRefund(wechatParnerConfig, stringBuffer, callbackHeaderEnter);
    }

    /**
     * 请求分账
     *
     * @param wechatParnerConfig
     * @param profitsharingEnter
     * @return
     */
    public static ProfitsharingResponse brandProfitsharing(WechatParnerConfig wechatParnerConfig, ProfitsharingEnter profitsharingEnter) {
        // Forwards the profit-sharing request unchanged to ProfitsharingUtil.
        return ProfitsharingUtil.profitsharing(wechatParnerConfig, profitsharingEnter);
    }

    /**
     * 查询分账结果
     *
     * @param wechatParnerConfig
     * @param outOrderNo
     * @return
     */
    public static QueryProfitsharingResponse queryBrandProfitsharing(WechatParnerConfig wechatParnerConfig, String transactionId, String outOrderNo) {
        // Forwards both the WeChat transaction id and the merchant sharing order number.
        return ProfitsharingUtil.queryProfitsharing(wechatParnerConfig, transactionId, outOrderNo);
    }

    /**
     * 请求分账回退
     *
     * @param wechatParnerConfig
     * @param profitsharingReturnEnter
     * @param orderId
     * @return
     */
    public static ProfitsharingReturnResponse brandProfitsharingReturnByOrderId(WechatParnerConfig wechatParnerConfig, ProfitsharingReturnEnter profitsharingReturnEnter, String orderId) {
        // Identifies the sharing order by orderId and passes null for outOrderNo.
        return ProfitsharingUtil.profitsharingReturn(wechatParnerConfig, profitsharingReturnEnter, orderId, null);
    }

    /**
     * 请求分账回退
     *
     * @param wechatParnerConfig
     * @param profitsharingReturnEnter
     * @param outOrderNo
     * @return
     */
    public static ProfitsharingReturnResponse brandProfitsharingReturnByOutOrderNo(WechatParnerConfig wechatParnerConfig, ProfitsharingReturnEnter profitsharingReturnEnter, String outOrderNo) {
        // Counterpart of the orderId variant: orderId is null and outOrderNo identifies the
        // sharing order.
        return ProfitsharingUtil.profitsharingReturn(wechatParnerConfig, profitsharingReturnEnter, null, outOrderNo);
    }

    /**
     * 查询分账回退结果
     *
     * @param wechatParnerConfig
     * @param outReturnNo
     * @param outOrderNo
     * @return
     */
    public static QueryProfitsharingReturnResponse queryBrandProfitsharingReturnByOutOrderNo(WechatParnerConfig wechatParnerConfig, String outReturnNo, String outOrderNo) {
        // Looks up a return by the merchant return number together with its sharing order number.
        return ProfitsharingUtil.queryProfitsharingReturn(wechatParnerConfig, outReturnNo, outOrderNo);
    }

    /**
     * 完结分账
     *
     * @param wechatParnerConfig
     * @param profitsharingFinishEnter
     * @return
     */
    public static ProfitsharingFinishResponse brandProfitsharingFinish(WechatParnerConfig wechatParnerConfig, ProfitsharingFinishEnter profitsharingFinishEnter) {
        // Forwards the finish request unchanged to ProfitsharingUtil.
        return ProfitsharingUtil.brandProfitsharingFinish(wechatParnerConfig, profitsharingFinishEnter);
    }


}
