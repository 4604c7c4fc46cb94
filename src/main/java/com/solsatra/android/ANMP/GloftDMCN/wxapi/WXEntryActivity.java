/*
 * Receives WeChat SDK callbacks for the game and turns each response code into a number passed to
 * the game's native share-result hook. onCreate registers the app ID, then switches to the game's
 * shared IWXAPI to parse the launching intent, which calls back onReq or onResp on this activity.
 * Requests are ignored, and the activity finishes after any response.
 */
package com.solsatra.android.ANMP.GloftDMCN.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftDMCN.Game;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
		 final String APP_ID = Game.WECHAT_APP_ID;
        super.onCreate(savedInstanceState);
        
    	api = WXAPIFactory.createWXAPI(this, APP_ID, false);
    	api.registerApp(APP_ID);
    	
    	api = Game.getWXApi();
        api.handleIntent(getIntent(), this);
    }
	
	@Override
	public void onReq(BaseReq arg0) {
		
	}
	
	@Override
	public void onResp(BaseResp res) {
		// Each listed error code maps to its own value from 0 to 5 (ERR_OK gives 0,
		// ERR_USER_CANCEL gives 4), and any unlisted code sends 9.
		switch (res.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				Game.nativeWeiXinShareResult( 0 );
				break;
			case BaseResp.ErrCode.ERR_COMM:
				 Game.nativeWeiXinShareResult( 5 );
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:
				Game.nativeWeiXinShareResult( 2 );
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Game.nativeWeiXinShareResult( 1 );
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Game.nativeWeiXinShareResult( 4 );
				break;
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				Game.nativeWeiXinShareResult( 3 );
				break;
			default:
				Game.nativeWeiXinShareResult( 9 );
				break;
		}	
		finish();
	}

}
