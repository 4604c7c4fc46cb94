/*
 * When Done is pressed on the redeem screen, passes the code the player typed straight to
 * Game.SendCode.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import com.solsatra.redeemcode.RedeemCode;

/**
 * Hands the code entered on the redeem screen to the engine.
 */
final class RedeemCallback implements RedeemCode.redeemcallback
{
    @Override
    public void OnclickBtnDone(String redeemCode)
    {
        Game.SendCode(redeemCode);
    }
}
