/*
 * Checks how CmibPurchaseListener turns SDK finish codes into calls on the billing's payListener,
 * reading the result from a Recorder after each code.
 */
package com.gl.gamebilling.cmib;

import static org.junit.Assert.assertEquals;

import com.gl.Recorder;

import org.junit.Test;

public class CmibPurchaseListenerTest {

    @Test
    public void sdkCodesMapToSuccessCancelOrFail() {
        CmibBilling billing = new CmibBilling();
        Recorder rec = new Recorder();
        billing.payListener = rec;
        CmibPurchaseListener listener = new CmibPurchaseListener(billing);
        // Parallel arrays: 104 gives success with type 12 and a null order, 1105 and 401 both give
        // cancel, and 105 gives fail with type 12.
        int[] codes = {104, 1105, 401, 105};
        String[] results = {"success:12:null", "cancel", "cancel", "fail:12"};
        for (int i = 0; i < codes.length; i++) {
            listener.onBillingFinish(codes[i], null);
            assertEquals(results[i], rec.last);
        }
    }
}
