/*
 * Bean that fastjson fills from the amount block of an order query: two integer totals and two
 * currency codes, each bound by its @JSONField name.
 */
package cn.obvario.store.pay.wx.direct.applet.data.queryOrder;

import com.alibaba.fastjson.annotation.JSONField;

public class QueryOrderAmount {

    @JSONField(name = "total")
    private Integer total;

    @JSONField(name = "payer_total")
    private Integer payerTotal;

    @JSONField(name = "currency")
    private String currency;

    /**
     * The JSON key comes from the annotation, but the bean property keeps the underscore, so code
     * calls getPayer_currency and setPayer_currency rather than a camelCase pair.
     */
    @JSONField(name = "payer_currency")
    private String payer_currency;

    public Integer getTotal() {
        return total;
    }

    public Integer getPayerTotal() {
        return payerTotal;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPayer_currency() {
        return payer_currency;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setPayerTotal(Integer payerTotal) {
        this.payerTotal = payerTotal;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPayer_currency(String payer_currency) {
        this.payer_currency = payer_currency;
    }
}
