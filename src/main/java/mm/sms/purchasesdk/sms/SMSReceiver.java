/*
 * Handles the broadcast that reports whether an outgoing SMS was sent, and turns it into a result
 * code on a Message handed in beforehand. setPendingMessage must store that Message before the
 * broadcast arrives. onReceive then fills arg1 with a code chosen by SdkState.requestType and
 * sends the Message to its target. A static finished flag makes the receiver ignore broadcasts
 * while it is true.
 */
package mm.sms.purchasesdk.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.telephony.SmsManager;

import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.util.SdkLogger;
import mm.sms.purchasesdk.util.SdkState;
import mm.sms.purchasesdk.fingerprint.IdentifyApp;

public class SMSReceiver extends BroadcastReceiver {

	private final String tag = "SMSReceiver";

	/**
	 * onReceive acts only on this action. A broadcast with SMS_DELIVERED_ACTION passes through
	 * without effect.
	 */
	public static String SMS_SEND_ACTIOIN = "aspire.iap.SMS_SEND_ACTIOIN";

	public static String SMS_DELIVERED_ACTION = "aspire.iap.SMS_DELIVERED_ACTION";

	/**
	 * While true, onReceive returns at once. Nothing in this class changes it.
	 */
	public static Boolean finished = false;

	

	/**
	 * Static, so it is shared by all instances. It must be set through setPendingMessage before a
	 * send result arrives.
	 */
	private static Message pendingMessage;

	public static void setPendingMessage(Message msg) {

		pendingMessage = msg;

	}

	/**
	 * Request type 0 (restore) gives INIT_SUCCESS, 1000. Type 2 (order) gives
	 * ORDER_SUCCESS_MESSAGE, 1001. Any other type keeps -1.
	 */
	private static int getSendResultCode() {
		int ret = -1;
		switch (SdkState.requestType) {
		case 0:
			ret = PurchaseCode.INIT_SUCCESS;
			break;
		case 2:
			ret = PurchaseCode.ORDER_SUCCESS_MESSAGE;
			break;
		}

		return ret;
	}

	/**
	 * Type 0 gives ERROR_1110 and type 2 gives ERROR_1213. Other types give -1.
	 */
	private static int getDeliveryResultCode() {
		int ret = -1;
		switch (SdkState.requestType) {
		case 0:
			ret = PurchaseCode.ERROR_1110;
			break;
		case 2:
			ret = PurchaseCode.ERROR_1213;
			break;
		}
		return ret;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		SdkLogger.log("SMSReceiver", "is receiver finished：" + finished);
		if (finished) {
			return;
		}

		String action = intent.getAction();
		if (action.equals(SMS_SEND_ACTIOIN)) {
			try {

				// Only RESULT_OK and the generic failure are acted on. Other result codes, such as
				// no service or radio off, send nothing, so the pending message stays unsent.
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					ReceiverFlag.setFlag(true);

					// The sent SMS's address, body, key, signature and extra are saved only when
					// SdkState asks for it, and before the result is posted.
					if (SdkState.shouldSaveSms()) {
						IdentifyApp.saveSMS(SdkState.getSmsAddress(),  SdkState
								.getSmsBody(), SdkState
								.getSmsKey(),  SdkState
								.getSmsSignature() ,SdkState.getSmsExtra());
					}

					pendingMessage.arg1 = getSendResultCode();

					pendingMessage.sendToTarget();

					break;
				case (SmsManager.RESULT_ERROR_GENERIC_FAILURE):
					ReceiverFlag.setFlag(true);
					pendingMessage.arg1 = getDeliveryResultCode();;
					pendingMessage.sendToTarget();
					break;
				}

			} catch (Exception e) {
				// Any exception in the branch above is caught, for example a NullPointerException
				// when no pending message has been set. onReceive then returns normally and no
				// result is sent.
				e.getStackTrace();
			}
		}

	}
}
