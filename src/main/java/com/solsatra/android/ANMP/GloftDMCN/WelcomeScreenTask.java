/*
 * Runs SplashScreenActivity.cacheAndStart with the stored index, which builds the url and starts
 * SplashLaunchTask, from whatever thread runs this task.
 */
package com.solsatra.android.ANMP.GloftDMCN;

/**
 * Caches and shows the welcome screen for its index, off the caller's thread.
 */
final class WelcomeScreenTask implements Runnable
{
    final int index;

    WelcomeScreenTask(int pIndex)
    {
        index = pIndex;
    }

    @Override
    public final void run()
    {
        SplashScreenActivity.cacheAndStart(index);
    }
}
