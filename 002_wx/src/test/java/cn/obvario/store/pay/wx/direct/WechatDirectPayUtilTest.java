/*
 * Runs each WechatDirectPayUtil operation against the WechatPayStandIn server started by StandIn,
 * with one WechatDirectConfig built once in config(). Most tests begin with prepay, which fills a
 * PrepayEnter, or with paidOrder, which places the order, has SERVER pay it and decrypts the
 * resulting notification through callbackBySuccess. Notifications come from StandIn's one shared
 * queue, so each test must read exactly the notifications it causes. Error cases check
 * BaseResponse.ERR_CODE and messages of the form http:<status>->.
 */
package cn.obvario.store.pay.wx.direct;

import cn.obvario.store.pay.wx.StandIn;
import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.payment.PaymentData;
import cn.obvario.store.pay.wx.direct.applet.enter.PrepayEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.ProfitsharingFinishEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.ProfitsharingReturnEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.RefundEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.profitsharing.ProfitsharingEnter;
import cn.obvario.store.pay.wx.direct.applet.enter.profitsharing.ReceiversEnter;
import cn.obvario.store.pay.wx.direct.applet.response.CallBackRefundResponse;
import cn.obvario.store.pay.wx.direct.applet.response.DownloadBillResponse;
import cn.obvario.store.pay.wx.direct.applet.response.PayerResponse;
import cn.obvario.store.pay.wx.direct.applet.response.PaymentResponse;
import cn.obvario.store.pay.wx.direct.applet.response.ProfitsharingResponse;
import cn.obvario.store.pay.wx.direct.applet.response.ProfitsharingReturnResponse;
import cn.obvario.store.pay.wx.direct.applet.response.QueryOrderResponse;
import cn.obvario.store.pay.wx.direct.applet.response.RefundResponse;
import cn.obvario.store.pay.wx.direct.applet.util.WechatDirectPayUtil;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.Collections;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each job of WechatDirectPayUtil once, through the WeChat Pay stand-in.
 */
class WechatDirectPayUtilTest {

    private static WechatDirectConfig config;

    @BeforeAll
    static void config() throws Exception {
        // The two leading 1 arguments are passed as given. wx-direct-app and 1900000101 are the
        // values later assertions compare against. The private key, certificate serial, platform
        // certificate and APIv3 key are read from the files the server loads.
        config = new WechatDirectConfig(1, 1, "wx-direct-app", "1900000101", StandIn.read("merchant_key.pem"),
                StandIn.merchantSerial(), StandIn.read("platform_cert.pem"), StandIn.read("apiv3.key"));
        // Touching SERVER runs StandIn's static initializer, so both servers are up before any
        // test calls the util.
        assertNotNull(StandIn.SERVER);
    }

    private static PrepayEnter prepay(String outTradeNo, int total) {
        PrepayEnter enter = new PrepayEnter();
        enter.setOutTradeNo(outTradeNo);
        enter.setTotal(total);
        enter.setDescription("商品");
        // Every order in this class reports to the shared local endpoint, so its notification
        // lands in StandIn's queue.
        enter.setNotifyUrl(StandIn.NOTIFY_URL);
        enter.setOpenid("o-payer");
        return enter;
    }

