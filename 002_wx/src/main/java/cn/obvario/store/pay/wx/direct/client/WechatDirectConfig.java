/*
 * Holds one merchant's ids and credentials for direct calls. DirectClientConfig caches clients
 * under the id and rebuilds them when the version changes, reading the key and certificate strings
 * only during that rebuild.
 */
package cn.obvario.store.pay.wx.direct.client;

public class WechatDirectConfig {

    /**
     * A null version becomes 1, so a config built here always has a version to compare with the
     * cached entry.
     */
    public WechatDirectConfig(Integer id,Integer version, String appid, String merchantId, String privateKey,
                              String merchantSerialNumber, String wechatPayCertificate, String apiV3Key) {
        if (version==null){
            version = 1;
        }
        this.id = id;
        this.version = version;
        this.appid = appid;
        this.merchantId = merchantId;
        this.privateKey = privateKey;
        this.merchantSerialNumber = merchantSerialNumber;
        this.wechatPayCertificate = wechatPayCertificate;
        this.apiV3Key = apiV3Key;
    }

    /**
     * 配置的唯一Id
     */
   private Integer id;
    /**
     * 配置的版本,作用在切换配置时是否通知Map做新的生成,默认一的版本
     */
    private Integer version;
    /**
     * 小程序或公众号ID
     */
    private String appid;
    /**
     * 商户id
     */
    private String merchantId;
    /**
     * 微信支付api私钥
     */
   private String privateKey;
    /**
     * 商户证书序列号
     */
   private String merchantSerialNumber;
    /**
     * 微信支付的平台证书
     */
   private String wechatPayCertificate;
    /**
     * 微信支付api v3密钥
     */
   private String apiV3Key;

    public Integer getId() {
        return id;
    }

    /**
     * Compared with equals against the cached entry; raising it on a config already in use makes
     * the next client lookup rebuild.
     */
    public Integer getVersion() {
        return version;
    }

    public String getAppid() {
        return appid;
    }

    public String getMerchantId() {
        return merchantId;
    }

    /**
     * PEM text of the merchant private key, parsed by PemUtil when the cache entry is built.
     */
    public String getPrivateKey() {
        return privateKey;
    }

    public String getMerchantSerialNumber() {
        return merchantSerialNumber;
    }

    /**
     * PEM text of the single platform certificate that is used to check reply signatures.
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

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * A new key takes effect in the cache only once the version also changes, because an entry is
     * matched by id and version alone.
     */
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
     * Leaves every field null, including version, unlike the other constructor.
     */
    public WechatDirectConfig() {
    }
}
