package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * doInBackground runs on a new thread that execute starts.
 */
public abstract class IABAsyncTask
{
	Context context;
    boolean cancelled;
    
    protected abstract Integer doInBackground(Bundle data);
    private static void onPreExecute()
    {
    	
    }
    protected static void onPostExecute()
    {
    	
    }
    protected static void onCancelled()
    {
    	
    }
    private void publishProgress(Integer param)
    {
    	// Progress is posted only when context is non-null.
    	if (context != null)
    	{
    		((Activity)context).runOnUiThread(new ProgressRunnable(this, param));
    	}
    }
    public IABAsyncTask()
    {
    	context = null;
        cancelled = false;
    }
    public final void execute(Bundle data, Context param)
    {
    	context = param;
    	
    	(new Thread(new BackgroundRunnable(this, data))).start();
    }
	private void setCancelled(boolean param1)
	{
		cancelled = param1;
	}
	private boolean isCancelled()
	{
		return cancelled;
	}
}