    private static String newNo() {
        // A random UUID without hyphens gives a 32-character hex number, so orders from different
        // tests and runs do not clash on the shared server.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** An order placed and paid; the payment notification is read off and handed to callbackBySuccess. */
    private static QueryOrderResponse paidOrder(String outTradeNo, int total) throws Exception {
        // The order must exist before SERVER.pay can pay it; the assert stops the helper here if
        // the prepay was rejected.
        assertTrue(WechatDirectPayUtil.getPayer(config, prepay(outTradeNo, total)).isSuccess());
        StandIn.SERVER.pay(outTradeNo);
        // Takes the oldest queued notification, which belongs to this payment only if no earlier
        // test left one unread.
        StandIn.Notification notification = StandIn.nextNotification();
        // Body and headers are passed unchanged, so the util both checks the signature and
        // decrypts the resource.
        return WechatDirectPayUtil.callbackBySuccess(config, notification.body, StandIn.headers(notification));
    }

    @Test
    void getPaymentByPayerSignsThePaymentWithTheMerchantKey() throws Exception {
        PaymentResponse response = WechatDirectPayUtil.getPaymentByPayer(config, prepay(newNo(), 100));

        assertTrue(response.isSuccess(), response.getMessage());
        PaymentData data = response.getData();
        assertEquals("wx-direct-app", data.getAppId());
        // The package value is the prepay id behind a prepay_id= prefix, and the id itself is
        // expected to start with wx.
        assertTrue(data.getPackages().startsWith("prepay_id=wx"));
        // Checks paySign without the util: it is verified with the merchant certificate's public
        // key, which shows the util signed with the merchant private key.
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(StandIn.certificate("merchant_cert.pem").getPublicKey());
        verifier.update((data.getAppId() + "\n" + data.getTimeStamp() + "\n" + data.getNonceStr() + "\n"
                + data.getPackages() + "\n").getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.getDecoder().decode(data.getPaySign())));
    }

    @Test
    void getPayerThenGetPayment() {
        PayerResponse payer = WechatDirectPayUtil.getPayer(config, prepay(newNo(), 100));
        assertTrue(payer.isSuccess(), payer.getMessage());

        // getPayment needs only the prepay id, so payment parameters can be rebuilt for an order
        // already placed.
        PaymentResponse payment = WechatDirectPayUtil.getPayment(config, payer.getData().getPrepayId());
        // Worked case: for prepay id wx123, the package must read prepay_id=wx123.
        assertEquals("prepay_id=" + payer.getData().getPrepayId(), payment.getData().getPackages());
        assertEquals("RSA", payment.getData().getSignType());
    }

    @Test
    void aNewOrderIsNotPaidAndCanBeClosed() {
        String no = newNo();
        // The prepay result is ignored here; the query below fails the test if no order was
        // created.
        WechatDirectPayUtil.getPayer(config, prepay(no, 300));

        QueryOrderResponse query = WechatDirectPayUtil.queryOrderByOutTradeNo(config, no);
        assertEquals("NOTPAY", query.getData().getTradeState());
        // Amounts stay in cents from end to end: 300 given at prepay comes back as total 300.
        assertEquals(300, query.getData().getAmount().getTotal());
        assertEquals("1900000101", query.getData().getMchid());

        // After a successful close, the same order reads CLOSED instead of NOTPAY.
        assertTrue(WechatDirectPayUtil.closeOrder(config, no).isSuccess());
        assertEquals("CLOSED", WechatDirectPayUtil.queryOrderByOutTradeNo(config, no).getData().getTradeState());
    }

    @Test
    void aPaidOrderIsNotifiedAndFoundByItsTransactionId() throws Exception {
        String no = newNo();
        // Goes through the full pay-and-notify path, so the data checked below is what the
        // notification decrypted to.
        QueryOrderResponse notified = paidOrder(no, 500);

        assertTrue(notified.isSuccess(), notified.getMessage());
        assertEquals("SUCCESS", notified.getData().getTradeState());
        assertEquals(no, notified.getData().getOutTradeNo());
        assertNotNull(notified.getData().getSuccessTime());

        // Looks up the same order by the transaction id from the notification; number, amount and
        // success time must all match.
        QueryOrderResponse query = WechatDirectPayUtil.queryOrderByTransactioId(config, notified.getData().getTransactionId());
        assertEquals(no, query.getData().getOutTradeNo());
        // The server is expected to report the whole 500 as the payer's share.
        assertEquals(500, query.getData().getAmount().getPayerTotal());
        assertEquals(notified.getData().getSuccessTime(), query.getData().getSuccessTime());
    }

