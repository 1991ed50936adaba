/*
 * Asks for the trade bill of one day by wrapping the date in a TradeBillRequest and sending it
 * through DirectOnClient.doClick.
 */
package cn.obvario.store.pay.wx.direct.applet.util;

import cn.obvario.store.pay.wx.direct.applet.request.TradeBillRequest;
import cn.obvario.store.pay.wx.direct.applet.response.BillResponse;
import cn.obvario.store.pay.wx.direct.client.DirectOnClient;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import java.time.LocalDate;

class TradebillUtil {

    /**
     * Each call makes one request, and nothing is kept between dates.
     */
    public static BillResponse tradeBillByAll(WechatDirectConfig config, LocalDate localDate) {
        TradeBillRequest tradeBillRequest = new TradeBillRequest(config, localDate);
        return DirectOnClient.doClick(tradeBillRequest);
    }

}
