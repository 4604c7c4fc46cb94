/*
 * Builds a welcome-screen URL for each id in a comma-separated list and downloads welcome.html
 * into a per-id, per-language folder on external storage. Each URL is filled from a template with
 * the language, locale country, device and firmware data and identifiers. It then gains the web
 * view size, id and flags, and its query is encrypted. The static flag
 * SplashScreenActivity.isDownloading makes runs go one at a time: each task waits for it, sets it
 * and clears it after the last id. Clearing it also releases WelcomeOpenTask, which polls the same
 * flag.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Device;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Encrypter;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.SUtils;

import java.net.MalformedURLException;
import java.util.Locale;

final class WelcomeDownloadTask implements Runnable
{
    /**
     * Index into SplashScreenActivity.languages; out-of-range values fall back to 0 in run.
     */
    final int language;
    /**
     * Comma-separated ids; spaces are stripped before splitting.
     */
    final String ids;

    WelcomeDownloadTask(int pLanguage, String pIDs)
    {
        language = pLanguage;
        ids = pIDs;
    }

    /**
     * Downloads the screen html resources.
     */
    @Override
    public final void run()
    {
        // Waits until no other download runs, then claims the flag so tasks run one at a time.
        // The lock makes the wait and the claim one step for tasks on other threads.
        synchronized (WelcomeDownloadTask.class)
        {
            // The lock stays held while polling every 100 ms, so a second task waits at the
            // synchronized block. The flag is cleared outside the lock, which lets the wait end.
            if (SplashScreenActivity.isDownloading)
            {
                while (SplashScreenActivity.isDownloading == true)
                {
                    try
                    {
                        Thread.sleep(100);
                    }
                    catch (Exception ex)
                    {
                    }
                }
            }

            SplashScreenActivity.isDownloading = true;
        }
        SplashScreenActivity.currentLanguage = language;
 
        // Example: -1, or a value equal to languages.length, becomes 0, so the lookups below
        // always use a valid index.
        if (SplashScreenActivity.currentLanguage < 0 || SplashScreenActivity.currentLanguage >= SplashScreenActivity.languages.length)
        {
            SplashScreenActivity.currentLanguage = 0;
        }
 
        // Example: " 12, 34" gives ["12", "34"]. An empty ids string gives one empty id, so the
        // loop still runs once.
        String[] idsArray = ids.replaceAll(" ", "").split(",");
        for (String id : idsArray)
        {
            String deviceIdentifier = Device.getDeviceId();
            String country = Locale.getDefault().getCountry();
            String device = Build.MANUFACTURER + "_" + Build.MODEL;
            String firmware = Build.VERSION.RELEASE;
 
            // Screen and web view sizes are written to shared static fields on each pass. For a
            // 1280 by 720 display, the web view is 1024 by 601, because 0.835 * 720 = 601.2 is
            // truncated.
            Display display = ((WindowManager) SUtils.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            SplashScreenActivity.screenHeight = display.getHeight();
            SplashScreenActivity.screenWidth = display.getWidth();
            SplashScreenActivity.webViewWidth = (int)(0.8 * SplashScreenActivity.screenWidth);
            SplashScreenActivity.webViewHeight = (int)(0.835 * SplashScreenActivity.screenHeight);
 
            // welcomeUrl is overwritten for each id, so after the loop it holds the last id's URL.
            // SplashLaunchTask later downloads from that field.
            SplashScreenActivity.welcomeUrl = SplashScreenActivity.welcomeUrlTemplate.replace("VERSION", "3.0.6").
                replace("LANG", SplashScreenActivity.languages[SplashScreenActivity.currentLanguage]).
                replace("COUNTRY", country).
                replace("FROM", "HA69").
                replace("DEVICE", device).
                replace("FIRMWARE", firmware).
                replace("ANDROIDID", Device.getAndroidId()).
                replace("UDIDPHONE", deviceIdentifier).
                replace("HDIDFV", Device.getHDIDFV());
 
            // Removes every space, such as those inside the manufacturer or model name, before the
            // plain parameters are appended.
            SplashScreenActivity.welcomeUrl = SplashScreenActivity.welcomeUrl.replaceAll(" ", "");
            SplashScreenActivity.welcomeUrl += "&width=" + SplashScreenActivity.webViewWidth;
            SplashScreenActivity.welcomeUrl += "&height=" + SplashScreenActivity.webViewHeight;
            SplashScreenActivity.welcomeUrl += "&id=" + id;
            SplashScreenActivity.welcomeUrl += "&dl=1";
            SplashScreenActivity.welcomeUrl += "&ingamebrowser=1";
            SplashScreenActivity.welcomeUrl += SplashScreenActivity.isPau ? "&is_pau=1" : "&is_pau=0";
 
            // The query part is sent encrypted
            String[] spl = SplashScreenActivity.welcomeUrl.split("[?]");
            // Expects exactly one "?": the part before it stays readable, the part after it goes
            // to Encrypter.crypt as the data value, and enc=1 is added in the clear.
            SplashScreenActivity.welcomeUrl = spl[0] + "?data=" + Encrypter.crypt(spl[1]) + "&enc=1";
 
            // With unmounted storage, an id only gets its URL built and nothing is downloaded.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                // From the FROYO SDK level up, the path is the app's external files directory plus
                // WelcomeScreens/id/language. Below it, the download cache is used with an extra
                // HA69 folder. WelcomeOpenTask looks for welcome.html under the same layout.
                String destination = (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) ? SUtils.getContext().getExternalFilesDir(null) + "/WelcomeScreens/" + id + "/" + SplashScreenActivity.languages[SplashScreenActivity.currentLanguage] :
                    Environment.getDownloadCacheDirectory() + "/WelcomeScreens/HA69/" + id + "/" + SplashScreenActivity.languages[SplashScreenActivity.currentLanguage];

                // Errors are caught per id, so one failed download does not stop the remaining ids
                // or skip clearing the flag.
                try
                {
                    SplashScreenActivity.downloadFile(SplashScreenActivity.welcomeUrl, destination, "welcome.html");
                }
                catch (MalformedURLException e1)
                {
                }
                catch (Exception e)
                {
                }
            }
        }
 
        // Cleared once, after all ids, which lets the next waiting WelcomeDownloadTask or
        // WelcomeOpenTask go on.
        SplashScreenActivity.isDownloading = false;
    }
}
