/*
 * Parses the JSON body of a notification, of which only the resource object is mapped. Any other
 * key in the body is ignored when parsing. The three strings in Resource are the inputs to
 * AEAD_AES_256_GCM decryption, which this class does not perform.
 */
package cn.obvario.store.pay.wx.partner.applet.enter.callback;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 回调通知的请求体, resource 中是加密的通知数据
 */
public class CallbackEnter {

    /**
     * Null if the body has no resource key, and then there is nothing to decrypt.
     */
    @JSONField(name = "resource")
    private Resource resource;

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    /**
     * 通知数据: AEAD_AES_256_GCM 的附加数据、随机串与密文
     */
    public static class Resource {

        /**
         * Additional authenticated data for GCM. It is sent in clear, but decryption fails if it
         * differs from the value used at encryption.
         */
        @JSONField(name = "associated_data")
        private String associated_data;

        /**
         * The GCM nonce; it only works together with this same ciphertext and associated data.
         */
        @JSONField(name = "nonce")
        private String nonce;

        /**
         * The encrypted payload. In the tests it decrypts into order data for payments and refund
         * data for refunds.
         */
        @JSONField(name = "ciphertext")
        private String ciphertext;

        public String getAssociated_data() {
            return associated_data;
        }

        public String getNonce() {
            return nonce;
        }

        public String getCiphertext() {
            return ciphertext;
        }

        public void setAssociated_data(String associated_data) {
            this.associated_data = associated_data;
        }

        public void setNonce(String nonce) {
            this.nonce = nonce;
        }

        public void setCiphertext(String ciphertext) {
            this.ciphertext = ciphertext;
        }
    }
}
