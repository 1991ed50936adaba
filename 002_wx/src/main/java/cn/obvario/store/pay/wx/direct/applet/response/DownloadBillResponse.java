package cn.obvario.store.pay.wx.direct.applet.response;

import cn.obvario.store.pay.wx.base.BaseResponse;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Getter;
import lombok.Setter;

/**
 * Bill download response; data holds the bill text as returned.
 */
@Getter
@Setter
public class DownloadBillResponse extends BaseResponse {

    /**
     * The bill is kept as one string; nothing splits it into rows here.
     */
    @JSONField(name = "data")
    private String data;
}
