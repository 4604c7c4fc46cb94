// Stand-in for the China Mobile game billing SDK (cn.cmgame.billing.api), which no registry serves: it
// bills nothing. doBilling fails unless a test calls setPaid(true); results come on the main looper.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class GameInterface {

    public static final int BILLING_SUCCESS = 1;
    public static final int BILLING_FAILED = 2;
    public static final int BILLING_CANCELLED = 3;

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    public interface BillingCallback {
        void onBillingResult(int result, String feeCode);
    }

    private static boolean paid = false;
    private static boolean initialized = false;

    /** For tests only: whether later orders are paid. */
    public static void setPaid(boolean p) {
        paid = p;
    }

    /** Asks the player to confirm leaving the game. */
    public static void exit(Activity act, final GameExitCallback cb) {
        new AlertDialog.Builder(act).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cb.onConfirmExit();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cb.onCancelExit();
                    }
                }).show();
    }

    /** The SDK's own sound setting; this stand-in has no settings screen, so music stays on. */
    public static boolean isMusicEnabled() {
        return true;
    }

    public static void initializeApp(Activity act) {
        initialized = true;
    }

    public static void doBilling(Activity act, boolean confirm, boolean repeat, final String feeCode,
            String extra, final BillingCallback cb) {
        final int result = initialized && feeCode != null && paid ? BILLING_SUCCESS : BILLING_FAILED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onBillingResult(result, feeCode);
            }
        });
    }

    /** There is no game catalogue to show. */
    public static void viewMoreGames(Activity act) {
    }
}
