/*
 * Static entry point for games. init runs once, validating the carrier flags, setting up the
 * billing SDKs and creating the type selector and pay manager. doBilling then records the listener
 * and item on the pay manager and runs PaymentRunnable on the UI thread. checkResultAsync and
 * checkResultSync query the result checker registered for an order's billing type. All state lives
 * in static fields shared by every caller.
 */
package com.gl.mul.billing;

import android.app.Activity;
import android.os.Handler;

import com.gl.billing.tools.CommonTools;
import com.gl.billing.tools.Config;
import com.gl.gamebilling.ExitListener;
import com.gl.gamebilling.LogoListener;
import com.gl.gamebilling.OrderInfo;
import com.gl.gamebilling.PayListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 多计费网关.
 * 负责统一初始化，选择计费方式，屏蔽实际计费方式，等.
 */
public class MulBilling {

    private static boolean alipayUnlocked = false;

    /**
     * Built on first use by getCheckResultMap; keys are the type codes 17 and 18, values are
     * ResultChecker objects.
     */
    private static Map checkResultMap = null;

    static BillingTypeSelector billingTypeSelector = null;
    static PayManager payManager = null;
    private static com.gl.billing.tools.Profile profile =
            new com.gl.billing.tools.DefaultProfile();
    public static Activity currentActivity;
    public static boolean verbos = false; // 设定是否显示详细信息
    private static boolean initialized = false;
    /**
     * Set true before a check thread starts; while it is true, checkResultAsync does nothing.
     */
    static boolean checkingResult = false;
    static Handler resultHandler = null;

    /**
     * Set by the first showLogo call whatever its channel, so later calls return false.
     */
    private static boolean logoShown = false;

    /**
     * If any exclusive pair of flags is both on, only the first such conflict is shown and
     * billingInitMisc is skipped, leaving no billing instance registered.
     */
    private static void _initializeBillingSDK(Activity atvt) {
        Config config = Config.getInstance();
        if (config.getJscmcc() != 0 && config.getCmccmm() != 0) {
            CommonTools.showMessageByDialog(atvt, "ERROR", "Use both JSCMCC and CMCCMM!");
        }
        else if (config.getShunicom() != 0 && config.getBjunicom() != 0) {
            CommonTools.showMessageByDialog(atvt, "ERROR", "Use both SHUNOICOM and BJUNICOM!");
        }
        else if (config.getGlAlipay() != 0 && config.getQihooAlipay() != 0) {
            CommonTools.showMessageByDialog(atvt, "ERROR", "Use both glalipay and qihooalipay!");
        }
        else {
            MulBillingHelper.billingInitMisc(atvt);
        }
    }

    /**
     * 异步查询支付结果
     * @param orderInfo 定单信息
     * @param listener 支付结果回调
     */
    public static void checkResultAsync(Activity atvt, OrderInfo orderInfo, boolean skip, PayListener listener) {
        // While a check is running, further calls start no new task.
        if (!checkingResult) {
            // The int type is boxed to match the Integer keys; with no checker nothing runs and
            // the listener is never called.
            com.gl.billing.check.result.ResultChecker billingChecker =
                    (com.gl.billing.check.result.ResultChecker) getCheckResultMap().get(orderInfo.billingType);
            if (null != billingChecker) {
                checkingResult = true;
                resultHandler = new PayResultHandler(orderInfo, listener);
                new Thread(new CheckResultTask(billingChecker, orderInfo, skip)).start();
            }
        }
    }

    public static boolean checkResultSync(OrderInfo orderInfo, boolean skip) {
        com.gl.billing.check.result.ResultChecker billingChecker =
                (com.gl.billing.check.result.ResultChecker) getCheckResultMap().get(orderInfo.billingType);
        // Runs on the calling thread and reports false when the type has no checker.
        return null == billingChecker ? false : billingChecker.check(orderInfo, skip);
    }

    public static void doBilling(Activity atvt, final String packageName, final String itemCode, final String paycode,
            final PayListener listener) {
        currentActivity = atvt;

        // payManager exists only after init, so init must be called first.
        payManager.payListener = listener;
        payManager.payItemInfo = new PayItemInfo(packageName, itemCode, paycode);
        // The payment itself runs on atvt's UI thread, after this method returns.
        atvt.runOnUiThread(new PaymentRunnable());
    }

