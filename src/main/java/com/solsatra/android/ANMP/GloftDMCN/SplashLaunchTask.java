/*
 * Runnable that prepares and starts SplashScreenActivity with the chosen language. When external
 * storage is mounted, it downloads welcome.html from SplashScreenActivity.welcomeUrl and puts the
 * file path and wasCached into the intent. A failed download or unmounted storage clears
 * isWelcomeAvailable. The activity starts only when the page is cached or storage is unmounted,
 * and the native action phase is 0.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Intent;
import android.os.Environment;

import com.solsatra.android.ANMP.GloftDMCN.GLUtils.SUtils;

final class SplashLaunchTask implements Runnable
{
    final int language;

    SplashLaunchTask(int pLanguage)
    {
        language = pLanguage;
    }

    /**
     * Loads the html and launches the splash.
     */
    @Override
    public final void run()
    {
        boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        Intent i = new Intent(SUtils.getContext(), SplashScreenActivity.class);
        i.putExtra("language", language);

        if (mounted)
        {
            // From the FROYO SDK level up, the folder is under the app's external files directory;
            // below it, the download cache directory is used.
            String path = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) ? SUtils.getContext().getExternalFilesDir(null) + "/welcome" : Environment.getDownloadCacheDirectory() + "/welcome";
 
            HTMLResourceDownloader wd = new HTMLResourceDownloader(SplashScreenActivity.welcomeUrl, path, "welcome.html");
            wd.download();
 
            if (!wd.isFailed())
            {
                i.putExtra("filePath", path + "/welcome.html");
                i.putExtra("wasCached", true);
            }
            else
            {
                SplashScreenActivity.isWelcomeAvailable = false;
            }
        }
        else
        {
            SplashScreenActivity.isWelcomeAvailable = false;
        }
 
        // Example: mounted storage with a failed download leaves wasCached unset, so canOpen is
        // false and nothing starts. Unmounted storage gives canOpen true with no filePath extra.
        boolean canOpen = (i.getExtras().getBoolean("wasCached", false)) || !mounted;
 
        if (canOpen && Game.nativeisActionPhase() == 0)
        {
            // Both flags are set before startActivity, so other code sees the splash as showing
            // from this point on.
            SplashScreenActivity.isShowing = true;
            SplashScreenActivity.wasShown = true;

            SUtils.getContext().startActivity(i);
        }
    }
}
