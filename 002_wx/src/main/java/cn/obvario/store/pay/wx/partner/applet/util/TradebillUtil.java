/*
 * Requests a transaction bill for one date, either across all merchants or for the sub-merchant,
 * by sending a TradeBillRequest through PartnerOnClient.doClick. The two methods differ only in
 * the boolean passed to TradeBillRequest.
 */
package cn.obvario.store.pay.wx.partner.applet.util;

import cn.obvario.store.pay.wx.partner.applet.request.TradeBillRequest;
import cn.obvario.store.pay.wx.partner.applet.response.BillResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerOnClient;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import java.time.LocalDate;

/**
 * 获取对账单
 */
class TradebillUtil {
    /**
     * 获取全部商户流水账单
     *
     * @param wechatParnerConfig
     * @param localDate
     * @return
     */
    public static BillResponse tradeBillByAll(WechatParnerConfig wechatParnerConfig, LocalDate localDate) {
        // false selects the all-merchants bill; the date is passed as given.
        TradeBillRequest tradeBillRequest = new TradeBillRequest(wechatParnerConfig, localDate, false);
        return PartnerOnClient.doClick(tradeBillRequest);
    }

    /**
     * 获取子商户流水账单
     *
     * @param wechatParnerConfig
     * @param localDate
     * @return
     */
    public static BillResponse tradeBillBySubMchid(WechatParnerConfig wechatParnerConfig, LocalDate localDate) {
        // true selects the sub-merchant bill; otherwise identical to tradeBillByAll.
        TradeBillRequest tradeBillRequest = new TradeBillRequest(wechatParnerConfig, localDate, true);
        return PartnerOnClient.doClick(tradeBillRequest);
    }

}
