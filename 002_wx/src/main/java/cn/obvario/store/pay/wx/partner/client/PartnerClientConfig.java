/*
 * Caches, per config id, the signing HTTP clients, merchant private key and platform certificate
 * built from a WechatParnerConfig, so the PEM text is parsed and the clients are built once per id
 * and version. The four public getters read the map without locking. They enter the synchronized
 * initHttpClientMap only when the entry is missing or its version differs, and that method checks
 * again under the lock before rebuilding. sign uses the cached private key to produce Base64
 * SHA256withRSA signatures.
 */
package cn.obvario.store.pay.wx.partner.client;

import com.wechat.pay.contrib.apache.httpclient.WechatPayHttpClientBuilder;
import com.wechat.pay.contrib.apache.httpclient.util.PemUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.impl.client.CloseableHttpClient;

/**
 * 微信服务商客户端配置缓存
 *
 */
public class PartnerClientConfig {

    /**
     * The cache key is the config id. An entry is stale once its version differs from the config's
     * version, and is then rebuilt. The ConcurrentHashMap is read without a lock and written only
     * inside the synchronized init.
     */
    private static Map<Integer, ConfigBO> clientMap = new ConcurrentHashMap<Integer, ConfigBO>();

    /**
     * One cache entry holding everything built from a single config version, replaced as a whole
     * when the version changes.
     */
    static class ConfigBO {
        private Integer version;
        /**
         * Signs requests and checks replies against the single platform certificate.
         */
        private CloseableHttpClient httpClient;
        // Signs the bill file download without checking its reply, which carries no signature.
        private CloseableHttpClient downloadHttpClient;
        private PrivateKey privateKey;
        private X509Certificate x509Certificate;

        /**
         * Leaves downloadHttpClient unset; initHttpClientMap assigns it directly before the entry
         * is stored.
         */
        public ConfigBO(Integer version, CloseableHttpClient httpClient, PrivateKey privateKey,
                        X509Certificate x509Certificate) {
            this.version = version;
            this.httpClient = httpClient;
            this.privateKey = privateKey;
            this.x509Certificate = x509Certificate;
        }

        public Integer getVersion() {
            return version;
        }

        public CloseableHttpClient getHttpClient() {
            return httpClient;
        }

        public PrivateKey getPrivateKey() {
            return privateKey;
        }

        public X509Certificate getX509Certificate() {
            return x509Certificate;
        }

        public CloseableHttpClient getDownloadHttpClient() {
            return downloadHttpClient;
        }

        public void setVersion(Integer version) {
            this.version = version;
        }

        public void setHttpClient(CloseableHttpClient httpClient) {
            this.httpClient = httpClient;
        }

        public void setPrivateKey(PrivateKey privateKey) {
            this.privateKey = privateKey;
        }

        public void setX509Certificate(X509Certificate x509Certificate) {
            this.x509Certificate = x509Certificate;
        }

        public ConfigBO() {
        }
    }

    /**
     * 初始化微信客户端
     *
     * @param partnerConfig 微信服务商配置
     */
    private static synchronized ConfigBO initHttpClientMap(WechatParnerConfig partnerConfig) {
        // Rereads under the lock so that threads queued behind a rebuild reuse its result. For
        // example, with version 1 cached and version 2 requested, the first thread builds and the
        // second finds version 2 and returns it.
        ConfigBO configBO = clientMap.get(partnerConfig.getId());
        if (configBO == null || !configBO.getVersion().equals(partnerConfig.getVersion())) {

            try {
                // The config holds PEM text, so it is turned into a stream for PemUtil.
                InputStream inPrivateKey = new ByteArrayInputStream(partnerConfig.getPrivateKey().getBytes());
                PrivateKey merchantPrivateKey = PemUtil.loadPrivateKey(inPrivateKey);


                InputStream inX509Certificate = new ByteArrayInputStream(partnerConfig.getWechatPayCertificate().getBytes());
                X509Certificate x509Certificate = PemUtil.loadCertificate(inX509Certificate);
                // withWechatPay takes a list; only the one configured platform certificate is
                // placed in it.
                ArrayList<X509Certificate> listCertificates = new ArrayList<X509Certificate>();
                listCertificates.add(x509Certificate);
                // Requests are signed with the service-provider merchant number, its certificate
                // serial number and its private key.
                CloseableHttpClient httpClient = WechatPayHttpClientBuilder.create()
                        .withMerchant(partnerConfig.getSpMchid(), partnerConfig.getMerchantSerialNumber(), merchantPrivateKey)
                        .withWechatPay(listCertificates)
                        .build();

                configBO = new ConfigBO(partnerConfig.getVersion(), httpClient, merchantPrivateKey, x509Certificate);
                // Set before the put below, because the getters read the map without the lock and
                // must never see an entry lacking this client.
                configBO.downloadHttpClient = WechatPayHttpClientBuilder.create()
                        .withMerchant(partnerConfig.getSpMchid(), partnerConfig.getMerchantSerialNumber(), merchantPrivateKey)
                        .withValidator(response -> true)
                        .build();
                // Replaces any stale entry for the same id. Entries are keyed by id only, so two
                // configs sharing an id but alternating versions 1 and 2 rebuild on every switch.
                clientMap.put(partnerConfig.getId(), configBO);
                return configBO;
            } catch (Exception e) {
                e.printStackTrace();
                // Nothing is cached on failure, so the next lookup with the same config tries
                // again; a bad key or certificate surfaces as a RuntimeException carrying the
                // cause's message.
                throw new RuntimeException(e.getMessage());
            }

        }
        //版本未变化，直接返回缓存
        return configBO;
    }


