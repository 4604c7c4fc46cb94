/*
 * Shows a redeem-code input screen and hands the entered code to a registered callback. All state
 * is static. IntRedeem stores the callback, ShowInputDialog starts the activity, onCreate records
 * the instance, and GetText reads and clears the text field. CloseDialog finishes the recorded
 * instance and clears the active flag.
 */
package com.solsatra.redeemcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class RedeemCode extends Activity 
{
	
	public interface redeemcallback {
		/**
		 * Call back function on Redeem Code
		 * */
		public void OnclickBtnDone(String redeemCode);
		
	}
	
	private static Activity g_activity = null;
	private static String m_sRedeemcodeText="";
	private static redeemcallback m_redcallback= null;
	private static boolean m_isActive = false;

	
	public static void ShowInputDialog(final Activity activity)
	{
		// The flag is set before the activity actually starts, because the start is only posted to
		// the UI thread.
		m_isActive = true;
		
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				Intent redeemcode = new Intent(activity,RedeemCode.class);
				activity.startActivity(redeemcode);
			}
		});
	}
	
	public static void IntRedeem(redeemcallback redcallback)
	{
		m_redcallback = redcallback;
	}
	

	public static void CloseDialog()
	{
		m_isActive= false;
		// Only the most recently created instance is finished.
		if (g_activity != null)
			g_activity.finish();
	}
	
	public static boolean IsActive()
	{
		return m_isActive;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The layout is looked up by name at runtime.
		setContentView(getResources().getIdentifier("activity_redeem_code", "layout", getPackageName()));
		RedeemCode.g_activity = this;
	}

	public void CloseWidget(View view)
	{
		CloseDialog();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_redeem_code, menu);
		return true;
	}
	

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
        // Back closes the dialog, Menu is swallowed, and repeated key events fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
        	CloseDialog();
        else if(keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0)
        	return true;		
        else { return super.onKeyDown(keyCode, event); }
        return true;
    }
	
	public String GetText(View view)
	{
		// The field is read, and then emptied before the callback runs.
		EditText redeemTxt = (EditText)findViewById(g_activity.getResources().getIdentifier("txt_input", "id", g_activity.getPackageName()));
		
		m_sRedeemcodeText = redeemTxt.getText().toString();
		redeemTxt.setText("");
		// An empty entry shows a toast and returns the empty string.
		if (m_sRedeemcodeText.equals(""))
			Toast.makeText(RedeemCode.g_activity, "请输入兑换码",
                    Toast.LENGTH_LONG).show();
		else
		{
			// With no callback registered, a non-empty code is dropped and "" is returned.
			if(m_redcallback != null)
				m_redcallback.OnclickBtnDone(m_sRedeemcodeText);
			else
				return "";
		}
		
		return m_sRedeemcodeText;
	}

}
