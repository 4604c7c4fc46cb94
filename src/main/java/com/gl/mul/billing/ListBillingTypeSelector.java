/*
 * Builds a dialog listing the billing types switched on in Config and passes the one the player
 * taps to the callback. The three arrays run in parallel, so types, switches and label names must
 * stay in the same order. The return value is always 0; the real answer comes later through
 * onBillingTypeSelected.
 */
package com.gl.mul.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.gl.billing.tools.CommonTools;
import com.gl.billing.tools.Config;

import java.util.ArrayList;

/**
 * Lets the player pick one of the enabled billing types from a list.
 */
public class ListBillingTypeSelector implements BillingTypeSelector {

    @Override
    public final int selectBillingType(final BillingTypeCallback cb) {
        Activity atvt = MulBilling.currentActivity;
        Config config = Config.getInstance();
        int[] types = {11, 12, 13, 14, 19, 17, 18};
        int[] enabled = {config.getJscmcc(), config.getCmccmm(), config.getShunicom(),
                config.getBjunicom(), config.getTelecom(), config.getGlAlipay(), config.getQihooAlipay()};
        String[] names = {"jscmcc_sim_card", "jscmcc_sim_card", "unicom_sim_card",
                "unicom_sim_card", "telecom_sim_card", "alipay_name", "alipay_name"};
        // listed holds the shown types in dialog order, so the tapped index maps straight back.
        // With only cmccmm and glalipay on, listed is [12, 17], and tapping the second row gives
        // 17.
        final ArrayList listed = new ArrayList();
        ArrayList labels = new ArrayList();
        for (int i = 0; i < types.length; ++i) {
            if (enabled[i] != 0) {
                listed.add(types[i]);
                labels.add(CommonTools.getStringFromRes(atvt, names[i]));
            }
        }
        // The dialog cannot be cancelled, so it only closes when a row is picked.
        new AlertDialog.Builder(atvt)
                .setItems((CharSequence[]) labels.toArray(new CharSequence[0]),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cb.onBillingTypeSelected((Integer) listed.get(which));
                            }
                        })
                .setCancelable(false).show();
        return 0;
    }
}
