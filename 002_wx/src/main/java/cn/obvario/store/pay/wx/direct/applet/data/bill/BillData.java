/*
 * Bean that fastjson fills from a bill response. @JSONField maps the snake_case keys hash_type,
 * hash_value and download_url onto camelCase properties.
 */
package cn.obvario.store.pay.wx.direct.applet.data.bill;

import com.alibaba.fastjson.annotation.JSONField;

public class BillData {

    /**
     * The hash type and value are kept exactly as received, so any comparison with the downloaded
     * content is left to the caller.
     */
    @JSONField(name = "hash_type")
    private String hashType;

    @JSONField(name = "hash_value")
    private String hashValue;

    @JSONField(name = "download_url")
    private String downloadUrl;

    public String getHashType() {
        return hashType;
    }

    public String getHashValue() {
        return hashValue;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setHashType(String hashType) {
        this.hashType = hashType;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
