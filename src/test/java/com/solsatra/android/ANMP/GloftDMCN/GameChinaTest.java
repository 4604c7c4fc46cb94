/*
 * Robolectric tests of GameChina's static state and its calls into the channel SDK proxies, with
 * ChinaActivity as the host. The proxies used here record event lists, so each test clears them
 * once the activity exists and then compares the exact calls made. Pay and exit results arrive on
 * the main looper, which tests idle before checking.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ixbevan.pay.channel.ChannelPayProxy;
import com.ixbevan.pay.channel.ChannelProxy;
import com.ixbevan.pay.channel.ChannelUserProxy;
import com.ixbevan.pay.djsw.IXDjswProxy;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class GameChinaTest {
	/**
	 * The channel proxy's event list, shared by every test through the singleton, so it must be
	 * cleared before each comparison.
	 */
	private final List<String> channel = ChannelProxy.getInstance().events;

	/**
	 * Builds and creates a ChinaActivity, then clears the events its creation logged, so a test
	 * sees only its own calls.
	 */
	private ChinaActivity start() {
		ChinaActivity activity = Robolectric.buildActivity(ChinaActivity.class).create().get();
		channel.clear();
		return activity;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void chinaActivityFillsItemTableAndForwardsEachLifecycleCallback() {
		// Cleared before create here because this test checks the create event itself.
		channel.clear();
		ActivityController<ChinaActivity> controller = Robolectric.buildActivity(ChinaActivity.class).create();
		ChinaActivity activity = controller.get();
		assertEquals(activity, GameChina.activity);
		// With the activity's own app id, item 31542 has code 001, 1 rmb and amount 10, and item
		// 17747 has amount 230.
		ItemInfo item = GameChina.getItemInfo("31542");
		assertEquals("001", item.iabCode);
		assertEquals(1, item.rmb);
		assertEquals(10, item.amount);
		assertEquals(230, GameChina.getItemInfo("17747").amount);

		// The expected list maps each callback to the channel: start is ext 3, window focus ext 4,
		// configuration ext 5, new intent ext 1, back ext 6, results keep their codes, stop is ext
		// 0 and restart ext 2.
		controller.start().resume();
		activity.onWindowFocusChanged(true);
		activity.onConfigurationChanged(new Configuration());
		activity.onNewIntent(new Intent());
		activity.onBackPressed();
		activity.onActivityResult(999, 1, null);
		controller.pause().stop();
		activity.onRestart();
		controller.destroy();
		assertEquals(Arrays.asList("create", "ext 3", "resume", "ext 4", "ext 5", "ext 1", "ext 6", "result 999 1",
				"pause", "ext 0", "ext 2", "destroy"), channel);
		// Creating the activity also leaves loginSucceeded set.
		assertTrue(ChinaActivity.loginSucceeded);

		// any other app id selects the test table
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("IXBEVAN_APPID", "1234");
		// Running init again after the metadata change reloads the table, so 31542 now has code
		// 901 and a description.
		GameChina.init(activity);
		assertEquals("901", GameChina.getItemInfo("31542").iabCode);
		assertEquals("Game item 1", GameChina.getItemInfo("31542").desc);
	}

	@Test
	public void payIXBEVANPaysUnpaidByDefaultAndReportsIt() {
		start();
		// payOrderId is reset so the empty value below comes from this unpaid payment and not from
		// an earlier test.
		GameChina.payOrderId = "";
		ChannelPayProxy pay = ChannelPayProxy.getInstance();
		pay.events.clear();
		// An unpaid payment reaches the pay proxy as code and price, clears callbackPending and
		// leaves no order id.
		GameChina.payIXBEVAN("31542", false);
		idle();
		assertEquals(Arrays.asList("pay 001 1"), pay.events);
		assertFalse(GameChina.callbackPending);
		assertEquals("", GameChina.getPayOrderIdCN());

		// A paid payment gives an order id that starts with the item's code 002 and a dash; paid
		// is reset in finally.
		pay.setPaid(true);
		try {
			GameChina.payIXBEVAN("31544", false);
			idle();
		} finally {
			pay.setPaid(false);
		}
		assertTrue(GameChina.getPayOrderIdCN().startsWith("002-"));
		assertFalse(GameChina.callbackPending);

		// SMS pay reaches the SMS proxy, and an unknown item is reported without reaching the SDK
		IXDjswProxy.getInstance().events.clear();
		// An SMS payment goes to the SMS proxy with the code alone; item 1 has no table entry, so
		// it reaches neither proxy, the pay events stay at two, and currentItemInfo is null.
		GameChina.payIXBEVAN("31546", true);
		GameChina.payIXBEVAN("1", false);
		idle();
		assertEquals(Arrays.asList("pay 003"), IXDjswProxy.getInstance().events);
		assertEquals(2, pay.events.size());
		assertNull(GameChina.currentItemInfo);
		assertFalse(GameChina.callbackPending);
	}

	@Test
	public void exitGameAndExitIXBEVANReachTheSdkExit() {
		ChinaActivity activity = start();
		// exitGame only calls the SDK exit and keeps the activity open; exitIXBEVAN then reports
		// ext 1004 and applicationDestroy and finishes the activity.
		GameChina.exitGame();
		idle();
		assertEquals(Arrays.asList("exit"), channel);
		assertFalse(activity.isFinishing());

		GameChina.exitIXBEVAN();
		idle();
		assertEquals(Arrays.asList("exit", "ext 1004", "applicationDestroy"), channel);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setPlayerExtDataHandsTheRoleDataOn() {
		start();
		// roleId and roleName are static and come first in the player data text, and the ext code
		// 1002 is forwarded unchanged.
		GameChina.roleId = "7";
		GameChina.roleName = "Gru";
		GameChina.setPlayerExtData(1002);
		assertTrue(ChannelUserProxy.getInstance().playerData.toString().startsWith("roleId=7 roleName=Gru "));
		assertEquals(Arrays.asList("ext 1002"), channel);
	}

	@Test
	public void channelQueriesAnswerForTheD2ucChannel() {
		start();
		// The build answers as channel d2uc with GLID 1, third-party billing and a daily sale, and
		// it is not JSMCC.
		assertEquals(1, GameChina.getChannelGLID());
		assertEquals("d2uc", GameChina.getChannelType());
		assertFalse(GameChina.IsJSMCC());
		assertTrue(GameChina.hasThirdPartyBilling());
		assertTrue(GameChina.HaveDailySale());

		// SHCU billing follows the SIM operator: 46000 gives false and 46001 gives true.
		ShadowTelephonyManager tm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		tm.setSimState(TelephonyManager.SIM_STATE_READY);
		tm.setSimOperator("46000");
		assertFalse(GameChina.IsSHCUBillingMethod());
		tm.setSimOperator("46001");
		assertTrue(GameChina.IsSHCUBillingMethod());

		// Item ids map to their third-party codes; 31550 has none and gives an empty string.
		assertEquals("27051", GameChina.getBaidu3rdBillingCode("35721"));
		assertEquals("27053", GameChina.getBaidu3rdBillingCode("35723"));
		assertEquals("", GameChina.getBaidu3rdBillingCode("31550"));
	}
}
