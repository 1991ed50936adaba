/*
 * One receiver of a profit share; a plain holder with no checks of its own.
 */
package cn.obvario.store.pay.wx.partner.applet.enter.profitsharing;

/**
 * 分账接收方
 */
public class ReceiversEnter {

    /**
     * A type code that goes with account; the tests use MERCHANT_ID with a merchant number as the
     * account.
     */
    private String type;

    private String account;

    /**
     * In cents; the tests share 400 of a 1000 payment and then return at most those 400.
     */
    private Integer amount;

    private String description;

    public String getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
