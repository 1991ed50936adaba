/*
 * Runs each WechatParnerPayUtil operation against the WechatPayStandIn server with two
 * sub-merchant configs under one service provider, wx-sp-app and 1900000100. withSubApp has its
 * own applet id and withoutSubApp has none. Tests use one or both to show how the sub-merchant's
 * identity shapes payments, queries, bills and access. As in the direct tests, paidOrder drives
 * prepay, payment and the success callback, and notifications come from StandIn's shared queue, so
 * each test must read exactly those it causes. Refund and return inputs reuse the direct-mode
 * enter classes.
 */
package cn.obvario.store.pay.wx.partner;

import cn.obvario.store.pay.wx.StandIn;
import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.enter.ProfitsharingReturnEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.RefundEnter;
import cn.obvario.store.pay.wx.partner.applet.data.queryOrder.QueryOrderData;
import cn.obvario.store.pay.wx.partner.applet.enter.PrepayEnter;
import cn.obvario.store.pay.wx.partner.applet.enter.ProfitsharingFinishEnter;
import cn.obvario.store.pay.wx.partner.applet.enter.profitsharing.ProfitsharingEnter;
import cn.obvario.store.pay.wx.partner.applet.enter.profitsharing.ReceiversEnter;
import cn.obvario.store.pay.wx.partner.applet.response.CallBackRefundResponse;
import cn.obvario.store.pay.wx.partner.applet.response.DownloadBillResponse;
import cn.obvario.store.pay.wx.partner.applet.response.PaymentResponse;
import cn.obvario.store.pay.wx.partner.applet.response.ProfitsharingResponse;
import cn.obvario.store.pay.wx.partner.applet.response.ProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.partner.applet.response.QueryOrderResponse;
import cn.obvario.store.pay.wx.partner.applet.response.RefundResponse;
import cn.obvario.store.pay.wx.partner.applet.util.WechatParnerPayUtil;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each job of WechatParnerPayUtil once, through the WeChat Pay stand-in, for a sub-merchant with its own
 * applet (sub_appid) and one without.
 */
class WechatParnerPayUtilTest {

    /**
     * Sub-merchant 1900000201 with its own applet, wx-sub-app.
     */
    private static WechatParnerConfig withSubApp;

    /**
     * Sub-merchant 1900000202 with no applet, so payments fall back to the provider's applet.
     */
    private static WechatParnerConfig withoutSubApp;

    @BeforeAll
    static void configs() throws Exception {
        // The leading ints are passed as given; between the two configs, only the applet and the
        // sub-merchant number differ.
        withSubApp = config(11, "wx-sub-app", "1900000201");
        withoutSubApp = config(12, null, "1900000202");
        // Touching SERVER starts both StandIn servers before any test runs.
        assertNotNull(StandIn.SERVER);
    }

    private static WechatParnerConfig config(int id, String subAppid, String subMchid) throws Exception {
        // Both configs share the provider identity and the same key files, so one merchant
        // certificate serial signs for both.
        return new WechatParnerConfig(id, 1, "wx-sp-app", "1900000100", subAppid, subMchid, StandIn.read("merchant_key.pem"),
                StandIn.merchantSerial(), StandIn.read("platform_cert.pem"), StandIn.read("apiv3.key"));
    }

    private static PrepayEnter prepay(String outTradeNo, int total) {
        PrepayEnter enter = new PrepayEnter();
        enter.setOutTradeNo(outTradeNo);
        enter.setTotal(total);
        enter.setDescription("商品");
        enter.setNotifyUrl(StandIn.NOTIFY_URL);
        enter.setOpenid("o-payer");
        return enter;
    }

    private static String newNo() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static QueryOrderResponse paidOrder(WechatParnerConfig config, String outTradeNo, int total) throws Exception {
        // The prepay must succeed before SERVER.pay can pay the order; the next notification is
        // taken to be this payment's.
        assertTrue(WechatParnerPayUtil.getPayer(config, prepay(outTradeNo, total)).isSuccess());
        StandIn.SERVER.pay(outTradeNo);
        StandIn.Notification notification = StandIn.nextNotification();
        // The callback is decrypted with the same config that placed the order.
        return WechatParnerPayUtil.callbackBySuccess(config, notification.body, StandIn.headers(notification));
    }

    @Test
    void thePaymentIsForTheSubAppWhenThereIsOne() {
        String no = newNo();
        // getPaymentByPayer prepays and builds the payment in one call.
        PaymentResponse sub = WechatParnerPayUtil.getPaymentByPayer(withSubApp, prepay(no, 100));
        assertTrue(sub.isSuccess(), sub.getMessage());
        // With a sub applet present, the payment's appId is that applet's id.
        assertEquals("wx-sub-app", sub.getData().getAppId());
        assertTrue(sub.getData().getPackages().startsWith("prepay_id=wx"));
        // The order itself also records the sub applet.
        assertEquals("wx-sub-app", WechatParnerPayUtil.queryOrderByOutTradeNo(withSubApp, no).getData().getSubAppid());

        PaymentResponse sp = WechatParnerPayUtil.getPaymentByPayer(withoutSubApp, prepay(newNo(), 100));
        assertTrue(sp.isSuccess(), sp.getMessage());
        // Without a sub applet, appId falls back to the provider's applet.
        assertEquals("wx-sp-app", sp.getData().getAppId());
    }

