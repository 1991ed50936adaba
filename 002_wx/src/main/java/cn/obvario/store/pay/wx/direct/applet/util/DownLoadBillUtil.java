/*
 * Downloads a bill. The caller's download URL is first extended with merchant id, nonce,
 * signature, timestamp and serial number query parameters, and the signed URL is then sent as a
 * DownloadBillRequest via DirectOnClient.doClick. Any failure, including signing, is turned into
 * an ERR_CODE response.
 */
package cn.obvario.store.pay.wx.direct.applet.util;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.direct.applet.request.DownloadBillRequest;
import cn.obvario.store.pay.wx.direct.applet.response.DownloadBillResponse;
import cn.obvario.store.pay.wx.direct.client.DirectClientConfig;
import cn.obvario.store.pay.wx.direct.client.DirectOnClient;
import cn.obvario.store.pay.wx.direct.client.WechatDirectConfig;

import java.net.URLEncoder;
import java.util.UUID;

class DownLoadBillUtil {

    /**
     * The pre-created response is returned only when an exception occurs before or during doClick;
     * on success, doClick's response replaces it.
     */
    public static DownloadBillResponse downloadBill(WechatDirectConfig config, String url) {
        DownloadBillResponse response = new DownloadBillResponse();
        try {
            String signedUrl = getDownUrl(config, url);
            DownloadBillRequest request = new DownloadBillRequest(config, signedUrl);
            response = DirectOnClient.doClick(request);
        } catch (Exception e) {
            e.printStackTrace();
            response.setCode(BaseResponse.ERR_CODE);
            response.setMessage(e.getMessage());
        }
        return response;
    }


    /**
     * The timestamp here is in milliseconds, and the nonce is a dash-free UUID of 32 hex
     * characters.
     */
    private static String getDownUrl(WechatDirectConfig config, String downloadUrl) throws Exception {
        String timestamp = System.currentTimeMillis() + "";
        String nonceStr = UUID.randomUUID().toString().replace("-", "");
        //取出token
        String token = downloadUrl.split("token=")[1];
        //签名字符串拼接
        String paySignStr = config.getMerchantId() + "\n"
                + nonceStr + "\n"
                + config.getMerchantSerialNumber() + "\n"
                + timestamp + "\n"
                + token;
        String signature = DirectClientConfig.sign(config, paySignStr);

        // Only the signature is URL-encoded, so whatever characters it holds reach the server
        // literally; the original URL must already contain a query string for the leading "&" to
        // be valid.
        return downloadUrl + "&mchid=" + config.getMerchantId() + "&nonce_str=" + nonceStr + "&signature=" + URLEncoder.encode(signature, "UTF-8") + "&timestamp=" + timestamp + "&serial_no=" + config.getMerchantSerialNumber();

    }

}
