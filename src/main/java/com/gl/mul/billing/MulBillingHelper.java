/*
 * Central registry behind MulBilling: it holds one billing object per type code, string-keyed
 * billing limits and a list of global pay listeners. billingInitMisc picks at most one carrier
 * type and one alipay type, creates and initializes their objects, and installs the default limits
 * and tracking listener. The per-method calls then look up the object by code and only log when it
 * is absent. detectBillingType chains the limits to rewrite a chosen type.
 */
package com.gl.mul.billing;

import android.app.Activity;

import com.gl.billing.tools.CommonTools;
import com.gl.billing.tools.Config;
import com.gl.billing.tracking.PayListenerForTracking;
import com.gl.gamebilling.ExitListener;
import com.gl.gamebilling.GLBillingInterface;
import com.gl.gamebilling.LogoListener;
import com.gl.gamebilling.OrderInfo;
import com.gl.gamebilling.PayListener;
import com.gl.gamebilling.PayResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MulBillingHelper {

    public static final String TAG = "GLBI";
    /**
     * Raw list called in insertion order; a listener added twice is called twice.
     */
    private static ArrayList billingListeners = new ArrayList();
    /**
     * Keys are boxed int type codes; putting the same code again replaces the earlier object.
     */
    private static Map billingInstances = new HashMap();// 计费方式类的实例
    /**
     * A HashMap, so the order in which detectBillingType applies the limits is not fixed.
     */
    private static Map billingTypeLimits = new HashMap();
    private static boolean useBillingLimit = false; // 为true时忽略计费方式的限制,即billingTypeLimits不起用.
    private static boolean thirdpartValid = true; // 第三方计费是否有效

    /**
     * 添加支付监听器
     */
    public static void addBillingPayListener(PayListener listener) {
        billingListeners.add(listener);
    }

    /**
     * onAdded runs before storing; reusing a key replaces the old limit without calling its
     * onRemoved.
     */
    public static void addBillingTypeLimit(String key, BillingTypeLimit value) {
        value.onAdded();
        billingTypeLimits.put(key, value);
    }

    /**
     * 统一初始化各第三方计费SDK，调用此函数前需要先调用Config的逻辑
     * @param atvt 上下文activity
     */
    public static void billingInitMisc(Activity atvt) {
        Config config = Config.getInstance();
        // Same SIM rules as AutoBillingTypeSelector.determineBillingType, but the channel is not
        // consulted.
        int type = 0, SIMType = CommonTools.getSimCardType(atvt);
        // 通过SIM来决定计费
        if (SIMType == 1) {
            if (config.getJscmcc() != 0) {
                type = 11; // JSCMCC
            } else if (config.getCmccmm() != 0) {
                type = 12; // CMCCMM
            }
        } else if (SIMType == 2) {
            if (config.getShunicom() != 0) {
                type = 13; // SHUNICOM
            } else if (config.getBjunicom() != 0) {
                type = 14; // BJUNICOM
            }
        } else if (SIMType == 3) {
            if (config.getTelecom() != 0) {
                type = 19; // CHINATELECOM
            }
        }

        // 如果通过SIM卡类型判断不出来，查看是否设定运营商
        if (type == 0) {
            // 看有没有使用JSCMCC计费
            if (config.getJscmcc() == 0) {
                // With JSCMCC off, the first enabled of CMCCMM, SHUNICOM, BJUNICOM and TELECOM is
                // taken, with no version check, unlike the selector.
                if (config.getCmccmm() != 0) {
                    type = 12;
                } else if (config.getShunicom() != 0) {
                    type = 13;
                } else if (config.getBjunicom() != 0) {
                    type = 14;
                } else if (config.getTelecom() != 0) {
                    type = 19;
                }
            } else {
                type = 11;
            }
        }

        // Only code 12 produces an object; for other codes instanceBillingObject stores nothing
        // and initializeApp just logs, e.g. type 11 leaves no instance.
        if (type != 0) {
            instanceBillingObject(type);
            initializeApp(atvt, type);
        }

        // 看有没有使用支付宝计费
        if (config.getGlAlipay() != 0) {
            // GL alipay wins when both flags are on; detectBillingType's fallback prefers Qihoo
            // instead.
            instanceBillingObject(17); // ALIPAY
            initializeApp(atvt, 17);
        } else if (config.getQihooAlipay() != 0) {
            instanceBillingObject(18); // QIHOOALIPAY
            initializeApp(atvt,
                    18);
        }

        // Runs on every call, so a second call re-adds the limits, replacing them without
        // onRemoved, and adds another tracking listener; MulBilling.init guards against a second
        // call.
        MulBillingHelper.addBillingTypeLimit("BTLSMSSGS", new SmsLimit());
        MulBillingHelper.addBillingTypeLimit("BTLPCOUNT", new PayCountLimit());
        MulBillingHelper.addBillingPayListener(new PayListenerForTracking());
    }

    public static void callBillingPayAllCancelListener() {
        for (int i = 0; i < billingListeners.size(); ++i) {
            PayListener listener = (PayListener) billingListeners.get(i);
            listener.onCancel();
        }
    }

    public static void callBillingPayAllFailListener(PayResult result) {
        for (int i = 0; i < billingListeners.size(); ++i) {
            PayListener listener = (PayListener) billingListeners.get(i);
            listener.onFail(result);
        }
    }

    public static void callBillingPayAllSuccessListener(PayResult result, OrderInfo orderInfo) {
        for (int i = 0; i < billingListeners.size(); ++i) {
            PayListener listener = (PayListener) billingListeners.get(i);
            listener.onSuccess(result, orderInfo);
        }
    }

    public static void delBillingPayListener(PayListener listener) {
        billingListeners.remove(listener);
    }

    /**
     * The limits apply only when they are not switched off, a type was chosen, it is not already
     * an alipay code, and some alipay flag is on. Each limit filters the previous limit's output,
     * so the final code is the last one's result.
     */
    public static int detectBillingType(int billingType) {

        Config config = Config.getInstance();

        // 17: ALIPAY, 18: QIHOOALIPAY
        if (!useBillingLimit
         && !(billingType == 18
           || billingType == 17)
         && (config.getGlAlipay() != 0 || config.getQihooAlipay() != 0)
         && billingType != 0) {

            Iterator it = billingTypeLimits.keySet().iterator();
            while (it.hasNext()) {

                String key = (String) it.next();
                BillingTypeLimit btl = (BillingTypeLimit) billingTypeLimits.get(key);
                int type = btl.filter(billingType);

                billingType = type;
            }
            // 转入第三方计费
            if (billingType == 50) {
                if (config.getQihooAlipay() != 0) {
                    // 走360支付宝代付
                    billingType = 18;
                } else if (config.getGlAlipay() != 0) {
                    // 走支付宝代付
                    billingType = 17;
                }
            }
        }
        return billingType;
    }

    public static void exitGame(Activity atvt, ExitListener listener,
            int billMethod) {
        // onExit is called only when an instance exists; otherwise the miss is logged and the
        // listener is not called.
        GLBillingInterface instance =
                (GLBillingInterface)billingInstances.get(billMethod);
        if (instance != null) {
            if (listener != null) {
                listener.onExit();
            }
        } else {
            CommonTools.showMesssageByLog(TAG,
                    "MulBillingHelper.exitGame: can't find billingType=" + billMethod
                    + " instance!");
        }
    }

    public static String getData(int billMethod, String strKey) {
        GLBillingInterface instance =
                (GLBillingInterface)billingInstances.get(billMethod);
        if (instance != null) {
            // getData is static on GLBillingInterface, so this call binds there at compile time.
            return instance.getData();
        } else { // 没有这个计费方式的实例时报错
            CommonTools.showMesssageByLog(TAG,
                    "MulBillingHelper.getData: can't find billingType=" + billMethod
                    + " instance!");
        }

        // Null only when no instance is registered.
        return null;
    }

    public static void initializeApp(Activity atvt, int billMethod) {
        GLBillingInterface instance =
                (GLBillingInterface)billingInstances.get(billMethod);
        if (instance != null) {
            // For CmibBilling this creates and configures the Purchase and starts the SDK.
            instance.initialize(atvt);
        } else {
            CommonTools.showMesssageByLog(TAG,
                    "MulBillingHelper.initializeApp: can't find billingType="
                            + billMethod + " instance!");
        }
    }

    /**
     * True only when an object was created, which InstanceBillingObject does only for code 12.
     */
    public static boolean instanceBillingObject(int billingType) {
        boolean returned = false;
        GLBillingInterface instance = InstanceBillingObject.instance(billingType);
        if (instance != null) {
            billingInstances.put(billingType, instance);
            returned = true;
        }
        return returned;
    }

    public static boolean isThirdpartBilingValid() {
        return thirdpartValid;
    }

    public static void onPause(Activity atvt) {
        // Visits every registered instance; the hooks are static, so each call reaches
        // GLBillingInterface's body.
        Iterator it = billingInstances.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            ((GLBillingInterface)entry.getValue()).onPause();
        }
    }

    public static void onResume(Activity atvt) {
        Iterator it = billingInstances.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            ((GLBillingInterface)entry.getValue()).onResume();
        }
    }

    public static void pay(Activity atvt, String itemCode, PayListener listener,
            int billMethod) {

        GLBillingInterface instance =
                (GLBillingInterface)billingInstances.get(billMethod);
        if (instance != null) {
            // CmibBilling keeps this listener and reports the order's outcome to it later.
            instance.pay(atvt, itemCode, listener);
        } else {
            CommonTools.showMesssageByLog(TAG, "MulBillingHelper.pay: can't find billingType=" + billMethod + " instance!");
        }
    }

    public static void putData(int billMethod, String key, String value) {
        GLBillingInterface instance =
                (GLBillingInterface) billingInstances.get(billMethod);
        if (instance != null) {
            instance.putData();
        } else { // 没有这个计费方式的实例时报错
            CommonTools.showMesssageByLog(TAG, "MulBillingHelper.putData: can't find billingType=" + billMethod + " instance!");
        }
    }

    public static void removeBillingTypeLimit(String key) {
        // An unknown key does nothing; otherwise onRemoved runs before the entry is dropped.
        BillingTypeLimit btl = (BillingTypeLimit) billingTypeLimits.get(key);
        if (null != btl) {
            btl.onRemoved();
            billingTypeLimits.remove(key);
        }
    }

    /**
     * 设置第三方计费是否有效
     */
    public static void setThirdpartBilingValid(boolean enable) {
        thirdpartValid = enable;
    }

    public static void setUseBillingLimit(boolean use) {
        useBillingLimit = use;
    }

    /**
     * Hands the listener to the instance, which shows its logo if it has one.
     */
    public static void showLogo(Activity atvt, LogoListener listener,
            int billMethod) {
        GLBillingInterface instance =
                (GLBillingInterface) billingInstances.get(billMethod);
        if (instance == null) { // 没有这个计费方式的实例时报错
            CommonTools.showMesssageByLog(TAG, "MulBillingHelper.showLogo: can't find billingType=" + billMethod + " instance!");
        } else {
            // CmibBilling ignores the callback, so for it the listener is never called.
            instance.setLogoCallback(listener);
        }
    }

    public static void showMoreGame(Activity atvt, int billMethod) {
        GLBillingInterface instance =
                (GLBillingInterface) billingInstances.get(billMethod);
        if (instance != null) {
            // showMoreGame is static, so this reaches GLBillingInterface's body.
            instance.showMoreGame();
        } else { // 没有这个计费方式的实例时报错
            CommonTools.showMesssageByLog(TAG,
                    "MulBillingHelper.showMoreGame: can't find billingType="
                            + billMethod + " instance!");
        }
    }
}
