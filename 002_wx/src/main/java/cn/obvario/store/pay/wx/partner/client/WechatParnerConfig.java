/*
 * Holds one service-provider merchant's identifiers and PEM key material. PartnerClientConfig
 * caches clients built from it under id and rebuilds them when version changes. Values are stored
 * as given, with no validation.
 */
package cn.obvario.store.pay.wx.partner.client;

/**
 * 微信服务商配置工具类
 * <p>
 * String spAppid,String spMchid,String subAppid,String subMchid,
 * String privateKey, String merchantSerialNumber,String wechatPayCertificate,
 * String apiV3Key
 */
public class WechatParnerConfig {
    /**
     * Cache key in PartnerClientConfig; two configs with the same id share one cache entry.
     */
    private Integer id;
    //版本号，变更后重新初始化客户端缓存
    private Integer version;
    //服务商公众账号 AppID
    private String spAppid;
    //服务商商户号
    private String spMchid;
    //服务子商户公众号 AppID
    private String subAppid;
    //子商户号
    private String subMchid;
    //微信私钥 apiclient_key.pem
    private String privateKey;
    //微信证书序列号
    private String merchantSerialNumber;
    //平台证书内容
    private String wechatPayCertificate;
    //apiV3Key
    private String apiV3Key;

    public WechatParnerConfig(Integer id, Integer version, String spAppid, String spMchid, String subAppid, String subMchid, String privateKey, String merchantSerialNumber, String wechatPayCertificate, String apiV3Key) {
        // A null version becomes 1 here, because the client cache compares versions on every
        // lookup.
        if (version == null) {
            version = 1;
        }
        this.id = id;
        this.version = version;
        this.spAppid = spAppid;
        this.spMchid = spMchid;
        this.subAppid = subAppid;
        this.subMchid = subMchid;
        this.privateKey = privateKey;
        this.merchantSerialNumber = merchantSerialNumber;
        this.wechatPayCertificate = wechatPayCertificate;
        this.apiV3Key = apiV3Key;
    }

    public Integer getId() {
        return id;
    }

    public Integer getVersion() {
        return version;
    }

    public String getSpAppid() {
        return spAppid;
    }

    /**
     * Together with merchantSerialNumber and the private key, identifies the signer of every
     * request.
     */
    public String getSpMchid() {
        return spMchid;
    }

    public String getSubAppid() {
        return subAppid;
    }

    /**
     * Filled into sub_mchid of refund bodies and refund queries.
     */
    public String getSubMchid() {
        return subMchid;
    }

    /**
     * PEM text; PartnerClientConfig parses it and signs requests and payment strings with it.
     */
    public String getPrivateKey() {
        return privateKey;
    }

    public String getMerchantSerialNumber() {
        return merchantSerialNumber;
    }

    /**
     * PEM text of the one platform certificate used to verify replies.
     */
    public String getWechatPayCertificate() {
        return wechatPayCertificate;
    }

    public String getApiV3Key() {
        return apiV3Key;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Changing the version makes the next client lookup rebuild the cached clients, key and
     * certificate.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setSpAppid(String spAppid) {
        this.spAppid = spAppid;
    }

    public void setSpMchid(String spMchid) {
        this.spMchid = spMchid;
    }

    public void setSubAppid(String subAppid) {
        this.subAppid = subAppid;
    }

    public void setSubMchid(String subMchid) {
        this.subMchid = subMchid;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setMerchantSerialNumber(String merchantSerialNumber) {
        this.merchantSerialNumber = merchantSerialNumber;
    }

    public void setWechatPayCertificate(String wechatPayCertificate) {
        this.wechatPayCertificate = wechatPayCertificate;
    }

    public void setApiV3Key(String apiV3Key) {
        this.apiV3Key = apiV3Key;
    }

    /**
     * Leaves every field null, including version, which the client cache compares on each lookup.
     */
    public WechatParnerConfig() {
    }
}
