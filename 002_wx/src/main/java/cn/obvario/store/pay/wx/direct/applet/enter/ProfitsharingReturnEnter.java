package cn.obvario.store.pay.wx.direct.applet.enter;

/**
 * 分账退款入参
 */
public class ProfitsharingReturnEnter {

    /**
     * 商户系统内部的分账退款单号，在商户系统内部唯一，
     * 只能是数字、大小写字母_-|*@ ，同一退款单号多次请
     * 求只退一笔。
     */
    private String outReturnNo;

//  字段	变量名	必填	类型	描述
//  分账退款单	out_return_no	是	string[1，64]	示例值：p20200224125703
//  号

    /**
     * 退款方商户的商户号。
     * • 当退款到服务商商户时，填服务商商户号；
     * • 其它参看【分账接收方】章节说明。
     * • 不填的话默认退给原分账方，需保证原分账方账户余额中的
     * 待分账金额大于等于本次退款金额，否则会导致退款失败。
     */
    private String returnMchid;

//  字段	变量名	必填	类型	描述
//  退款商户号	return_mchid	否	string[8，32]	示例值：1900000109

    /**
     * 退款金额，单位为分，只能为整数，不能超过
     * 原分账单中的分账金额。
     */
    private Integer amount;

//  字段	变量名	必填	类型	描述
//	退款金额	amount	是	Int	单位为分，不能超过
//  原分账金额

    /**
     * 分账退款的原因描述。
     */
    private String description;

//  字段	变量名	必填	类型	描述
//  退款描述	description	是	string[1，80]	示例值：分账退款

    public String getOutReturnNo() {
        // There is no @JSONField here, so the snake_case names listed beside each field are not
        // applied by this class.
        return outReturnNo;
    }

    public String getReturnMchid() {
        return returnMchid;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Retries of the same refund must reuse this number. A new number counts as a new refund.
     */
    public void setOutReturnNo(String outReturnNo) {
        this.outReturnNo = outReturnNo;
    }

    public void setReturnMchid(String returnMchid) {
        this.returnMchid = returnMchid;
    }

    /**
     * In fen, so 150 means 1.50 yuan. It must not exceed the amount of the original split.
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
