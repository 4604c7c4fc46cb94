package com.gl.bw.bjunicom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gl.billing.tools.CommonTools;
import com.gl.gamebilling.PayResult;
import com.linktech.linksmspayment.LinkSMSMainActivity;
import com.linktech.linksmspayment.utiltools.ResourceTool;

public class S_1_2_activity extends Activity{

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The callback is cleared below on every return, so each launch reports at most once.
		if( requestCode == ResourceTool.a && S_1_2.payListener != null ){
			// A missing "result" extra defaults to 1 and is treated as a failure. No data at all
			// means the user backed out, which is a cancel.
			int result = data == null ? 1 : data.getIntExtra("result", 1);
			if( result == 0 ){
				PayResult payResult = new PayResult();
				payResult.billingType = 14;
				payResult.completed = true;
				S_1_2.payListener.onSuccess(payResult, null);
			}else{
				String eStr = data == null ? null : data.getStringExtra("errorstr");
				// Only no data or the cancel message from resources goes to the no-argument callback.
				// Other errors build the same PayResult as success but use the one-argument overload.
				if( data == null || CommonTools.getStringFromRes(this, "bjunicom_cancel_return_error").equals(eStr)){
					S_1_2.payListener.onCancel();
				}else{
					PayResult payResult = new PayResult();
					payResult.billingType = 14;
					payResult.completed = true;
					S_1_2.payListener.onFail(payResult);
				}
			}
		}	
		S_1_2.payListener = null;
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The payment screen reads its parameters from static S_1_2 fields, so they must be set
		// before this activity starts.
		Intent intent = new Intent( this, LinkSMSMainActivity.class );
		Bundle bundle = new Bundle();
		bundle.putCharSequence( "softcode", S_1_2.softCode );
		bundle.putCharSequence( "goodname", S_1_2.goodName );
		bundle.putCharSequence( "goodsubid", S_1_2.goodSubId );		
		bundle.putCharSequence( "company", S_1_2.company );
		bundle.putCharSequence( "costmoney", S_1_2.costMoney );
		bundle.putCharSequence( "gamename", S_1_2.gameName );
		bundle.putCharSequence( "softkey", S_1_2.softKey );
		bundle.putCharSequence( "servicephone", S_1_2.servicePhone );			
		intent.putExtras( bundle );
		startActivityForResult(intent, ResourceTool.a );
	}	
}
