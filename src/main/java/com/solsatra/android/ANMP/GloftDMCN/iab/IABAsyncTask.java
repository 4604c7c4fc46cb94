/*
 * Minimal background-task base: execute stores the context and runs a BackgroundRunnable on a new
 * Thread, and publishProgress posts a ProgressRunnable to the UI thread.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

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
    private void publishProgress(Integer progress)
    {
    	// Progress is posted only when context is non-null.
    	if (context != null)
    	{
    		((Activity)context).runOnUiThread(new ProgressRunnable(this, progress));
    	}
    }
    public IABAsyncTask()
    {
    	context = null;
        cancelled = false;
    }
    /**
     * Each call starts a new thread. When progress is published, the context must be an Activity,
     * because publishProgress casts it to one.
     */
    public final void execute(Bundle data, Context context)
    {
    	this.context = context;
    	
    	(new Thread(new BackgroundRunnable(this, data))).start();
    }
	private void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
	private boolean isCancelled()
	{
		return cancelled;
	}
}