    @Test
    void aNewOrderIsNotPaidAndCanBeClosed() {
        String no = newNo();
        // The prepay result is not checked; the query below fails if no order exists.
        WechatParnerPayUtil.getPayer(withoutSubApp, prepay(no, 300));

        QueryOrderData order = WechatParnerPayUtil.queryOrderByOutTradeNo(withoutSubApp, no).getData();
        assertEquals("NOTPAY", order.getTradeState());
        // A partner order records both merchant numbers, and sub_appid stays null for a
        // sub-merchant without its own applet.
        assertEquals("1900000100", order.getSpMchid());
        assertEquals("1900000202", order.getSubMchid());
        assertNull(order.getSubAppid());

        // Closing goes through the same config, so it targets the same sub-merchant's order.
        assertTrue(WechatParnerPayUtil.closeOrder(withoutSubApp, no).isSuccess());
        assertEquals("CLOSED", WechatParnerPayUtil.queryOrderByOutTradeNo(withoutSubApp, no).getData().getTradeState());
    }

    @Test
    void aPaidOrderIsNotifiedAndFoundByItsTransactionId() throws Exception {
        String no = newNo();
        QueryOrderResponse notified = paidOrder(withSubApp, no, 500);

        assertTrue(notified.isSuccess(), notified.getMessage());
        QueryOrderData data = notified.getData();
        assertEquals("SUCCESS", data.getTradeState());
        assertEquals(no, data.getOutTradeNo());
        // Even for withSubApp, the notification gives the provider's applet and merchant in the
        // sp_ fields and the sub-merchant separately.
        assertEquals("wx-sp-app", data.getSpAppid());
        assertEquals("1900000100", data.getSpMchid());
        assertEquals("1900000201", data.getSubMchid());

        // A lookup by transaction id must return the same order and the same success time as the
        // notification.
        QueryOrderResponse query = WechatParnerPayUtil.queryOrderByTransactioId(withSubApp, data.getTransactionId());
        assertEquals(no, query.getData().getOutTradeNo());
        assertEquals(data.getSuccessTime(), query.getData().getSuccessTime());
    }

    @Test
    void aRefundIsQueriedAndNotified() throws Exception {
        String no = newNo();
        // paidOrder consumes the payment notification, which leaves the refund's notification to
        // be read next.
        paidOrder(withoutSubApp, no, 800);
        RefundEnter enter = new RefundEnter();
        enter.setOutTradeNo(no);
        enter.setOutRefundNo("R" + no);
        // A full refund: 800 of 800.
        enter.setAmountRefund(800);
        enter.setAmountTotal(800);
        enter.setNotifyUrl(StandIn.NOTIFY_URL);

        RefundResponse refund = WechatParnerPayUtil.refundOrder(withoutSubApp, enter);
        assertTrue(refund.isSuccess(), refund.getMessage());
        // The refund read back by its R number has the refund id that refundOrder returned.
        assertEquals(refund.getData().getRefundId(), WechatParnerPayUtil.queryRefund(withoutSubApp, "R" + no).getData().getRefundId());

        StandIn.Notification notification = StandIn.nextNotification();
        CallBackRefundResponse callback = WechatParnerPayUtil.callbackByRefund(withoutSubApp, notification.body, StandIn.headers(notification));
        assertTrue(callback.isSuccess(), callback.getMessage());
        assertEquals("SUCCESS", callback.getData().getRefundStatus());
        // The refund notification also carries both merchant numbers: the provider's and
        // withoutSubApp's.
        assertEquals("1900000100", callback.getData().getSpMchid());
        assertEquals("1900000202", callback.getData().getSubMchid());
        assertEquals(800, callback.getData().getAmount().getRefund());
    }

