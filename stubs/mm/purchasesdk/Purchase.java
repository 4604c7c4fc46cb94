// Stand-in for the China Mobile MM purchase SDK (mm.purchasesdk), which no registry serves: it bills
// nothing. An order fails unless a test calls setPaid(true); results come on the main looper.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {

    public static final int INIT_OK = 100;
    public static final int ORDER_OK = 102;
    public static final int ORDER_FAILED = 103;

    private static Purchase instance = null;
    private static boolean paid = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String appId = null;
    private boolean initialized = false;

    public static Purchase getInstance() {
        if (instance == null) {
            instance = new Purchase();
        }
        return instance;
    }

    /** For tests only: whether later orders are paid. */
    public static void setPaid(boolean p) {
        paid = p;
    }

    public void setAppInfo(String appId, String appKey) {
        this.appId = appId;
    }

    public void init(Context context, final OnPurchaseListener listener) {
        initialized = appId != null;
        final int code = initialized ? INIT_OK : ORDER_FAILED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinish(code);
            }
        });
    }

    public void order(Context context, final String payCode, final OnPurchaseListener listener) {
        final int code = initialized && payCode != null && paid ? ORDER_OK : ORDER_FAILED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                HashMap info = new HashMap();
                info.put("Paycode", payCode);
                listener.onBillingFinish(code, info);
            }
        });
    }
}
