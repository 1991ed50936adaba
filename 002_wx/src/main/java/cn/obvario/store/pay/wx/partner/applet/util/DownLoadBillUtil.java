/*
 * Fetches a sub-merchant trade bill. getDownUrl appends the merchant id, a nonce, a signature, a
 * timestamp and the certificate serial to the download link, then downloadBill sends the signed
 * link through PartnerOnClient.doClick. Any exception along the way, including one from a link
 * with no token, is reported as ERR_CODE instead of being thrown.
 */
package cn.obvario.store.pay.wx.partner.applet.util;

import cn.obvario.store.pay.wx.base.BaseResponse;
import cn.obvario.store.pay.wx.partner.applet.request.DownloadBillRequest;
import cn.obvario.store.pay.wx.partner.applet.response.DownloadBillResponse;
import cn.obvario.store.pay.wx.partner.client.PartnerClientConfig;
import cn.obvario.store.pay.wx.partner.client.PartnerOnClient;
import cn.obvario.store.pay.wx.partner.client.WechatParnerConfig;

import java.net.URLEncoder;
import java.util.UUID;

/**
 * 申请单个子商户交易账单工具类
 */
class DownLoadBillUtil {
	
	/**
	 * 申请交易账单
	 * @param config
	 * @param url
	 */
	public static DownloadBillResponse downloadBill(WechatParnerConfig config, String url) {
		// Built first so the catch block has an object to mark as failed when signing or the
		// request throws.
		DownloadBillResponse response = new DownloadBillResponse();
		try {
			//获取下载链接
			String signedUrl = getDownUrl(config, url);
			DownloadBillRequest request = new DownloadBillRequest(config, signedUrl);
			response = PartnerOnClient.doClick(request);
		} catch (Exception e) {
			e.printStackTrace();
			response.setCode(BaseResponse.ERR_CODE);
			response.setMessage(e.getMessage());
		}
        
		return response;
	}
	
	/**
	 * 申请交易账单中获取下载链接
	 * @param config
	 * @param downloadUrl
	 * @return
	 * @throws Exception
	 */
	private static String getDownUrl(WechatParnerConfig config, String downloadUrl) throws Exception {
		//需要组装链接重新获取文件
		String timestamp = System.currentTimeMillis()+""; //方法调用的当前时间戳
        // A UUID with its hyphens removed gives a 32-character hex nonce.
        String nonceStr = UUID.randomUUID().toString().replace("-", ""); // 随机字符串
        //取下载链接中token=之后的参数
        String token = downloadUrl.split("token=")[1];
        //开始组装
        String paySignStr = config.getSpMchid() + "\n" + 
			            nonceStr + "\n" + 
			            config.getMerchantSerialNumber() + "\n" + 
			            timestamp + "\n" +
			            token;
        //签名Sign
		String signature = PartnerClientConfig.sign(config, paySignStr);
		// The token is the text after the first "token=", so "...?token=abc" gives "abc"; a link
		// without it throws ArrayIndexOutOfBoundsException. The signed string joins the merchant
		// id, nonce, serial, millisecond timestamp and token with newlines and has no trailing
		// newline. The signature is URL-encoded because Base64 output can contain +, / and =, and
		// the parameters start with "&" because the link already carries a query.
		return downloadUrl + "&mchid=" + config.getSpMchid() + "&nonce_str=" + nonceStr + "&signature="+ URLEncoder.encode(signature, "UTF-8") + "&timestamp=" +timestamp + "&serial_no=" + config.getMerchantSerialNumber();
	}
}
