/*
 * Sends one tracking GET to whatever Game.trackingUrl holds at run time and reads the reply body
 * to its end before closing. Any error is printed and dropped.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the GET to Game.trackingUrl; the reply is read and dropped.
 */
final class TrackingTask implements Runnable
{
    @Override
    public final void run()
    {
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(Game.trackingUrl).openConnection();
            InputStream in = connection.getInputStream();
            // Draining the stream lets the request finish before the connection is released.
            while (in.read() != -1)
            {
            }
            in.close();
            connection.disconnect();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
