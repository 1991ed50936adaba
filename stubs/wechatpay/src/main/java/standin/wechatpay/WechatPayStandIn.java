/*
 * Stand-in for WeChat Pay's API v3 server (api.mch.weixin.qq.com), for tests and local runs only.
 * It is not the real payment service: orders, refunds, bills and profit sharing live in memory, and
 * the payer's step is POST /standin/pay/{out_trade_no} (or pay(...)). It checks each request's
 * merchant signature, signs each 2xx reply but the bill file's with the platform key, and sends
 * AES-GCM encrypted notifications, the way the API v3 protocol asks.
 */
package standin.wechatpay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WechatPayStandIn {

    private static final ZoneOffset CHINA = ZoneOffset.ofHours(8);

    private static final String HOST = "https://api.mch.weixin.qq.com";
    private static final String BILL_FILE = "/v3/billdownload/file";

    private final X509Certificate merchantCert;

    private final X509Certificate platformCert;

    private final PrivateKey platformKey;

    private final String apiV3Key;

    private final SSLContext ssl;

    private final SecureRandom random = new SecureRandom();

    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 100000000L * 1000);

    /** Orders, refunds, sharings and returns, each keyed by merchant (sub_mchid or mchid) + "/" + its number. */
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();

    private final Map<String, JSONObject> refunds = new ConcurrentHashMap<>();

    private final Map<String, JSONObject> sharings = new ConcurrentHashMap<>();

    private final Map<String, JSONObject> returns = new ConcurrentHashMap<>();

    /** Bill text by download token. */
    private final Map<String, String> bills = new ConcurrentHashMap<>();

    private HttpsServer server;

    /**
     * A failed call: the HTTP status and the API's error code.
     */
    static class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /**
     * Reads merchant_cert.pem, platform_cert.pem, platform_key.pem, apiv3.key and tls.p12 from keys.
     */
    public WechatPayStandIn(Path keys) throws Exception {
        CertificateFactory certificates = CertificateFactory.getInstance("X.509");
        try (InputStream merchant = Files.newInputStream(keys.resolve("merchant_cert.pem"));
             InputStream platform = Files.newInputStream(keys.resolve("platform_cert.pem"));
             InputStream tls = Files.newInputStream(keys.resolve("tls.p12"))) {
            merchantCert = (X509Certificate) certificates.generateCertificate(merchant);
            platformCert = (X509Certificate) certificates.generateCertificate(platform);
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(tls, "changeit".toCharArray());
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(store, "changeit".toCharArray());
            ssl = SSLContext.getInstance("TLS");
            ssl.init(managers.getKeyManagers(), null, null);
        }
        String pem = new String(Files.readAllBytes(keys.resolve("platform_key.pem")), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        platformKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
        apiV3Key = new String(Files.readAllBytes(keys.resolve("apiv3.key")), StandardCharsets.US_ASCII).trim();
    }

    /**
     * Starts on port 443 (or the first argument); keys come from -Dstandin.keys (default stubs/wechatpay/keys).
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        new WechatPayStandIn(Paths.get(System.getProperty("standin.keys", "stubs/wechatpay/keys"))).start(port);
        System.out.println("WeChat Pay stand-in listening on port " + port);
    }

    public WechatPayStandIn start(int port) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> params = parseQuery(query);
            Matcher pay = Pattern.compile("/standin/pay/([^/]+)").matcher(path);
            if ("POST".equals(method) && pay.matches()) {
                send(exchange, 200, "application/json", pay(pay.group(1)).toJSONString());
            } else {
                String mchid = authorize(exchange.getRequestHeaders().getFirst("Authorization"),
                        method + "\n" + path + (query == null ? "" : "?" + query) + "\n", body);
                if ("GET".equals(method) && BILL_FILE.equals(path)) {
                    send(exchange, 200, "text/plain", downloadBill(params, mchid));
                    return;
                }
                JSONObject in = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
                JSONObject out = route(method, path, params, in, mchid);
                send(exchange, out == null ? 204 : 200, "application/json", out == null ? "" : out.toJSONString());
            }
        } catch (Fail fail) {
            send(exchange, fail.status, "application/json", error(fail.code, fail.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", error("SYSTEM_ERROR", String.valueOf(e.getMessage())));
        }
    }

    private JSONObject route(String method, String path, Map<String, String> params, JSONObject in, String mchid) throws Exception {
        boolean post = "POST".equals(method);
        Matcher m;
        if (post && path.matches("/v3/pay(/partner)?/transactions/jsapi")) {
            return prepay(in, mchid, path.contains("/partner/"));
        }
        if (post && (m = match("/v3/pay(/partner)?/transactions/out-trade-no/([^/]+)/close", path)) != null) {
            close(merchant(in, mchid), m.group(2));
            return null;
        }
        if (!post && (m = match("/v3/pay(/partner)?/transactions/out-trade-no/([^/]+)", path)) != null) {
            return view(order(merchant(params, mchid), m.group(2)));
        }
        if (!post && (m = match("/v3/pay(/partner)?/transactions/id/([^/]+)", path)) != null) {
            return view(orderByTransaction(merchant(params, mchid), m.group(2)));
        }
        if (post && "/v3/refund/domestic/refunds".equals(path)) {
            return refund(in, mchid);
        }
        if (!post && (m = match("/v3/refund/domestic/refunds/([^/]+)", path)) != null) {
            return view(stored(refunds, merchant(params, mchid), m.group(1), "退款单不存在"));
        }
        if (!post && "/v3/bill/tradebill".equals(path)) {
            return tradeBill(params, mchid);
        }
        if (post && "/v3/profitsharing/orders".equals(path)) {
            return share(in, mchid);
        }
        if (post && "/v3/profitsharing/orders/unfreeze".equals(path)) {
            return unfreeze(in, mchid);
        }
        if (!post && (m = match("/v3/profitsharing/orders/([^/]+)", path)) != null) {
            return view(stored(sharings, merchant(params, mchid), m.group(1), "分账单不存在"));
        }
        if (post && "/v3/profitsharing/return-orders".equals(path)) {
            return shareReturn(in, mchid);
        }
        if (!post && (m = match("/v3/profitsharing/return-orders/([^/]+)", path)) != null) {
            return view(stored(returns, merchant(params, mchid), m.group(1), "回退单不存在"));
        }
        throw new Fail(404, "NOT_FOUND", "无此接口 " + method + " " + path);
    }

    /**
     * Checks the WECHATPAY2-SHA256-RSA2048 Authorization header against the merchant certificate; returns its mchid.
     */
    private String authorize(String header, String methodAndUrl, String body) throws Exception {
        String prefix = "WECHATPAY2-SHA256-RSA2048 ";
        if (header == null || !header.startsWith(prefix)) {
            throw new Fail(401, "SIGN_ERROR", "缺少签名");
        }
        Map<String, String> auth = new HashMap<>();
        for (String part : header.substring(prefix.length()).split(",")) {
            String[] pair = part.trim().split("=", 2);
            auth.put(pair[0], pair.length > 1 ? pair[1].replace("\"", "") : "");
        }
        String serial = auth.get("serial_no");
        boolean ok = serial != null && serial.matches("[0-9A-Fa-f]+")
                && new BigInteger(serial, 16).equals(merchantCert.getSerialNumber())
                && verify(methodAndUrl + auth.get("timestamp") + "\n" + auth.get("nonce_str") + "\n" + body + "\n",
                auth.get("signature"));
        if (!ok || auth.get("mchid") == null) {
            throw new Fail(401, "SIGN_ERROR", "签名错误");
        }
        return auth.get("mchid");
    }

    private boolean verify(String message, String signature) throws Exception {
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(merchantCert.getPublicKey());
        verifier.update(message.getBytes(StandardCharsets.UTF_8));
        try {
            return signature != null && verifier.verify(Base64.getDecoder().decode(signature));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The Wechatpay-* headers of a signed reply or notification: the platform key signs TIMESTAMP\nNONCE\nBODY\n.
     */
    private Map<String, String> signedHeaders(String body) throws Exception {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(platformKey);
        signer.update((timestamp + "\n" + nonce + "\n" + body + "\n").getBytes(StandardCharsets.UTF_8));
        Map<String, String> headers = new HashMap<>();
        headers.put("Wechatpay-Serial", platformCert.getSerialNumber().toString(16).toUpperCase());
        headers.put("Wechatpay-Timestamp", timestamp);
        headers.put("Wechatpay-Nonce", nonce);
        headers.put("Wechatpay-Signature", Base64.getEncoder().encodeToString(signer.sign()));
        return headers;
    }

    private void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Request-ID", UUID.randomUUID().toString());
        // The bill file's reply, like the real service's, carries no Wechatpay-* signature.
        if (status / 100 == 2 && !BILL_FILE.equals(exchange.getRequestURI().getRawPath())) {
            try {
                signedHeaders(body).forEach(exchange.getResponseHeaders()::set);
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        if (status != 204) {
            exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------ orders

    private JSONObject prepay(JSONObject in, String mchid, boolean partner) {
        JSONObject amount = in.getJSONObject("amount");
        JSONObject payer = in.getJSONObject("payer");
        String openid = payer == null ? null : payer.getString(!partner ? "openid" : in.containsKey("sub_appid") ? "sub_openid" : "sp_openid");
        // appid and mchid are only required in partner mode here, whereas the real JSAPI order
        // request requires both in direct mode too.
        require(in, partner ? new String[]{"sp_appid", "sp_mchid", "sub_mchid"} : new String[0]);
        require(in, "out_trade_no", "description", "notify_url");
        if (amount == null || amount.getIntValue("total") <= 0 || openid == null) {
            throw new Fail(400, "PARAM_ERROR", "amount.total 或 payer 不正确");
        }
        String merchant = merchant(in, mchid);
        String key = merchant + "/" + in.getString("out_trade_no");
        JSONObject order = new JSONObject(true);
        for (String id : partner ? new String[]{"sp_appid", "sp_mchid", "sub_appid", "sub_mchid"} : new String[]{"appid", "mchid"}) {
            if (in.containsKey(id)) {
                order.put(id, in.get(id));
            }
        }
        order.put("out_trade_no", in.getString("out_trade_no"));
        order.put("trade_type", "JSAPI");
        order.put("trade_state", "NOTPAY");
        order.put("trade_state_desc", "订单未支付");
        JSONObject orderAmount = new JSONObject(true);
        orderAmount.put("total", amount.getIntValue("total"));
        orderAmount.put("currency", "CNY");
        order.put("amount", orderAmount);
        order.put("payer", payer);
        order.put("_owner", mchid);
        order.put("_notify_url", in.getString("notify_url"));
        order.put("_refunded", 0);
        order.put("_shared", 0);
        if (orders.putIfAbsent(key, order) != null) {
            throw new Fail(400, "INVALID_REQUEST", "商户订单号重复");
        }
        JSONObject out = new JSONObject();
        out.put("prepay_id", "wx" + nextId());
        return out;
    }

    /**
     * The payer's step: marks the order paid and posts the TRANSACTION.SUCCESS notification to its notify_url.
     */
    public JSONObject pay(String outTradeNo) throws Exception {
        JSONObject order = orders.values().stream().filter(o -> outTradeNo.equals(o.getString("out_trade_no")))
                .findFirst().orElseThrow(() -> new Fail(404, "ORDER_NOT_EXIST", "订单不存在"));
        synchronized (order) {
            if (!"NOTPAY".equals(order.getString("trade_state"))) {
                throw new Fail(400, "INVALID_REQUEST", "订单不可支付: " + order.getString("trade_state"));
            }
            order.put("transaction_id", "4200" + nextId());
            order.put("trade_state", "SUCCESS");
            order.put("trade_state_desc", "支付成功");
            order.put("success_time", now());
            JSONObject amount = order.getJSONObject("amount");
            amount.put("payer_total", amount.getIntValue("total"));
            amount.put("payer_currency", "CNY");
        }
        notify(order.getString("_notify_url"), "TRANSACTION.SUCCESS", "transaction", view(order));
        return view(order);
    }

    private JSONObject order(String merchant, String outTradeNo) {
        return stored(orders, merchant, outTradeNo, "订单不存在");
    }

    private JSONObject orderByTransaction(String merchant, String transactionId) {
        return orders.entrySet().stream()
                .filter(e -> e.getKey().startsWith(merchant + "/") && transactionId.equals(e.getValue().getString("transaction_id")))
                .map(Map.Entry::getValue).findFirst().orElseThrow(() -> new Fail(404, "ORDER_NOT_EXIST", "订单不存在"));
    }

    private void close(String merchant, String outTradeNo) {
        JSONObject order = order(merchant, outTradeNo);
        synchronized (order) {
            String state = order.getString("trade_state");
            if ("SUCCESS".equals(state) || "REFUND".equals(state)) {
                throw new Fail(400, "ORDERPAID", "订单已支付");
            }
            order.put("trade_state", "CLOSED");
            order.put("trade_state_desc", "订单已关闭");
        }
    }

    // ------------------------------------------------------------------ refunds

    private JSONObject refund(JSONObject in, String mchid) throws Exception {
        String merchant = merchant(in, mchid);
        require(in, "out_refund_no");
        JSONObject amount = in.getJSONObject("amount");
        int refund = amount == null ? 0 : amount.getIntValue("refund");
        if (refund <= 0) {
            throw new Fail(400, "PARAM_ERROR", "amount.refund 不正确");
        }
        JSONObject order = in.getString("out_trade_no") != null ? order(merchant, in.getString("out_trade_no"))
                : orderByTransaction(merchant, String.valueOf(in.getString("transaction_id")));
        JSONObject record = new JSONObject(true);
        synchronized (order) {
            int total = order.getJSONObject("amount").getIntValue("total");
            if (order.getString("transaction_id") == null || "CLOSED".equals(order.getString("trade_state"))) {
                throw new Fail(400, "INVALID_REQUEST", "订单未支付");
            }
            if (refund > total - order.getIntValue("_refunded")) {
                throw new Fail(400, "NOT_ENOUGH", "退款金额超过订单可退金额");
            }
            if (refunds.containsKey(merchant + "/" + in.getString("out_refund_no"))) {
                throw new Fail(400, "INVALID_REQUEST", "退款单号重复");
            }
            order.put("_refunded", order.getIntValue("_refunded") + refund);
            order.put("trade_state", "REFUND");
            order.put("trade_state_desc", "转入退款");
            record.put("refund_id", "5030" + nextId());
            record.put("out_refund_no", in.getString("out_refund_no"));
            record.put("transaction_id", order.getString("transaction_id"));
            record.put("out_trade_no", order.getString("out_trade_no"));
            record.put("channel", "ORIGINAL");
            record.put("user_received_account", "支付用户零钱");
            // In this stub the refund is SUCCESS at once, and its notification is posted before
            // the reply; the real service may answer PROCESSING and settle and notify later.
            record.put("status", "SUCCESS");
            record.put("create_time", now());
            record.put("success_time", record.get("create_time"));
            JSONObject refundAmount = new JSONObject(true);
            refundAmount.put("total", total);
            refundAmount.put("refund", refund);
            refundAmount.put("payer_total", total);
            refundAmount.put("payer_refund", refund);
            refundAmount.put("settlement_refund", refund);
            refundAmount.put("settlement_total", total);
            refundAmount.put("discount_refund", 0);
            refundAmount.put("currency", "CNY");
            record.put("amount", refundAmount);
            refunds.put(merchant + "/" + in.getString("out_refund_no"), record);
        }
        if (in.getString("notify_url") != null) {
            JSONObject resource = new JSONObject(true);
            for (String id : new String[]{"mchid", "sp_mchid", "sub_mchid"}) {
                if (order.containsKey(id)) {
                    resource.put(id, order.get(id));
                }
            }
            for (String field : new String[]{"out_trade_no", "transaction_id", "out_refund_no", "refund_id", "success_time", "user_received_account"}) {
                resource.put(field, record.get(field));
            }
            resource.put("refund_status", "SUCCESS");
            JSONObject amount4 = new JSONObject(true);
            for (String field : new String[]{"total", "refund", "payer_total", "payer_refund"}) {
                amount4.put(field, record.getJSONObject("amount").get(field));
            }
            resource.put("amount", amount4);
            notify(in.getString("notify_url"), "REFUND.SUCCESS", "refund", resource);
        }
        return record;
    }

    // ------------------------------------------------------------------ bills

    private JSONObject tradeBill(Map<String, String> params, String mchid) throws Exception {
        LocalDate date;
        try {
            date = LocalDate.parse(String.valueOf(params.get("bill_date")));
        } catch (Exception e) {
            throw new Fail(400, "PARAM_ERROR", "bill_date 不正确");
        }
        String sub = params.get("sub_mchid");
        // The bill columns are this stub's own short set with no summary rows, and bill_type and
        // tar_type are ignored; the real trade bill file differs on all of these.
        StringBuilder bill = new StringBuilder("交易时间,公众账号ID,商户号,特约商户号,微信订单号,商户订单号,交易状态,订单金额(分)\n");
        orders.values().stream()
                .filter(o -> mchid.equals(o.getString("_owner")) && (sub == null || sub.equals(o.getString("sub_mchid"))))
                .filter(o -> o.getString("success_time") != null
                        && OffsetDateTime.parse(o.getString("success_time")).toLocalDate().equals(date))
                .forEach(o -> bill.append(String.join(",", o.getString("success_time"),
                        o.containsKey("appid") ? o.getString("appid") : o.getString("sp_appid"),
                        o.containsKey("mchid") ? o.getString("mchid") : o.getString("sp_mchid"),
                        String.valueOf(o.getOrDefault("sub_mchid", "")), o.getString("transaction_id"),
                        o.getString("out_trade_no"), o.getString("trade_state"),
                        String.valueOf(o.getJSONObject("amount").getIntValue("total")))).append('\n'));
        String token = UUID.randomUUID().toString().replace("-", "");
        bills.put(token, mchid + "\n" + bill);
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(bill.toString().getBytes(StandardCharsets.UTF_8));
        JSONObject out = new JSONObject(true);
        out.put("hash_type", "SHA1");
        out.put("hash_value", String.format("%040x", new BigInteger(1, sha1)));
        out.put("download_url", HOST + BILL_FILE + "?token=" + token);
        return out;
    }

    /**
     * The bill file behind a download_url token, for the merchant that asked for that bill.
     */
    private String downloadBill(Map<String, String> params, String mchid) {
        String bill = bills.get(String.valueOf(params.get("token")));
        if (bill == null || !bill.startsWith(mchid + "\n")) {
            throw new Fail(404, "RESOURCE_NOT_EXISTS", "账单不存在");
        }
        return bill.substring(bill.indexOf('\n') + 1);
    }

    // ------------------------------------------------------------------ profit sharing

    private JSONObject share(JSONObject in, String mchid) {
        String merchant = merchant(in, mchid);
        require(in, "transaction_id", "out_order_no");
        JSONArray receivers = in.getJSONArray("receivers");
        if (receivers == null || receivers.isEmpty()) {
            throw new Fail(400, "PARAM_ERROR", "receivers 不能为空");
        }
        int sum = 0;
        for (int i = 0; i < receivers.size(); i++) {
            sum += receivers.getJSONObject(i).getIntValue("amount");
        }
        JSONObject order = orderByTransaction(merchant, in.getString("transaction_id"));
        JSONObject sharing = new JSONObject(true);
        synchronized (order) {
            if (!"SUCCESS".equals(order.getString("trade_state"))) {
                throw new Fail(400, "INVALID_REQUEST", "订单状态不可分账");
            }
            if (sum <= 0 || sum > order.getJSONObject("amount").getIntValue("total") - order.getIntValue("_shared")) {
                throw new Fail(400, "NOT_ENOUGH", "分账金额超过可分金额");
            }
            if (sharings.containsKey(merchant + "/" + in.getString("out_order_no"))) {
                throw new Fail(400, "INVALID_REQUEST", "分账单号重复");
            }
            order.put("_shared", order.getIntValue("_shared") + sum);
            if (in.containsKey("sub_mchid")) {
                sharing.put("sub_mchid", in.getString("sub_mchid"));
            }
            sharing.put("transaction_id", in.getString("transaction_id"));
            sharing.put("out_order_no", in.getString("out_order_no"));
            sharing.put("order_id", "3008" + nextId());
            // In this stub the sharing is FINISHED at once with every receiver SUCCESS; the real
            // service may answer PROCESSING and settle receivers later.
            sharing.put("state", "FINISHED");
            JSONArray results = new JSONArray();
            for (int i = 0; i < receivers.size(); i++) {
                JSONObject receiver = new JSONObject(true);
                receiver.putAll(receivers.getJSONObject(i));
                receiver.put("result", "SUCCESS");
                receiver.put("detail_id", "3600" + nextId());
                results.add(receiver);
            }
            sharing.put("receivers", results);
            sharing.put("_amount", sum);
            sharing.put("_returned", 0);
            sharings.put(merchant + "/" + in.getString("out_order_no"), sharing);
        }
        return view(sharing);
    }

    private JSONObject shareReturn(JSONObject in, String mchid) {
        String merchant = merchant(in, mchid);
        require(in, "out_return_no", "return_mchid");
        int amount = in.getIntValue("amount");
        JSONObject sharing = sharings.entrySet().stream()
                .filter(e -> e.getKey().startsWith(merchant + "/"))
                .map(Map.Entry::getValue)
                .filter(s -> in.getString("order_id") != null ? in.getString("order_id").equals(s.getString("order_id"))
                        : s.getString("out_order_no").equals(in.getString("out_order_no")))
                .findFirst().orElseThrow(() -> new Fail(400, "INVALID_REQUEST", "分账单不存在"));
        JSONObject back = new JSONObject(true);
        synchronized (sharing) {
            if (amount <= 0 || amount > sharing.getIntValue("_amount") - sharing.getIntValue("_returned")) {
                throw new Fail(400, "NOT_ENOUGH", "回退金额超过已分金额");
            }
            if (returns.containsKey(merchant + "/" + in.getString("out_return_no"))) {
                throw new Fail(400, "INVALID_REQUEST", "回退单号重复");
            }
            sharing.put("_returned", sharing.getIntValue("_returned") + amount);
            if (in.containsKey("sub_mchid")) {
                back.put("sub_mchid", in.getString("sub_mchid"));
            }
            back.put("order_id", sharing.getString("order_id"));
            back.put("out_order_no", sharing.getString("out_order_no"));
            back.put("out_return_no", in.getString("out_return_no"));
            back.put("return_id", "3009" + nextId());
            back.put("return_mchid", in.getString("return_mchid"));
            back.put("amount", amount);
            back.put("description", in.getString("description"));
            back.put("result", "SUCCESS");
            back.put("create_time", now());
            back.put("finish_time", back.get("create_time"));
            returns.put(merchant + "/" + in.getString("out_return_no"), back);
        }
        return back;
    }

    /**
     * In this stub this changes no stored order or sharing, so share can still draw on the order
     * afterwards; the real service releases the order's remaining funds, after which they cannot
     * be shared.
     */
    private JSONObject unfreeze(JSONObject in, String mchid) {
        require(in, "transaction_id", "out_order_no");
        JSONObject order = orderByTransaction(merchant(in, mchid), in.getString("transaction_id"));
        JSONObject out = new JSONObject(true);
        if (in.containsKey("sub_mchid")) {
            out.put("sub_mchid", in.getString("sub_mchid"));
        }
        out.put("transaction_id", order.getString("transaction_id"));
        out.put("out_order_no", in.getString("out_order_no"));
        out.put("order_id", "3008" + nextId());
        out.put("state", "FINISHED");
        return out;
    }

    // ------------------------------------------------------------------ notifications

    /**
     * Posts an encrypt-resource notification, signed as a reply is; a notify_url that does not answer is logged.
     */
    private void notify(String url, String event, String type, JSONObject resource) throws Exception {
        String nonce = nextId().substring(0, 12);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(apiV3Key.getBytes(StandardCharsets.UTF_8), "AES"),
                new GCMParameterSpec(128, nonce.getBytes(StandardCharsets.UTF_8)));
        cipher.updateAAD(type.getBytes(StandardCharsets.UTF_8));
        JSONObject encrypted = new JSONObject(true);
        encrypted.put("algorithm", "AEAD_AES_256_GCM");
        encrypted.put("original_type", type);
        encrypted.put("associated_data", type);
        encrypted.put("nonce", nonce);
        encrypted.put("ciphertext", Base64.getEncoder().encodeToString(
                cipher.doFinal(resource.toJSONString().getBytes(StandardCharsets.UTF_8))));
        JSONObject body = new JSONObject(true);
        body.put("id", UUID.randomUUID().toString());
        body.put("create_time", now());
        body.put("event_type", event);
        body.put("resource_type", "encrypt-resource");
        body.put("summary", "TRANSACTION.SUCCESS".equals(event) ? "支付成功" : "退款成功");
        body.put("resource", encrypted);
        String text = body.toJSONString();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            signedHeaders(text).forEach(connection::setRequestProperty);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            System.err.println("notify " + url + " failed: " + e);
        }
    }

    // ------------------------------------------------------------------ helpers

    private String nextId() {
        return String.valueOf(ids.incrementAndGet()) + (100 + random.nextInt(900));
    }

    private static String now() {
        return OffsetDateTime.now(CHINA).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static String merchant(Map<String, ?> from, String mchid) {
        Object sub = from.get("sub_mchid");
        return sub != null ? sub.toString() : mchid;
    }

    private JSONObject stored(Map<String, JSONObject> map, String merchant, String number, String missing) {
        JSONObject found = map.get(merchant + "/" + number);
        if (found == null) {
            throw new Fail(404, map == orders ? "ORDER_NOT_EXIST" : "RESOURCE_NOT_EXISTS", missing);
        }
        return found;
    }

    /** A copy without the stand-in's own bookkeeping fields (those starting with "_"). */
    private static JSONObject view(JSONObject stored) {
        JSONObject out = new JSONObject(true);
        synchronized (stored) {
            stored.forEach((k, v) -> {
                if (!k.startsWith("_")) {
                    out.put(k, v instanceof JSONObject ? ((JSONObject) v).clone() : v);
                }
            });
        }
        return out;
    }

    private static void require(JSONObject in, String... fields) {
        for (String field : fields) {
            if (in.getString(field) == null || in.getString(field).isEmpty()) {
                throw new Fail(400, "PARAM_ERROR", "缺少参数 " + field);
            }
        }
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    /** Raw query values: a bill download URL carries Base64 text whose '+' must stay as it is. */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String part : query.split("&")) {
                String[] pair = part.split("=", 2);
                params.put(pair[0], pair.length > 1 ? pair[1] : "");
            }
        }
        return params;
    }

    private static String error(String code, String message) {
        JSONObject out = new JSONObject(true);
        out.put("code", code);
        out.put("message", message);
        return out.toJSONString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
