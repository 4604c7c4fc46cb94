/*
 * Checks purchase limits against a remote service: CheckBuyLimit fills a content id and price into
 * limitUrl, executeGet sends it through HttpRequest with the headers from GetHttpHeader, and the
 * status in the returned map decides the answer. GetLimitBuyInfo fetches offline limit data for
 * gameCode on a LimitInfoFetcher. Md5, GetSign and getDateTime are standalone helpers.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.util.Log;

import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Device;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class LimitBuy {
	/**
	 * Holds the most recent request; every executeGet replaces it.
	 */
	public static HttpRequest request;
	/**
	 * The words contentid and price are literal placeholders between %7C separators.
	 */
	public static String limitUrl = "https://iap.publisher.example/freemium/limits.php?portal=CHINA&b=validatelimits%7Ccontentid%7Cprice%7CCNY%7Czh%7C";
	private static String shortCode = "55572";
	private static String gameCode = "HA69";
	private static String[] paymentChannels = new String[]{ "solsatra_china_mobile_sms", "solsatra_china_unicom_sms", "solsatra_china_telecom_sms", "solsatra_china_mobile_gdmm", "solsatra_china_unicom_beijing", "solsatra_china_360v2" };
	private static String[] channelCodes = new String[]{ "china_jscmcc_sms", "china_unicom_sms", "china_telecom_sms", "china_mobile_gdmm", "china_unicom_beijing", "china_360v2" };
    public static HashMap cache = null;
	
	/**
	 * Example: contentid "A1" and price "6" give ...validatelimits%7CA1%7C6%7CCNY%7Czh%7C, with
	 * spaces then removed. Returns 1 only when the map's status is "200", and 0 for any other
	 * status or a null result.
	 */
	public static int CheckBuyLimit(String contentid, String price){
		String url = LimitBuy.limitUrl.replace("contentid", contentid);
		url = url.replace("price", price);
		url = url.replace(" ", "");
		HashMap result = LimitBuy.executeGet(url);
		if(result == null)
			return 0;
		else {
			return ((String)result.get("status")).toString().compareTo("200") == 0 ? 1 : 0;
		}
	}
	
	/**
	 * Only the hdidfv header carries a value; all the others are sent as empty strings.
	 */
	public static HashMap GetHttpHeader(){
		String hdidfv = Device.getHDIDFV();
		HashMap headers = new HashMap();
		headers.put("x-up-gl-acnum", "");
		headers.put("x-up-gl-subno", "");
		headers.put("x-up-gl-imei", "");
		headers.put("x-up-gl-hdidfv", hdidfv);
		headers.put("x-up-gl-sim-operator", "");
		headers.put("x-up-gl-sim-operator-name", "");
		headers.put("x-up-gl-sim-country-iso", "");
		headers.put("x-up-gl-network-operator", "");
		headers.put("x-up-gl-network-operator-name", "");
		headers.put("x-up-gl-network-country-iso", "");
		headers.put("x-up-gl-is-network-roaming", "");
		return headers;
	}
	
	/**
	 * The request runs on the fetcher, which is handed the callback; a failure while starting it
	 * is logged under BUYLIMIT.
	 */
	public static void GetLimitBuyInfo(LimitInfoCallback callback){
		String url = "https://iap.publisher.example/freemium/cn/offline_limit/index.php?igpcode=" + LimitBuy.gameCode;
		try {
			LimitInfoFetcher fetcher = new LimitInfoFetcher(url, callback);
			fetcher.start();
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("BUYLIMIT", e.getMessage());
		}
	}
	
	/**
	 * channel indexes paymentChannels, so it must be 0 to 5; channel 0 gives contentid_price_
	 * followed by the first entry.
	 */
	private static String GetSign(int channel, String contentid, String price){
		return contentid + "_" + price + "_" + paymentChannels[channel];
	}
	
	public static void MarkBugSuccess(int channel, String contentid, String price){
	}
	
	/**
	 * Returns the 32-character lowercase hex MD5 of the string's default-charset bytes, padding
	 * each byte to two digits (0x0a becomes "0a"); returns an empty string if MD5 is unavailable.
	 */
	public static String Md5( String str )
	{
		String md5Hash = "";
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes());

			byte[] digest = md.digest();
			StringBuffer finalHashValue = new StringBuffer();
			for (int i = 0; i < digest.length; i++)
			{
				String s = Integer.toHexString(digest[i] & 0xff);
				while (s.length() < 2)
				{
					s = "0" + s;
				}
				finalHashValue.append(s);
			}
			md5Hash = finalHashValue.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
		}
		return md5Hash;
	}
	
	public static HashMap executeGet(String url){
        LimitBuy.request = new HttpRequest();
        LimitBuy.request.setUrl(url);
        HashMap headers = GetHttpHeader();
        request.setHeaders(headers);      
        return request.executeGet();
	}
	
	/**
	 * Current local time as 14 digits, from year down to seconds.
	 */
	public static String getDateTime() {
	    DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	    Date date = new Date();
	    return dateFormat.format(date);
	}
}
