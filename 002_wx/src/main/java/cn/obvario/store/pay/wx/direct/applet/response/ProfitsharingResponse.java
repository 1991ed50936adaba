/*
 * Typed result of a profit-sharing request from ProfitsharingUtil.profitsharing: BaseResponse
 * fields, plus a ProfitsharingData bound to the "data" key.
 */
package cn.obvario.store.pay.wx.direct.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.data.profitsharing.ProfitsharingData;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ProfitsharingResponse extends BaseResponse {

    @JSONField(name = "data")
    private ProfitsharingData data;
}