    /**
     * 获取微信客户端
     *
     * @param partnerConfig 微信服务商配置
     * @return CloseableHttpClient
     */
    public static CloseableHttpClient getHttpClient(WechatParnerConfig partnerConfig) {
        // Lock-free fast path; the synchronized rebuild is entered only on a miss or a version
        // mismatch.
        ConfigBO configBO = clientMap.get(partnerConfig.getId());
        if (configBO == null || !configBO.getVersion().equals(partnerConfig.getVersion())) {
            configBO = initHttpClientMap(partnerConfig);
        }
        return configBO.getHttpClient();
    }

    /**
     * 获取下载账单文件的微信客户端: 签名请求, 不验应答签名
     *
     * @param partnerConfig 微信服务商配置
     * @return CloseableHttpClient
     */
    public static CloseableHttpClient getDownloadHttpClient(WechatParnerConfig partnerConfig) {
        // Same lookup as getHttpClient, but returns the client used for bill file downloads.
        ConfigBO configBO = clientMap.get(partnerConfig.getId());
        if (configBO == null || !configBO.getVersion().equals(partnerConfig.getVersion())) {
            configBO = initHttpClientMap(partnerConfig);
        }
        return configBO.getDownloadHttpClient();
    }

    /**
     * 获取微信商户私钥
     *
     * @param partnerConfig 微信服务商配置
     * @return PrivateKey
     */
    public static PrivateKey getPrivateKey(WechatParnerConfig partnerConfig) {
        ConfigBO configBO = clientMap.get(partnerConfig.getId());
        if (configBO == null || !configBO.getVersion().equals(partnerConfig.getVersion())) {
            configBO = initHttpClientMap(partnerConfig);
        }
        return configBO.getPrivateKey();
    }

    /**
     * 获取微信支付平台证书
     *
     * @param partnerConfig 微信服务商配置
     * @return X509Certificate
     */
    public static X509Certificate getX509Certificate(WechatParnerConfig partnerConfig) {
        ConfigBO configBO = clientMap.get(partnerConfig.getId());
        if (configBO == null || !configBO.getVersion().equals(partnerConfig.getVersion())) {
            configBO = initHttpClientMap(partnerConfig);
        }
        return configBO.getX509Certificate();
    }

    /**
     * 获取 Base64编码后 数字签名
     *
     * @param partnerConfig 微信服务商配置
     * @param paySignStr 待签名字符串
     * @return 微信商户私钥 + 算法 SHA256withRSA 生成的数字签名
     * @throws Exception
     */
    public static String sign(WechatParnerConfig partnerConfig, String paySignStr) throws Exception {
        // Loads or rebuilds the cache entry as needed, so signing always uses the key of the
        // config's current version.
        PrivateKey privateKey = getPrivateKey(partnerConfig);
        // The string is signed as UTF-8 bytes; a 2048-bit key gives a 256-byte signature, which
        // Base64 turns into 344 characters.
        byte[] message = paySignStr.getBytes("utf-8");
        Signature sign = Signature.getInstance("SHA256withRSA");
        sign.initSign(privateKey);
        sign.update(message);
        return Base64.getEncoder().encodeToString(sign.sign());
    }

}