    public static void exitGame(Activity atvt, ExitListener listener) {
        Config config = Config.getInstance();
        // Only the JSCMCC channel "59" with its flag on is routed to the helper, which calls
        // onExit only if a type-11 instance is registered; every other case exits at once.
        if (config.getJscmcc() != 0 && config.getChannel().equals("59")) {
            MulBillingHelper.exitGame(atvt, listener, 11); // JSCMCC
        } else {
            if (listener != null) {
                listener.onExit();
            }
        }
    }

    public static boolean getAlipayIsUnlock() {
        return alipayUnlocked;
    }

    /**
     * Reads the alipay flags once; later config changes are not reflected.
     */
    public static Map getCheckResultMap() {
        if (null == checkResultMap) {
            Config config = Config.getInstance();
            checkResultMap = new HashMap();
            if (config.getGlAlipay() != 0) {
                checkResultMap.put(17, // ALIPAY
                        new com.gl.billing.check.result.GlAlipayResultChecker());
            }

            if (config.getQihooAlipay() != 0) {
                checkResultMap.put(18, // QIHOOALIPAY
                        new com.gl.billing.check.result.QihooAlipayResultChecker());
            }
        }

        return checkResultMap;
    }

    public static String getData(int billMethod, String strKey) {
        return MulBillingHelper.getData(billMethod, strKey);
    }

    public static PayItemInfo getPayItemInfo() {
        return payManager.payItemInfo;
    }

    public static com.gl.billing.tools.Profile getProfile() {
        return profile;
    }

    public static void init(Activity atvt, String appid, String appkey) {

        // A second call returns at once, ignoring its appid, appkey and activity.
        if (initialized) {
            return;
        }
        initialized = true;

        currentActivity = atvt;

        // Save the app information.
        Config.getInstance().init(atvt, appid, appkey);

        // Initialize all selected billing method.
        _initializeBillingSDK(atvt);

        // Replaces any selector set before init.
        billingTypeSelector = new AutoBillingTypeSelector();
        payManager = new PayManager();
    }

    public static void onPause(Activity atvt) {
        MulBillingHelper.onPause(atvt);
    }

    public static void onResume(Activity atvt) {
        MulBillingHelper.onResume(atvt);
    }

    public static void putData(int billMethod, String key, String value) {
        MulBillingHelper.putData(billMethod, key, value);
    }

    public static void setAlipayIsUnlock(boolean unlocked) {
        alipayUnlocked = unlocked;
    }

    public static void setBillingTypeSelector(BillingTypeSelector selector) {
        billingTypeSelector = selector;
    }

    public static void setProfile(com.gl.billing.tools.Profile p) {
        profile = p;
    }

    public static void setThirdpartBilingValid(boolean enable) {
        MulBillingHelper.setThirdpartBilingValid(enable);
    }

    /**
     * 设定是否显示详细信息
     */
    public static void setVerbos(boolean bOpen) {
        MulBilling.verbos = bOpen;
    }

    public static boolean showLogo(Activity atvt, LogoListener listener) {

        // Only the first call can return true.
        if (logoShown) {
            return false;
        }
        boolean shown = true;
        logoShown = true;

        Config config = Config.getInstance();
        String carrierName = config.getChannel();

        // Channels "118" and "58" have no logo branch, so they return false.
        if (carrierName.equals("59")) {
            MulBillingHelper.showLogo(atvt, listener,
                    11); // JSCMCC
        }
        else if (carrierName.equals("114")) {
            MulBillingHelper.showLogo(atvt, listener,
                    12); // CMCCMM
        }
        else if (carrierName.equals("90")) {
            MulBillingHelper.showLogo(atvt, listener,
                    19); // CHINATELECOM
        }
        else {
            shown = false;
        }

        return shown;
    }

    public static void showMoreGames(Activity atvt) {

        Config config = Config.getInstance();
        String carrierName = config.getChannel();

        // Other channels do nothing.
        if (carrierName.equals("59")) {
            MulBillingHelper.showMoreGame(atvt, 11); // JSCMCC
        }
        else if (carrierName.equals("90")) {
            MulBillingHelper.showMoreGame(atvt, 19); // CHINATELECOM
        }
    }

    public static void useListBillingTypeSelector() {
        // Overrides any selector, including one set by setBillingTypeSelector.
        billingTypeSelector = new ListBillingTypeSelector();
    }
}
