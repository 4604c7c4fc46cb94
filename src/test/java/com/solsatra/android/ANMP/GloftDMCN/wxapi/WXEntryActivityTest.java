/*
 * Checks that every share result reaching WXEntryActivity is passed to the game engine and that
 * the activity then closes. A Robolectric shadow replaces the engine's native callback and records
 * each value it receives. Each intent is built with the fields and checksum the SDK checks for.
 * The test then requires a fixed mapping from SDK error codes to engine codes.
 */
package com.solsatra.android.ANMP.GloftDMCN.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftDMCN.Game;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WXEntryActivityTest.Engine.class)
public class WXEntryActivityTest {
    /**
     * Static because the shadow's static method fills it; it gathers every result from the loop.
     */
    static final List<Integer> results = new ArrayList<>();

    @Implements(Game.class)
    public static class Engine extends ShadowActivity {
        @Implementation
        protected static void nativeWeiXinShareResult(int result) {
            results.add(result);
        }
    }

    /** The share result as WeChat sends it: the response's extras, signed with the SDK's checksum. */
    private static Intent fromWeChat(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the response's fields into the extras the activity parses.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        // The checksum is computed from the same content string, SDK version and package as the
        // extras carry, so all three must stay in step.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 0x28000000, "com.tencent.mm"));
    }

    @Test
    public void eachShareResultReachesTheEngineWithItsCodeAndTheScreenCloses() {
        // The game that started the share has set its context.
        SUtils.setContext(RuntimeEnvironment.getApplication());
        // The listed codes must arrive as 0 to 5 in this order; -6, which is not among the named
        // codes, must arrive as 9.
        int[] errCodes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_SENT_FAILED,
                BaseResp.ErrCode.ERR_UNSUPPORT, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM, -6};
        for (int errCode : errCodes) {
            // create() alone must be enough for the activity to handle the intent and finish.
            assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(errCode)).create().get().isFinishing());
        }
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 9), results);
    }
}
