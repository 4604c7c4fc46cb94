/*
 * Chooses the billing type code for a payment. determineBillingType tries the configured channel,
 * then the SIM card type, then the enabled carrier flags, then the two alipay flags, and shows a
 * tip listing usable SIM kinds when all fail. selectBillingType then lets the billing limits
 * rewrite the code and hands it to the callback.
 */
package com.gl.mul.billing;

import android.app.Activity;

import com.gl.billing.tools.CommonTools;
import com.gl.billing.tools.Config;

/**
 * Select billing type automatically.
 */
public class AutoBillingTypeSelector implements BillingTypeSelector {

    private BillingTypeCallback callback = null;

    /**
     * Returns 0 when no step finds a type; each later step runs only while the type is still 0.
     */
    static int determineBillingType() {
        int type = getOperatorsType();

        Activity atvt = MulBilling.currentActivity;
        Config config = Config.getInstance();
        // 没有设定运营商时，通过SIM卡类型判断
        if (type == 0) {

            // Each SIM type checks only its own carrier flags and the first enabled one wins, e.g.
            // with both JSCMCC and CMCCMM on, SIM type 1 yields 11.
            int simCardType = CommonTools.getSimCardType(atvt);
            if (simCardType == 1) {
                if (config.getJscmcc() != 0) {
                    type = 11; // JSCMCC
                } else if (config.getCmccmm() != 0) {
                    type = 12; // CMCCMM
                }
            } else if (simCardType == 2) {
                if (config.getShunicom() != 0) {
                    type = 13; // SHUNICOM
                } else if (config.getBjunicom() != 0) {
                    type = 14; // BJUNICOM
                }
            } else if (simCardType == 3) {
                if (config.getTelecom() != 0) {
                    type = 19; // CHINATELECOM
                }
            }
        }
        // Ignoring the SIM, JSCMCC is taken first; CMCCMM only if the version's first character is
        // a digit of 2 or more, e.g. "2.1" gives 12 and "1.9" leaves 0. A version that is empty or
        // starts with a non-digit throws here.
        if (type == 0) {
            // 看有没有使用JSCMCC计费
            if (config.getJscmcc() == 0) {
                // 看有没有使用CMCCMM计费
                if (config.getCmccmm() != 0) {
                    String versionText = config.getVersion();
                    int version = Integer.parseInt(versionText.substring(0, 1));
                    if (version >= 2) {
                        type = 12;
                    }
                }
            } else {
                type = 11;
            }
        }
        if (type == 0) {
            // 看有没有使用支付宝
            if (config.getGlAlipay() != 0) {
                type = 17; // ALIPAY
            }
            else if (config.getQihooAlipay() != 0) {
                type = 18; // QIHOOALIPAY
            }
        }
        // The tip joins the enabled SIM kinds with "/", e.g. with CMCC and telecom flags on it
        // reads begin text + jscmcc_sim_card text + "/" + telecom_sim_card text + end text; with
        // no carrier flag on, nothing is shown.
        if (type == 0) {
            // 设备没有支持的运营商
            String notSuport = CommonTools.getStringFromRes(atvt, "jlbilling_note_begin");
            String notSuportEnd = CommonTools.getStringFromRes(atvt, "jlbilling_note_end");
            String item = "";
            if (config.getJscmcc() != 0 || config.getCmccmm() != 0) {
                item = CommonTools.getStringFromRes(atvt, "jscmcc_sim_card");
            }
            if (config.getBjunicom() != 0 || config.getShunicom() != 0) {
                if (!item.isEmpty()) {
                    item += "/";
                }
                item += CommonTools.getStringFromRes(atvt, "unicom_sim_card");
            }
            if (config.getTelecom() != 0) {
                if (!item.isEmpty()) {
                    item += "/";
                }
                item += CommonTools.getStringFromRes(atvt, "telecom_sim_card");
            }
            if (!item.isEmpty()) {
                CommonTools.showMessageByTip(atvt, notSuport + item + notSuportEnd);
            }
        }
        return type;
    }

    /**
     * @see com.gl.mul.billing.BillingTypeSelector#selectBillingType(com.gl.mul.billing.BillingTypeCallback)
     */
    @Override
    public final int selectBillingType(BillingTypeCallback cb) {
        // cb is called without a null check, so it must be non-null.
        callback = cb;

        int billingType = determineBillingType();
        billingType = MulBillingHelper.detectBillingType(billingType);

        if (MulBilling.verbos) {
            CommonTools.showVerbosByDialog(MulBilling.currentActivity, "selectBillingType tip", "type: " + billingType);
        }

        callback.onBillingTypeSelected(billingType);

        // The chosen type reaches the caller only through the callback; the return is always 0.
        return 0;
    }

    /**
     * Any channel not listed yields 0; getChannel must not return null, since equals is called on
     * it.
     */
    static public int getOperatorsType() {
        String opts = Config.getInstance().getChannel();
        int type = 0;

        if (opts.equals("59")) {
            type =  11; // JSCMCC
        } else if (opts.equals("114")) {
            type =  12; // CMCCMM
        } else if (opts.equals("118")) {
            type =  14; // BJUNICOM
        } else if (opts.equals("58")) {
            type =  13; // SHUNICOM
        } else if (opts.equals("90")) {
            type =  19; // CHINATELECOM
        }

        return type;
    }
}
