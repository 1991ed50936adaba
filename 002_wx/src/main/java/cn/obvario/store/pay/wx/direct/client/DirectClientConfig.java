/*
 * Builds and caches, per config id, the signing HTTP clients, merchant private key and platform
 * certificate used for direct WeChat Pay calls, and signs strings with that key. Each public
 * getter first reads the map without a lock. On a miss or a version change it falls into the
 * synchronized initHttpClientMap, which checks again, parses the PEM strings and replaces the
 * entry. Raising a config's version therefore makes the next call rebuild everything for that id,
 * while an unchanged version keeps reusing the same objects.
 */
package cn.obvario.store.pay.wx.direct.client;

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

public class DirectClientConfig {

    /**
     * Writes happen only inside synchronized initHttpClientMap; the getters read it without a
     * lock, which a ConcurrentHashMap allows.
     */
    private static Map<Integer, ConfigBO> clientMap = new ConcurrentHashMap<>();

    /**
     * One cache entry: the config version it was built from, plus every object derived from that
     * config.
     */
    static class ConfigBO{
        private Integer version;
        private CloseableHttpClient httpClient;
        // Signs the bill file download without checking its reply, which carries no signature.
        private CloseableHttpClient downloadHttpClient;
        private PrivateKey privateKey;
        private X509Certificate x509Certificate;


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

    //初始化httpClient数据并存储到map中去
    private static synchronized ConfigBO initHttpClientMap(WechatDirectConfig config){
        // This second check under the lock finds an entry that another thread built after the
        // caller's unlocked check, so the entry is not built twice.
        ConfigBO configBO=clientMap.get(config.getId());

        // For example, an entry built at version 1 is returned while the config still says 1, but
        // a config at version 2 falls through and rebuilds.
        if (configBO!=null && configBO.getVersion().equals(config.getVersion())){
            return configBO;
        }

        try {
            //这里尝试初始化
            InputStream inPrivateKey = new ByteArrayInputStream(config.getPrivateKey().getBytes());
            PrivateKey merchantPrivateKey = PemUtil.loadPrivateKey(inPrivateKey);

            InputStream inX509Certificate = new ByteArrayInputStream(config.getWechatPayCertificate().getBytes());
            X509Certificate x509Certificate= PemUtil.loadCertificate(inX509Certificate);

            // The builder takes a list of platform certificates; here the list holds only the one
            // certificate from the config.
            ArrayList<X509Certificate> listCertificates = new ArrayList<X509Certificate>();
            listCertificates.add(x509Certificate);
            // This client signs each request with the merchant id, serial number and key, and
            // checks reply signatures against the listed certificate.
            CloseableHttpClient httpClient = WechatPayHttpClientBuilder.create()
                    .withMerchant(config.getMerchantId(), config.getMerchantSerialNumber(), merchantPrivateKey)
                    .withWechatPay(listCertificates)
                    .build();

            configBO = new ConfigBO(config.getVersion(), httpClient, merchantPrivateKey, x509Certificate);
            configBO.downloadHttpClient = WechatPayHttpClientBuilder.create()
                    .withMerchant(config.getMerchantId(), config.getMerchantSerialNumber(), merchantPrivateKey)
                    .withValidator(response -> true)
                    .build();

            // The map is written only after both clients are built, so a failure leaves the
            // previous entry, or none, in place, and the next call tries again.
            clientMap.put(config.getId(),configBO);

        }catch (Exception e){
            // Any parse or build failure reaches the caller as a RuntimeException that carries
            // only the original message.
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }

        return configBO;
    }

    /**
     * Takes the fast path without the lock; the three getters below follow the same pattern.
     */
    public static CloseableHttpClient getHttpClient(WechatDirectConfig config) {

        ConfigBO configBO=clientMap.get(config.getId());
        if (configBO!=null && configBO.getVersion().equals(config.getVersion())){
            return configBO.getHttpClient();
        }

        return initHttpClientMap(config).getHttpClient();
    }

    public static CloseableHttpClient getDownloadHttpClient(WechatDirectConfig config) {
        ConfigBO configBO=clientMap.get(config.getId());
        if (configBO!=null && configBO.getVersion().equals(config.getVersion())){
            return configBO.getDownloadHttpClient();
        }

        return initHttpClientMap(config).getDownloadHttpClient();
    }

    public static PrivateKey getPrivateKey(WechatDirectConfig config) {

        ConfigBO configBO=clientMap.get(config.getId());
        if (configBO!=null && configBO.getVersion().equals(config.getVersion())){
            return configBO.getPrivateKey();
        }

        return initHttpClientMap(config).getPrivateKey();
    }

    public static X509Certificate getX509Certificate(WechatDirectConfig config) {
        ConfigBO configBO=clientMap.get(config.getId());
        if (configBO!=null && configBO.getVersion().equals(config.getVersion())){
            return configBO.getX509Certificate();
        }

        return initHttpClientMap(config).getX509Certificate();
    }


    /**
     * Signs the UTF-8 bytes of paySignStr with SHA256withRSA using the cached merchant key and
     * returns the signature in standard Base64. A key that cannot be loaded surfaces as the
     * RuntimeException from initHttpClientMap.
     */
    public static String sign(WechatDirectConfig config,String paySignStr) throws Exception {
        PrivateKey privateKey = DirectClientConfig.getPrivateKey(config);
        byte[] message = paySignStr.getBytes("utf-8");

        Signature sign = Signature.getInstance("SHA256withRSA");
        sign.initSign(privateKey);
        sign.update(message);
        return Base64.getEncoder().encodeToString(sign.sign());
    }
}
