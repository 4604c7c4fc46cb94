/*
 * Wraps the GameInterface billing SDK in static helpers for exit, settings lookup, initialisation,
 * paying and more games, and also acts as a relay activity. Pay looks up a per-item fee code in
 * Config and hands results to JscmccBillingCallback. When started, the activity reads an
 * "operation" extra: "show_logo" opens the SDK's GameOpenActivity, and no operation finishes the
 * screen and fires the pending LogoListener held in S_2_2_1_20118.
 */
package com.gl.bw.jscmcc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameOpenActivity;

import com.gl.billing.tools.CommonTools;
import com.gl.billing.tools.Config;
import com.gl.gamebilling.ExitListener;
import com.gl.gamebilling.LogoListener;
import com.gl.gamebilling.PayListener;
import com.gl.mul.billing.MulBilling;

public class S_2_2_1_20118_impl extends Activity {
	/**
	 * Confirming exit calls onExit and cancelling calls onCancel, so exitListener must be
	 * non-null.
	 */
	public static void exitGame( Activity context, final ExitListener exitListener ){
		GameInterface.exit(context,new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				exitListener.onExit();
			}
			@Override
			public void onCancelExit() {
				exitListener.onCancel();
			}
		});
	}
	
	/**
	 * Only the "musicState" key is answered, with "ON" or "OFF" from the SDK's music flag; any
	 * other key gets an empty string.
	 */
	public static String getData( String key ){
		if( "musicState".equals( key )){
			if( GameInterface.isMusicEnabled()){	
				return "ON";
			}else{
				return "OFF";
			}
		}
		return "";
	}
	
	public static void initializeApp( Activity act ){
		GameInterface.initializeApp( act );		
	}
	
	public static void pay( Activity act, String payCode , PayListener payListener ){
		// For payCode "p1" the lookup key is "p1_jscmccfeecode".
		String feecode = Config.getInstance().getValue(payCode+"_jscmccfeecode");
		// When MulBilling.verbos is set, the fee code is shown in a dialog before billing starts.
		if( MulBilling.verbos ){
			CommonTools.showVerbosByDialog(act,"jscmcc.pay tip","feeCode: "+feecode );
		}	
		GameInterface.doBilling( act ,true, true,feecode, null,new JscmccBillingCallback(payListener));
	}
	
	public static void showLogo( Activity act ){
		act.startActivity(new Intent(act,GameOpenActivity.class) );
	}
	
	public static void showMoreGame( Activity act ){
		GameInterface.viewMoreGames(act);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle =getIntent().getExtras();
		String op=null;
		// With no extras, bundle is null; the thrown exception is swallowed and op stays null,
		// which takes the finish path.
		try{
			op = bundle.getString("operation");
		}catch( Exception e ){
		}
		// With no operation the screen closes and any pending static callback is cleared and called.
		if( op == null ){
			finish();
			if( S_2_2_1_20118.logoListener!=null ){
				final LogoListener logoListener = S_2_2_1_20118.logoListener;
				if(GameInterface.isMusicEnabled()){
					
				}
				// The static field is cleared before onComplete runs, so a stored listener fires
				// at most once.
				S_2_2_1_20118.logoListener = null;
				logoListener.onComplete();
			}
		}else{		
			// Any other operation is ignored and the screen stays open.
			if( op.equals("show_logo")){
				finish();
				showLogo( this );
			}
		}
	}
	

	
	
	
}