    @Test
    void aRefundIsQueriedAndNotified() throws Exception {
        String no = newNo();
        // paidOrder consumes the payment's notification, so the next queued one belongs to the
        // refund.
        paidOrder(no, 800);
        RefundEnter enter = new RefundEnter();
        enter.setOutTradeNo(no);
        enter.setOutRefundNo("R" + no);
        // A partial refund: 300 of the 800 paid, with the order total repeated in amountTotal.
        enter.setAmountRefund(300);
        enter.setAmountTotal(800);
        enter.setNotifyUrl(StandIn.NOTIFY_URL);

        RefundResponse refund = WechatDirectPayUtil.refundOrder(config, enter);
        assertTrue(refund.isSuccess(), refund.getMessage());
        // This refund already reads SUCCESS in the direct response, so the query and the
        // notification below describe a finished refund.
        assertEquals("SUCCESS", refund.getData().getStatus());
        assertEquals(300, refund.getData().getAmount().getRefund());

        // Queried by the caller's refund number, R plus the order number; the refund id must match
        // the one refundOrder returned.
        RefundResponse query = WechatDirectPayUtil.queryRefund(config, "R" + no);
        assertEquals(refund.getData().getRefundId(), query.getData().getRefundId());

        StandIn.Notification notification = StandIn.nextNotification();
        // Refund notifications decrypt into their own shape, read through getRefundStatus and not
        // getStatus.
        CallBackRefundResponse callback = WechatDirectPayUtil.callbackByRefund(config, notification.body, StandIn.headers(notification));
        assertTrue(callback.isSuccess(), callback.getMessage());
        assertEquals("SUCCESS", callback.getData().getRefundStatus());
        assertEquals("R" + no, callback.getData().getOutRefundNo());
        assertEquals(300, callback.getData().getAmount().getRefund());

        // only 500 of the 800 are left to refund
        enter.setOutRefundNo("R2" + no);
        // Asks 600 of that remainder; the fresh number R2 keeps the rejection about the amount,
        // not about a reused refund number.
        enter.setAmountRefund(600);
        // No notify address for the rejected refund; any notification from it would otherwise sit
        // in the shared queue for a later test.
        enter.setNotifyUrl(null);
        RefundResponse tooMuch = WechatDirectPayUtil.refundOrder(config, enter);
        assertEquals(BaseResponse.ERR_CODE, tooMuch.getCode());
        // A rejection comes back as ERR_CODE, with the HTTP status put in front of the server's
        // text, here http:400->.
        assertTrue(tooMuch.getMessage().startsWith("http:400->"));
    }

    @Test
    void theTradeBillHoldsThePaidOrder() throws Exception {
        String no = newNo();
        paidOrder(no, 200);

        // The bill date is today at UTC+8; at 20:00 UTC it is already the next day there, so the
        // date follows that clock.
        String url = WechatDirectPayUtil.tradeBillByAll(config, LocalDate.now(ZoneOffset.ofHours(8))).getData().getDownloadUrl();
        // Two steps: tradeBillByAll returns a download URL, and downloadBill then fetches the bill
        // as text.
        DownloadBillResponse bill = WechatDirectPayUtil.downloadBill(config, url);
        assertTrue(bill.isSuccess(), bill.getMessage());
        // A row has the order number, the state and the amount in adjacent comma-separated
        // columns; the leading comma stops a match from starting inside a field.
        assertTrue(bill.getData().contains("," + no + ",SUCCESS,200"), bill.getData());
    }

