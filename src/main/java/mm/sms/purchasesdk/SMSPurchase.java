/*
 * Entry point for SMS-based purchase and restore requests, used as a lazily built singleton. The
 * constructor starts a task thread and a response HandlerThread and links them. Each request is
 * then a PurchaseRequest carrying the listener and both handlers, posted with what 0 to the task
 * handler. The public calls validate their arguments, claim the request slot in SdkState and store
 * per-request data there. If the network check fails, they report that status straight to the
 * request instead of posting. setAppInfo is a separate static step that stores the app
 * credentials.
 */
package mm.sms.purchasesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import lombok.SneakyThrows;
import mm.sms.purchasesdk.util.SdkLogger;
import mm.sms.purchasesdk.util.SdkState;
import mm.sms.purchasesdk.sms.SMSReceiver;
import mm.sms.purchasesdk.ui.PurchaseDialog;

public class SMSPurchase {
	private static SMSPurchase instance;

	public static final String TAG = SMSPurchase.class.getSimpleName();

	private SMSReceiver smsReceiver = null;

	/**
	 * Started in the constructor. Its handler receives the request messages posted by placeOrder()
	 * and restoreOrder().
	 */
	private TaskThread taskThread = new TaskThread("purchase-task");

	private HandlerThread responseThread;

	Handler taskHandler;

	Handler responseHandler;
	
	private SMSPurchase() {
	
		// Order matters here. The task thread is started and prepare() is called before its
		// handler is read. The response handler is built on responseThread's looper only after
		// that thread has started, because HandlerThread.getLooper() returns null for a thread
		// that has not started.
		taskThread.start();
		taskThread.prepare();

		responseThread = new HandlerThread("Response-thread");
		responseThread.start();

		smsReceiver = new SMSReceiver();

		responseHandler = new ResponseHandler(SMSPurchase.this,
				responseThread.getLooper());
		taskThread.setResponseHandler(responseHandler);
		taskHandler = taskThread.getHandler();

	}

	@SneakyThrows
	private void placeOrder(Context context, String paycode, int order_mode,
			OnPurchaseListener listener, String clientData) {
		SdkLogger.log(SMSPurchase.TAG, "enter order ");

		if (context == null || !(context instanceof Activity)) {
			throw new Exception(
					"Context Object is null or Context Object is not instance of Activity");
		}

		if (listener == null) {
			throw new Exception("OnPurchaseListener Object is null");
		}

		if (paycode == null || paycode.trim().length() == 0) {
			throw new Exception("Paycode is null");
		}

		// Client data is measured after trimming and may be at most 16 characters: 16 is accepted
		// and 17 throws. The message reports the untrimmed length.
		if (clientData != null && clientData.trim().length() > 16) {
			throw new Exception(
					"UserData Error! UserData's length must be greater than 16.You have input "
							+ clientData.length() + " bytes");
		}

		// Null client data is stored as an empty string, so readers of the SdkState user data get
		// a non-null value.
		if (clientData == null) {
			SdkState.setUserData("");
		} else {
			SdkState.setUserData(clientData);
		}

		// Type 2 marks an order. SMSReceiver maps it to ORDER_SUCCESS_MESSAGE when the SMS is sent
		// and to ERROR_1213 on a generic send failure. A false return throws before the context
		// and paycode are stored.
		if (!SdkState.startRequest(2)) {
			throw new Exception("Another request is processing");
		}
		SdkLogger.log(SMSPurchase.TAG, "enter order 1");

		SdkState.setContext(context);
		SdkState.setPaycode(paycode);
		SdkState.setOrderMode(order_mode);
		
		PurchaseDialog.getInstance().reset();
		
		PurchaseRequest request = new PurchaseRequest(listener, taskHandler, responseHandler);

		if (smsReceiver == null) {
			smsReceiver = new SMSReceiver();
		}

		SdkState.reset();

		// A nonzero status goes straight to onOrderResult on the calling thread and nothing is
		// posted, so a session id is created only when the check passes.
		int networkStatus = NetworkChecker.check(context);
		if (networkStatus != 0) {
			request.onOrderResult(networkStatus, null);
		} else {
			SdkState.setSessionId(SdkState.createSessionId());

			// The request travels as message.obj with what 0. The task thread handles it on its
			// own thread, so this method returns before the purchase finishes.
			Message message = taskHandler.obtainMessage();
			message.what = 0;
			message.obj = request;
			message.sendToTarget();

			SdkLogger.log(SMSPurchase.TAG, "leave order ");
		}
	}

	
	private void placeOrderWithData(Context context, String pcode,
			OnPurchaseListener purchase_listener, String data) {
		// Same path as order(), with mode 1, but passes the given data on as client data.
		placeOrder(context, pcode, 1,
				purchase_listener, data);
	}

	public static String getDescription(int returnCode) {
		return PurchaseCode.getDescription(returnCode);
	}

	public static SMSPurchase getInstance() {
		// The first call builds the instance, which starts both threads; each later call returns
		// that same instance.
		if (instance == null) {
			instance = new SMSPurchase();
		}

		return instance;
	}

	/**
	 * 获取交易返回码对应原因
	 * 
	 * @return 相应返回码的原因
	 */
	public static String getReason(int returnCode) {
		return PurchaseCode.getReason(returnCode);
	}

	@SneakyThrows
	public static void setAppInfo(String appId, String appKey) {
		// Null or blank values throw before SdkLogger.init runs, so nothing is stored. Accepted
		// values are trimmed before being kept.
		if (appId == null || appKey == null || appId.trim().length() == 0
				|| appKey.trim().length() == 0) {
			throw new Exception("invalid app parameter, pls check it");
		}
        
		//初始化
		SdkLogger.init();
		SdkState.setAppInfo(appId.trim(), appKey.trim());

	}

	/**
	 * 购买方法
	 * @param context 显示记费点Activity
	 * @param paycode 库存编号
	 */
	public final void order(Context context, String paycode,
			OnPurchaseListener purchase_listener) {
		
		// Passes mode 1 and null client data, so the stored user data becomes an empty string.
		placeOrder(context, paycode, 1,
				purchase_listener, null);
	}

	/**
	 * 恢复购买方法
	 * @param context 显示记费点Activity
	 */
	@SneakyThrows
	public final void restoreOrder(Context context,
			OnPurchaseListener purchase_listener) {

		if (context == null || !(context instanceof Activity)) {
			throw new Exception(
					"Context Object is null or Context Object is not instance of Activity");
		}

		if (purchase_listener == null) {
			throw new Exception("OnPurchaseListener Object is null");
		}
		// Type 0 marks a restore. SMSReceiver maps it to INIT_SUCCESS when the SMS is sent and to
		// ERROR_1110 on a generic failure. No paycode, mode or session id is set on this path.
		if (!SdkState.startRequest(0)) {
			// Another request is processing, please process later
			throw new Exception("Another request is processing");
		}

		SdkState.setContext(context);
		
		PurchaseRequest request = new PurchaseRequest(purchase_listener, taskHandler, responseHandler);

		if (smsReceiver == null) {
			smsReceiver = new SMSReceiver();
		}

		SdkState.reset();

		int networkStatus = NetworkChecker.check(context);
		if (networkStatus != 0) {
			// A failed network check is reported through onInitResult rather than onOrderResult,
			// matching the restore request type.
			request.onInitResult(networkStatus);
		} else {
			Message message = taskHandler.obtainMessage();
			message.what = 0;
			message.obj = request;
			message.sendToTarget();

		}
	}

}