    @Test
    void theSubMerchantBillListsOnlyItsOwnOrders() throws Exception {
        String mine = newNo();
        String other = newNo();
        // Two paid orders, 200 and 300, under different sub-merchants of the same provider.
        paidOrder(withSubApp, mine, 200);
        paidOrder(withoutSubApp, other, 300);
        // The bill day is today at UTC+8; at 20:00 UTC it is already the next day there.
        LocalDate today = LocalDate.now(ZoneOffset.ofHours(8));

        // The all-orders bill covers the whole provider, so it lists both sub-merchants' orders
        // even when fetched through withSubApp.
        String all = WechatParnerPayUtil.downloadBill(withSubApp,
                WechatParnerPayUtil.tradeBillByAll(withSubApp, today).getData().getDownloadUrl()).getData();
        assertTrue(all.contains(mine) && all.contains(other), all);

        // The sub-merchant bill is fetched the same two-step way but keeps only withSubApp's
        // order.
        DownloadBillResponse own = WechatParnerPayUtil.downloadBill(withSubApp,
                WechatParnerPayUtil.tradeBillBySubMchid(withSubApp, today).getData().getDownloadUrl());
        assertTrue(own.isSuccess(), own.getMessage());
        // The row shows this order number, SUCCESS and 200 in adjacent comma-separated columns.
        assertTrue(own.getData().contains("," + mine + ",SUCCESS,200"), own.getData());
        assertFalse(own.getData().contains(other));
    }

    @Test
    void profitIsSharedReturnedAndFinished() throws Exception {
        // Sharing is keyed on the transaction id taken from the decrypted notification.
        String transactionId = paidOrder(withSubApp, newNo(), 1000).getData().getTransactionId();
        ReceiversEnter receiver = new ReceiversEnter();
        receiver.setType("MERCHANT_ID");
        receiver.setAccount("1900000109");
        receiver.setAmount(400);
        receiver.setDescription("分给商户");
        ProfitsharingEnter share = new ProfitsharingEnter();
        share.setTransactionId(transactionId);
        share.setOutOrderNo("P" + transactionId);
        share.setUnfreezeUnsplit(false);
        share.setReceivers(Collections.singletonList(receiver));

        ProfitsharingResponse shared = WechatParnerPayUtil.brandProfitsharing(withSubApp, share);
        assertTrue(shared.isSuccess(), shared.getMessage());
        // The share response carries withSubApp's sub-merchant number.
        assertEquals("1900000201", shared.getData().getSubMchid());
        String orderId = shared.getData().getOrderId();
        // A query by transaction id and P number returns the same order id.
        assertEquals(orderId, WechatParnerPayUtil.queryBrandProfitsharing(withSubApp, transactionId, "P" + transactionId).getData().getOrderId());

        ProfitsharingReturnEnter back = new ProfitsharingReturnEnter();
        back.setOutReturnNo("B1" + transactionId);
        back.setReturnMchid("1900000109");
        // The first return takes 300 of the 400 shared.
        back.setAmount(300);
        back.setDescription("回退");
        ProfitsharingReturnResponse byOrderId = WechatParnerPayUtil.brandProfitsharingReturnByOrderId(withSubApp, back, orderId);
        assertEquals("SUCCESS", byOrderId.getData().getResult());
        back.setOutReturnNo("B2" + transactionId);
        // Asks another 300 from the same sharing order, this time named by its P number.
        ProfitsharingReturnResponse byOutOrderNo = WechatParnerPayUtil.brandProfitsharingReturnByOutOrderNo(withSubApp, back, "P" + transactionId);
        // 300 of the 400 shared are back already
        assertEquals(BaseResponse.ERR_CODE, byOutOrderNo.getCode());
        // 100 fits exactly: the 300 already returned plus 100 equals the 400 shared. The number B2
        // is used again because the rejected attempt did not take it up.
        back.setAmount(100);
        byOutOrderNo = WechatParnerPayUtil.brandProfitsharingReturnByOutOrderNo(withSubApp, back, "P" + transactionId);
        // The successful return carries withSubApp's sub-merchant number.
        assertEquals("1900000201", byOutOrderNo.getData().getSubMchid());
        // Read back by B2 and the P number, the return shows the 100 that went through.
        assertEquals(100, WechatParnerPayUtil.queryBrandProfitsharingReturnByOutOrderNo(withSubApp, "B2" + transactionId, "P" + transactionId).getData().getAmount());

        ProfitsharingFinishEnter finish = new ProfitsharingFinishEnter();
        finish.setTransactionId(transactionId);
        // Finishing takes its own F number, apart from the P number of the share.
        finish.setOutOrderNo("F" + transactionId);
        finish.setDescription("完结");
        assertEquals("FINISHED", WechatParnerPayUtil.brandProfitsharingFinish(withSubApp, finish).getData().getState());
    }

    @Test
    void anotherSubMerchantsOrderIsNotFound() {
        String no = newNo();
        // This order belongs to withSubApp's sub-merchant.
        WechatParnerPayUtil.getPayer(withSubApp, prepay(no, 100));

        // Queried through the other sub-merchant's config, the order is not found, so an order
        // number alone does not reach another sub-merchant's orders.
        QueryOrderResponse response = WechatParnerPayUtil.queryOrderByOutTradeNo(withoutSubApp, no);
        assertEquals(BaseResponse.ERR_CODE, response.getCode());
        assertTrue(response.getMessage().startsWith("http:404->"), response.getMessage());
    }
}
