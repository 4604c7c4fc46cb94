/*
 * Maps the SDK's integer return codes to message text shown to the user. Codes are public int
 * constants, and init() fills a static HashMap from each code to a PurchaseMessage built from one
 * of the private message strings. Both lookup methods build that map on their first call and share
 * the same lookup. They append the numeric code to the text for any code above 1001, and fall back
 * to UNDEFINED_ERROR_TEXT when a code has no entry. A separate static status code is kept behind a
 * plain getter and setter and plays no part in the lookups.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public class PurchaseCode {
	public static final int UNDEFINED_ERROR = 1208;

	public static final int ERROR_1209 = 1209;

	public static final int ERROR_1210 = 1210;

	public static final int ERROR_1211 = 1211;

	public static final int ERROR_1212 = 1212;

	public static final int ERROR_1213 = 1213;
	
	public static final int ERROR_1214 = 1214;

	/**
	 * Returned by both lookups when a code has no map entry, and by getDescription for mapped
	 * codes at or below 104.
	 */
	public static final String UNDEFINED_ERROR_TEXT = "未定义错误";

	/**
	 * 初始化成功
	 */
	public static final int INIT_SUCCESS = 1000;

	/**
	 * 购买请求执行成功, 成功提示
	 */
	public static final int ORDER_SUCCESS_MESSAGE = 1001;

	/**
	 * 未知错误
	 */
	public static final int UNKNOWN_ERROR = -1;

	public static final int ORDER_FAILED = 1100;

	public static final int ORDER_CANCELLED = 1101;
	
	public static final int ORDER_PROCESSING = 1102;
	
	public static final int ORDER_TEST = 1103;
	/**
	 * 初始化失败
	 */
	public static final int INIT_FAILED = 1104;
	
	public static final int ACTIVATION_FAILED = 1105;
	
	public static final int ORDER_INPUT_INVALID = 1106;
	
	public static final int ERROR_1107 = 1107;
	
	public static final int ERROR_1108 = 1108;
	
	public static final int ERROR_1109 = 1109;
	
	public static final int ERROR_1110 = 1110;
	
	public static final int ERROR_1111 = 1111;
	
	public static final int ERROR_1112 = 1112;
	
	public static final int ERROR_1113 = 1113;
	public static final int ERROR_1114 = 1114;

	public static final int ERROR_1200 = 1200;

	public static final int ERROR_1201 = 1201;

	public static final int ERROR_1202 = 1202;

	public static final int ERROR_1203 = 1203;

	public static final int ERROR_1204 = 1204;

	public static final int ERROR_1205 = 1205;

	public static final int ERROR_1206 = 1206;

	public static final int ERROR_1207 = 1207;
	
	/**
	 * Each message string ends with a label for the return code, so the lookups append the number
	 * right after it. These strings are never reassigned.
	 */
	private static String ORDER_FAILED_MESSAGE = "尊敬的用户，订单生成失败，暂时无法购买。返回码：";
	private static String INIT_FAILED_MESSAGE = "尊敬的用户，初始化失败，暂时无法购买。返回码：";
	private static String ACTIVATION_FAILED_MESSAGE = "尊敬的用户，激活信息发送失败，暂时无法购买。返回码：";
	private static String ORDER_TEST_APP_MESSAGE = "尊敬的用户，此应用为测试应用，无法购买商品。返回码：";
	
	private static String ORDER_CANCELLED_MESSAGE = "尊敬的用户，您的订单已经取消。返回码：";
	
	private static String SYSTEM_INIT_FAILED_MESSAGE = "尊敬的用户，系统初始化失败，暂时无法购买。返回码：";
	private static String NON_CHINA_MOBILE_MESSAGE = "尊敬的用户，该业务不支持非中国移动用户，请更换成中移动的SIM卡或将中移动SIM卡设为主卡。返回码：";
	private static String NON_GSM_PHONE_MESSAGE = "尊敬的用户，您所使用的是非GSM手机，暂时无法购买。返回码:";
	
	private static String UNTRUSTED_SOURCE_MESSAGE = "尊敬的用户，应用不是来自可信的下载源，请重新下载。返回码:";
	
	private static String ORDER_SUCCESS_TIMEOUT_MESSAGE = "尊敬的用户，订购成功（短信发送超时）。返回码：";
	
	/**
	 * Keyed by boxed Integer codes, so get(int) autoboxes and matches. It stays null until the
	 * first lookup calls init() and is never rebuilt after that.
	 */
	private static HashMap reasonMap = null;
	
	/**
	 * 获取错误码描述
	 */
	public static String getDescription(int returnCode) {
		if (reasonMap == null) {
			init();
		}
		
		// Unlike getReason, this also requires the code to exceed 104. UNKNOWN_ERROR (-1)
		// therefore yields UNDEFINED_ERROR_TEXT here even though init() maps it, while every code
		// from 1000 up passes the test.
		if (reasonMap.get(returnCode) != null && returnCode > 104) {
			// Codes 1000 and 1001 return their text alone. Higher codes get the number appended,
			// so 1204 gives UNTRUSTED_SOURCE_MESSAGE followed by "1204".
			if (returnCode > 1001) {
				return ((PurchaseMessage) reasonMap.get(returnCode)).reason + returnCode;
			}
			return ((PurchaseMessage) reasonMap.get(returnCode)).reason;
		}
		
		return UNDEFINED_ERROR_TEXT;		
	}

	/**
	 * 获取错误码对应信息
	 */
	public static String getReason(int returnCode) {
		if (reasonMap == null) {
			init();
		}
		
		// Same lookup without the lower bound. For example, -1 returns ORDER_FAILED_MESSAGE with
		// no number appended, because -1 is not above 1001.
		if (reasonMap.get(returnCode) != null) {
			if (returnCode > 1001) {
				return ((PurchaseMessage) reasonMap.get(returnCode)).reason + returnCode;
			}
			return ((PurchaseMessage) reasonMap.get(returnCode)).reason;
		}
		
		return UNDEFINED_ERROR_TEXT;		
	}
	
	/**
	 * Read and written only through the two accessors below.
	 */
	private static int statusCode = 0;

	public static int getStatusCode() {
		return statusCode;
	}

	public static void setStatusCode(int code) {
		statusCode = code;
	}
	
	
	// Later entries for the same code replace earlier ones.
	private static void init() {
		// Codes 1106 to 1110, 1112 and 1113 first get ORDER_FAILED_MESSAGE and are mapped again
		// further down. As a result 1107 ends as INIT_FAILED_MESSAGE and 1110 as
		// ACTIVATION_FAILED_MESSAGE.
		reasonMap = new HashMap();
		
		reasonMap.put(INIT_SUCCESS, new PurchaseMessage("初始化成功", "初始化成功"));
		reasonMap.put(ORDER_SUCCESS_MESSAGE, new PurchaseMessage("尊敬的用户，话费支付成功后将以短信的方式通知您","尊敬的用户，话费支付成功后将以短信的方式通知您"));
		reasonMap.put(ORDER_INPUT_INVALID, new PurchaseMessage(ORDER_FAILED_MESSAGE, ORDER_FAILED_MESSAGE));
		reasonMap.put(ERROR_1113, new PurchaseMessage(ORDER_FAILED_MESSAGE, ORDER_FAILED_MESSAGE));
		reasonMap.put(ERROR_1107, new PurchaseMessage(ORDER_FAILED_MESSAGE, ORDER_FAILED_MESSAGE));
		reasonMap.put(ERROR_1112, new PurchaseMessage(ORDER_FAILED_MESSAGE, ORDER_FAILED_MESSAGE));
		reasonMap.put(ERROR_1108, new PurchaseMessage(ORDER_FAILED_MESSAGE, ORDER_FAILED_MESSAGE));
		reasonMap.put(ERROR_1109, new PurchaseMessage(ORDER_FAILED_MESSAGE, ORDER_FAILED_MESSAGE));
		reasonMap.put(ERROR_1110, new PurchaseMessage(ORDER_FAILED_MESSAGE, ORDER_FAILED_MESSAGE));
		// Go by these pairings rather than the constant names: 1100 maps to
		// NON_CHINA_MOBILE_MESSAGE, 1101 to SYSTEM_INIT_FAILED_MESSAGE and 1102 to
		// NON_GSM_PHONE_MESSAGE.
		reasonMap.put(ORDER_FAILED, new PurchaseMessage(NON_CHINA_MOBILE_MESSAGE, NON_CHINA_MOBILE_MESSAGE));
		reasonMap.put(ORDER_CANCELLED, new PurchaseMessage(SYSTEM_INIT_FAILED_MESSAGE, SYSTEM_INIT_FAILED_MESSAGE));
		reasonMap.put(ORDER_PROCESSING, new PurchaseMessage(NON_GSM_PHONE_MESSAGE, NON_GSM_PHONE_MESSAGE));
		reasonMap.put(UNKNOWN_ERROR, new PurchaseMessage(ORDER_FAILED_MESSAGE, ORDER_FAILED_MESSAGE));
		reasonMap.put(ERROR_1200, new PurchaseMessage(ORDER_FAILED_MESSAGE, ORDER_FAILED_MESSAGE));
		
		// 1201
		reasonMap.put(ERROR_1201, new PurchaseMessage(ORDER_CANCELLED_MESSAGE, ORDER_CANCELLED_MESSAGE));
		// 1202 is never registered, so both lookups return UNDEFINED_ERROR_TEXT for it.
		reasonMap.put(ERROR_1203, new PurchaseMessage(ORDER_FAILED_MESSAGE, ORDER_FAILED_MESSAGE));
		reasonMap.put(ERROR_1204, new PurchaseMessage(UNTRUSTED_SOURCE_MESSAGE, UNTRUSTED_SOURCE_MESSAGE));
		reasonMap.put(ERROR_1205, new PurchaseMessage(UNTRUSTED_SOURCE_MESSAGE, UNTRUSTED_SOURCE_MESSAGE));
		reasonMap.put(ERROR_1206, new PurchaseMessage(UNTRUSTED_SOURCE_MESSAGE, UNTRUSTED_SOURCE_MESSAGE));
		
		reasonMap.put(ERROR_1207, new PurchaseMessage(ORDER_FAILED_MESSAGE, ORDER_FAILED_MESSAGE));
		reasonMap.put(UNDEFINED_ERROR, new PurchaseMessage(ORDER_FAILED_MESSAGE, ORDER_FAILED_MESSAGE));
		reasonMap.put(ERROR_1209, new PurchaseMessage(UNTRUSTED_SOURCE_MESSAGE, UNTRUSTED_SOURCE_MESSAGE));
		reasonMap.put(ERROR_1210, new PurchaseMessage(UNTRUSTED_SOURCE_MESSAGE, UNTRUSTED_SOURCE_MESSAGE));
		reasonMap.put(ERROR_1211, new PurchaseMessage(UNTRUSTED_SOURCE_MESSAGE, UNTRUSTED_SOURCE_MESSAGE));
		reasonMap.put(ERROR_1212, new PurchaseMessage(UNTRUSTED_SOURCE_MESSAGE, UNTRUSTED_SOURCE_MESSAGE));
		reasonMap.put(ERROR_1213, new PurchaseMessage(ORDER_FAILED_MESSAGE, ORDER_FAILED_MESSAGE));
		// 1214 and 1114 share ORDER_SUCCESS_TIMEOUT_MESSAGE, so the only difference in their text
		// is the appended number.
		reasonMap.put(ERROR_1214, new PurchaseMessage(ORDER_SUCCESS_TIMEOUT_MESSAGE, ORDER_SUCCESS_TIMEOUT_MESSAGE));
		
		//1103
		reasonMap.put(ORDER_TEST, new PurchaseMessage(ORDER_TEST_APP_MESSAGE, ORDER_TEST_APP_MESSAGE));
		
		//1104
		reasonMap.put(INIT_FAILED, new PurchaseMessage(INIT_FAILED_MESSAGE, INIT_FAILED_MESSAGE));
		reasonMap.put(ACTIVATION_FAILED, new PurchaseMessage(INIT_FAILED_MESSAGE, INIT_FAILED_MESSAGE));
		reasonMap.put(ORDER_INPUT_INVALID, new PurchaseMessage(INIT_FAILED_MESSAGE, INIT_FAILED_MESSAGE));
		reasonMap.put(ERROR_1107, new PurchaseMessage(INIT_FAILED_MESSAGE, INIT_FAILED_MESSAGE));
		reasonMap.put(ERROR_1108, new PurchaseMessage(INIT_FAILED_MESSAGE, INIT_FAILED_MESSAGE));
		reasonMap.put(ERROR_1109, new PurchaseMessage(INIT_FAILED_MESSAGE, INIT_FAILED_MESSAGE));
		reasonMap.put(ERROR_1110, new PurchaseMessage(ACTIVATION_FAILED_MESSAGE, ACTIVATION_FAILED_MESSAGE));
		reasonMap.put(ERROR_1111, new PurchaseMessage(INIT_FAILED_MESSAGE, INIT_FAILED_MESSAGE));
		reasonMap.put(ERROR_1112, new PurchaseMessage(INIT_FAILED_MESSAGE, INIT_FAILED_MESSAGE));
		reasonMap.put(ERROR_1113, new PurchaseMessage(INIT_FAILED_MESSAGE, INIT_FAILED_MESSAGE));
		reasonMap.put(ERROR_1114, new PurchaseMessage(ORDER_SUCCESS_TIMEOUT_MESSAGE, ORDER_SUCCESS_TIMEOUT_MESSAGE));
		
	}
	
}
