/*
 * Wraps the MM purchase SDK as a billing method. The first call to initialize or pay builds and
 * configures the Purchase and its CmibPurchaseListener. pay then stores the caller's PayListener,
 * and that listener reads it when the SDK reports the order's outcome.
 */
package com.gl.gamebilling.cmib;

import android.app.Activity;

import com.gl.billing.tools.CommonTools;
import com.gl.billing.tools.Config;
import com.gl.gamebilling.GLBillingInterface;
import com.gl.gamebilling.LogoListener;
import com.gl.gamebilling.PayListener;
import com.gl.mul.billing.MulBilling;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * CMIB计费类
 */
public final class CmibBilling extends GLBillingInterface {

    Purchase purchase = null;
    OnPurchaseListener listener = null;
    PayListener payListener = null;

    /**
     * Lazy setup: the Purchase and the SDK listener are created together on the first call only,
     * so later calls reuse them and never reread the app id or key.
     */
    private Purchase getPurchase(Activity atvt) {
        if (purchase == null) {
            purchase = Purchase.getInstance();

            Config config = Config.getInstance();
            String APPID = config.getValue("cmib_appid");
            String APPKEY = config.getValue("cmib_appkey");
            if (MulBilling.verbos) {
                CommonTools.showVerbosByDialog(atvt, "CMIB.initializeApp tip", "APPID: " + APPID + " APPKEY: " + APPKEY);
            }
            purchase.setAppInfo(APPID, APPKEY);

            listener = new CmibPurchaseListener(this);
        }

        return purchase;
    }

    /**
     * @see com.gl.gamebilling.GLBillingInterface#initialize(android.app.Activity)
     */
    @Override
    public final void initialize(Activity atvt) {
        getPurchase(atvt).init(atvt, listener);
    }

    /**
     * @see com.gl.gamebilling.GLBillingInterface#pay(android.app.Activity,
     *      java.lang.String,
     *      com.gl.gamebilling.PayListener)
     */
    @Override
    public final void pay(Activity atvt, String itemCode,
            PayListener listener) {

        // Only the latest pay call's listener is kept; an earlier order still pending reports to
        // the new one.
        payListener = listener;

        Config config = Config.getInstance();
        // Fee codes are configured per item, e.g. itemCode "gold" reads the key
        // "gold_cmibfeecode".
        String feeCode = config.getValue(itemCode + "_cmibfeecode");
        if (MulBilling.verbos) {
            CommonTools.showVerbosByDialog(atvt, "cmib.pay tip", "feeCode: " + feeCode);
        }
        // this.listener is the SDK listener field, not the PayListener parameter of the same name.
        getPurchase(atvt).order(atvt, feeCode, this.listener);
    }

    /**
     * @see com.gl.gamebilling.GLBillingInterface#setLogoCallback(com.gl.gamebilling.LogoListener)
     */
    @Override
    public final void setLogoCallback(LogoListener callback) {
        // 这个计费方式没有logo显示
    }
}