    @Test
    void profitIsSharedReturnedAndFinished() throws Exception {
        // Sharing is keyed on the transaction id, so the payment notification must be decrypted
        // first.
        String transactionId = paidOrder(newNo(), 1000).getData().getTransactionId();
        ReceiversEnter receiver = new ReceiversEnter();
        receiver.setType("MERCHANT_ID");
        receiver.setAccount("1900000109");
        // 400 of the 1000 paid goes to a single merchant receiver.
        receiver.setAmount(400);
        receiver.setDescription("分给商户");
        ProfitsharingEnter share = new ProfitsharingEnter();
        share.setTransactionId(transactionId);
        share.setOutOrderNo("P" + transactionId);
        share.setUnfreezeUnsplit(false);
        share.setReceivers(Collections.singletonList(receiver));

        ProfitsharingResponse shared = WechatDirectPayUtil.brandProfitsharing(config, share);
        assertTrue(shared.isSuccess(), shared.getMessage());
        // The share response reports FINISHED straight away.
        assertEquals("FINISHED", shared.getData().getState());
        String orderId = shared.getData().getOrderId();
        // A query by transaction id and P number must return the same order id as the share.
        assertEquals(orderId, WechatDirectPayUtil.queryBrandProfitsharing(config, transactionId, "P" + transactionId).getData().getOrderId());

        ProfitsharingReturnEnter back = new ProfitsharingReturnEnter();
        // Each return needs its own out return number; B1 and B2 are two separate returns of 100
        // each from the 400 shared.
        back.setOutReturnNo("B1" + transactionId);
        back.setReturnMchid("1900000109");
        back.setAmount(100);
        back.setDescription("回退");
        // The first return names the sharing order by its order id.
        ProfitsharingReturnResponse byOrderId = WechatDirectPayUtil.brandProfitsharingReturnByOrderId(config, back, orderId);
        assertEquals("SUCCESS", byOrderId.getData().getResult());
        back.setOutReturnNo("B2" + transactionId);
        // The second return names the same sharing order by the caller's P number and must resolve
        // to the same order id.
        ProfitsharingReturnResponse byOutOrderNo = WechatDirectPayUtil.brandProfitsharingReturnByOutOrderNo(config, back, "P" + transactionId);
        assertEquals(orderId, byOutOrderNo.getData().getOrderId());
        // Read back by its out return number and the P number, the return still shows 100.
        assertEquals(100, WechatDirectPayUtil.queryBrandProfitsharingReturnByOutOrderNo(config, "B2" + transactionId, "P" + transactionId).getData().getAmount());

        ProfitsharingFinishEnter finish = new ProfitsharingFinishEnter();
        finish.setTransactionId(transactionId);
        // Finishing takes its own F number, separate from the P number of the share.
        finish.setOutOrderNo("F" + transactionId);
        finish.setDescription("完结");
        assertEquals("FINISHED", WechatDirectPayUtil.brandProfitsharingFinish(config, finish).getData().getState());
    }

    @Test
    void aRejectedPrepayIsHandedOnByGetPaymentByPayer() {
        // A null out_trade_no makes the server reject the prepay.
        PrepayEnter enter = prepay(null, 100);

        PayerResponse payer = WechatDirectPayUtil.getPayer(config, enter);
        assertEquals(BaseResponse.ERR_CODE, payer.getCode());
        assertTrue(payer.getMessage().startsWith("http:400->"), payer.getMessage());
        // The server's error code, PARAM_ERROR, is kept in the message text.
        assertTrue(payer.getMessage().contains("PARAM_ERROR"));

        // getPaymentByPayer runs the prepay itself; when the prepay fails, it returns no payment
        // and passes the prepay's message on unchanged.
        PaymentResponse payment = WechatDirectPayUtil.getPaymentByPayer(config, enter);
        assertFalse(payment.isSuccess());
        assertEquals(payer.getMessage(), payment.getMessage());
    }

    @Test
    void aChangedNotificationFailsItsSignature() throws Exception {
        String no = newNo();
        WechatDirectPayUtil.getPayer(config, prepay(no, 100));
        StandIn.SERVER.pay(no);
        StandIn.Notification notification = StandIn.nextNotification();

        // The body is changed after signing while the headers stay as sent, so callbackBySuccess
        // must refuse it.
        QueryOrderResponse response = WechatDirectPayUtil.callbackBySuccess(config,
                notification.body.replace("TRANSACTION.SUCCESS", "TRANSACTION.FAILED"), StandIn.headers(notification));
        assertEquals(BaseResponse.ERR_CODE, response.getCode());
        // A signature failure is reported with this fixed message, not with an http: prefix.
        assertEquals("验签失败", response.getMessage());
    }

    @Test
    void anUnknownOrderIsNotFound() {
        // An order number the server never saw comes back as ERR_CODE with an http:404-> message,
        // not as empty data.
        QueryOrderResponse response = WechatDirectPayUtil.queryOrderByOutTradeNo(config, "no-such-order");
        assertEquals(BaseResponse.ERR_CODE, response.getCode());
        assertTrue(response.getMessage().startsWith("http:404->"), response.getMessage());
    }
}
