/*
 * Test support shared by both util test classes. The static initializer starts WechatPayStandIn
 * from the key directory, plus a local HTTP endpoint whose handler queues each posted notification
 * with its four Wechatpay headers. Tests trigger a payment or refund, call nextNotification for
 * the oldest queued item, and use headers to build a CallbackHeaderEnter. The key readers and
 * merchantSerial build configs from the same files the server loads. The queue is one FIFO for the
 * whole JVM, so a notification left unread goes to the next test that asks.
 */
package cn.obvario.store.pay.wx;

import cn.obvario.store.pay.wx.direct.applet.enter.callback.CallbackHeaderEnter;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.wechatpay.WechatPayStandIn;

/**
 * Starts the WeChat Pay stand-in on port 443 once per test JVM, and a local notify_url that keeps what it is sent.
 */
public final class StandIn {

    /**
     * Resolved against the working directory, so tests must run from a folder whose parent holds
     * stubs/wechatpay/keys.
     */
    public static final Path KEYS = Paths.get("../stubs/wechatpay/keys");

    public static final WechatPayStandIn SERVER;

    public static final String NOTIFY_URL;

    /**
     * Unbounded and thread-safe: the HTTP handler thread adds and test threads take. It is never
     * cleared between tests.
     */
    private static final BlockingQueue<Notification> NOTIFICATIONS = new LinkedBlockingQueue<>();

    /** A notification as the merchant's server receives it. */
    public static class Notification {
        public final String body;
        public final String timestamp;
        public final String nonce;
        public final String serial;
        public final String signature;

        Notification(String body, String timestamp, String nonce, String serial, String signature) {
            this.body = body;
            this.timestamp = timestamp;
            this.nonce = nonce;
            this.serial = serial;
            this.signature = signature;
        }
    }

    static {
        try {
            // Any failure while starting becomes ExceptionInInitializerError, and after that every
            // use of StandIn in the same JVM fails with NoClassDefFoundError.
            SERVER = new WechatPayStandIn(KEYS).start(443);
            // Port 0 lets the system choose a free port, and NOTIFY_URL is built from the port
            // that was actually bound.
            HttpServer notify = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            notify.createContext("/notify", exchange -> {
                // The whole body is read before responding. getFirst returns null for a missing
                // header, so that Notification field is then null.
                byte[] body = readAll(exchange.getRequestBody());
                NOTIFICATIONS.add(new Notification(new String(body, StandardCharsets.UTF_8),
                        exchange.getRequestHeaders().getFirst("Wechatpay-Timestamp"),
                        exchange.getRequestHeaders().getFirst("Wechatpay-Nonce"),
                        exchange.getRequestHeaders().getFirst("Wechatpay-Serial"),
                        exchange.getRequestHeaders().getFirst("Wechatpay-Signature")));
                // 204 with length -1 sends headers and no body; the exchange must still be closed
                // to finish it.
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            });
            notify.start();
            NOTIFY_URL = "http://localhost:" + notify.getAddress().getPort() + "/notify";
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private StandIn() {
    }

    public static Notification nextNotification() throws InterruptedException {
        // Waits up to ten seconds, then fails the calling test with AssertionError instead of
        // hanging.
        Notification notification = NOTIFICATIONS.poll(10, TimeUnit.SECONDS);
        if (notification == null) {
            throw new AssertionError("no notification arrived");
        }
        return notification;
    }

    /**
     * Copies only the four signature headers; the body stays in the Notification and is passed to
     * the callback separately.
     */
    public static CallbackHeaderEnter headers(Notification notification) {
        CallbackHeaderEnter headers = new CallbackHeaderEnter();
        headers.setWechatpayTimestamp(notification.timestamp);
        headers.setWechatpayNonce(notification.nonce);
        headers.setWechatpaySerial(notification.serial);
        headers.setWechatpaySignature(notification.signature);
        return headers;
    }

    public static String read(String file) throws IOException {
        // Reads as US-ASCII and trims, so trailing newlines in the key files do not reach the
        // configs.
        return new String(Files.readAllBytes(KEYS.resolve(file)), StandardCharsets.US_ASCII).trim();
    }

    public static X509Certificate certificate(String file) throws Exception {
        // Parses PEM text with the standard X.509 factory; the cast holds because that factory
        // yields X509Certificate.
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(read(file).getBytes(StandardCharsets.US_ASCII)));
    }

    public static String merchantSerial() throws Exception {
        // The serial as upper-case hex, the form the configs take; for example serial 255 becomes
        // FF.
        return certificate("merchant_cert.pem").getSerialNumber().toString(16).toUpperCase();
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // A blocking read into a non-empty buffer returns at least one byte or -1, so the loop
        // ends only at end of stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
