/*
 * Runnable that opens a cached welcome screen for one id and language. It first waits for any
 * running download. If isWSReady reports the screen missing, it calls downloadWS and polls
 * isDownloading until it reads false. It then starts SplashScreenActivity with the html path only
 * if the file exists on mounted storage. language must be a valid index into
 * SplashScreenActivity.languages, because no fallback to 0 happens here.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.solsatra.android.ANMP.GloftDMCN.GLUtils.SUtils;

import java.io.File;

final class WelcomeOpenTask implements Runnable
{
    final String screenId;
    final int language;

    WelcomeOpenTask(String pScreenId, int pLanguage)
    {
        screenId = pScreenId;
        language = pLanguage;
    }

    /**
     * Launches the welcome screen if its html is available. If it is not ready yet,
     * it is downloaded first and launched once the download has finished.
     */
    @Override
    public final void run()
    {
        // Polls every 50 ms without a lock; this only waits, and it never sets the flag itself.
        if (SplashScreenActivity.isDownloading)
        {
            while (SplashScreenActivity.isDownloading ==  true)
            {
                try
                {
                    Thread.sleep(50);
                }
                catch (Exception ex)
                {
                }
            }
        }
 
        // isWSReady returns an int, and any nonzero value counts as ready.
        boolean screenReady = SplashScreenActivity.isWSReady(screenId, language) != 0;

        if (!screenReady)
        {
            SplashScreenActivity.downloadWS(screenId, language);
 
            boolean downloadFlag = false;
            // The do-while sleeps before its first read, so the flag is first checked 100 ms after
            // downloadWS returns. The loop ends at the first false it reads.
            do
            {
                try
                {
                    Thread.sleep(100);
                }
                catch (Exception ex)
                {
                }
 
                downloadFlag = SplashScreenActivity.isDownloading;
            } while (downloadFlag);
        }
 
        // Looks in the same folder layout WelcomeDownloadTask writes. When storage is unmounted or
        // the file is absent, nothing is started.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            String destination = (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) ? SUtils.getContext().getExternalFilesDir(null) + "/WelcomeScreens/" + screenId + "/" + SplashScreenActivity.languages[language] :
                Environment.getDownloadCacheDirectory() + "/WelcomeScreens/HA69/" + screenId + "/" + SplashScreenActivity.languages[language];
 
            File f = new File(destination + "/welcome.html");
            if (f.exists())
            {
                // Set before the activity starts, so it is already true when SplashScreenActivity
                // runs.
                SplashScreenActivity.isWelcomeScreen = true;
 
                Intent i = new Intent(SUtils.getContext(), SplashScreenActivity.class);
                i.putExtra("language", language);
                i.putExtra("filePath", destination + "/welcome.html");
                i.putExtra("wasCached", true);
 
                SUtils.getContext().startActivity(i);
            }
        }
 
        // Reset on every normal exit, whether or not a screen was launched.
        SplashScreenActivity.isLaunchingWelcomeScreen = false;
    }
}
