/*
 * Drives a splash notice screen through static state shared by all instances and the UI-thread
 * runnables it posts. The constructor stores the activity and layout, and prepareLayout,
 * showWebView and dismissSplash need it to have run first. checkSplashStatus fetches a JSON
 * config, takes its game_portal value, and then fetches a status endpoint; it returns 1 only when
 * that endpoint answers "1". loadNoticePage loads a page only after a portal has been found.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftDMCN.GLUtils.SUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen{

	/**
	 * These fields are static, so each new instance overwrites the activity and layout used by
	 * every later call.
	 */
	static Activity activity;
	static WebView webView;
	static ViewGroup container;
	public static boolean active = false;
	public static boolean ready = false;
	static boolean smallScreen = false;
	public static View splashView = null;
	static int webViewWidth;
	static int webViewHeight;
	/**
	 * Defaults that stay in use until prepareLayout reads the real display size.
	 */
	static int screenWidth = 800;
	static int screenHeight = 480;
	public static String statusText = "";


	public static String serverUrl = "http://config.example:20001";
	public static String appKey = "YOUR_APP_KEY";
	public static String gamePortal = "";
	/**
	 * The GAME_PORTAL/ and WEB_HEIGHT tokens are replaced in place, so the resolved values persist
	 * for later calls.
	 */
	public static String noticeUrl = "GAME_PORTAL/1866/public/notice/partner/3.0.6/index.html#WEB_HEIGHT";
	public static String statusUrl = "GAME_PORTAL/1866/public/notice/partner/3.0.6/status";

	public SplashScreen(Activity baseActivity, RelativeLayout layout)
	{
		activity = baseActivity;
		container = layout;
		SUtils.setContext(GameRenderer.appContext);
	}

	public static void LaunchPackage(String pkg)
	{
		try
		{
			Intent localIntent =new Intent("android.intent.action.MAIN");
			// getLaunchIntentForPackage returns null for a package with no launch intent, so
			// addCategory throws, the catch logs it, and nothing is launched.
			localIntent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
			localIntent.addCategory("android.intent.category.LAUNCHER");
			activity.startActivity(localIntent);
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}

	private static void addWebView(int index)
	{
		// The size comes from webViewWidth and webViewHeight, which are 0 unless assigned
		// beforehand.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(webViewWidth,webViewHeight);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		try
		{
			// An index of -1 appends the view as the topmost child; any other value inserts it at
			// that position in drawing order.
			if (index != -1)
			{
				container.addView(webView, index, layoutParams);
			}
			else
			{
				container.addView(webView,layoutParams);
			}
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}

	/**
	 * @return 0: OFF
	 * 		   1: ON  
	 * **/
	public static int checkSplashStatus(){

		int mode = 0;
		HttpURLConnection conn = null;
		BufferedReader bufferedReader = null;
		try{
			URL url = new URL(serverUrl + "/config/" + appKey);
			conn = (HttpURLConnection) url.openConnection();	
			int code = conn.getResponseCode();
			if(code != HttpURLConnection.HTTP_OK){	
				mode = 0;
				conn.disconnect();
			}
			else{
				InputStream  inputStream = conn.getInputStream();
				bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
				String inputLine = "";
				StringBuffer stringBuffer = new StringBuffer();
				for (;;)
				{
					inputLine = bufferedReader.readLine();
					if (inputLine == null)
						break;
					stringBuffer.append(inputLine);
					// The '\r' separators are whitespace to the JSON parser, so they do not affect
					// parsing.
					stringBuffer.append('\r');
				}
				bufferedReader.close();					

				JSONObject json = new JSONObject(stringBuffer.toString());
				// getString throws if the key is missing, which the catch below turns into a
				// return value of 0.
				String league_url = json.getString("game_portal");
				if(league_url != null && !(league_url.equals(""))){
					gamePortal = league_url;
					// Example: if game_portal is P/, statusUrl becomes P/1866/public/.../status.
					// After the first success the token is gone, so later calls reuse that
					// resolved URL.
					statusUrl = statusUrl.replace("GAME_PORTAL/",gamePortal);
					String response = getHttpResponse(statusUrl);
					// Trimming tolerates surrounding whitespace; a null response or anything other
					// than "1" keeps mode at 0.
					if(response != null && response.trim().equals("1"))
						mode =1;
				}
				else{
					conn.disconnect();
				}
			}

		}
		catch(MalformedURLException me){
			me.printStackTrace();
		}
		catch(IOException ie){
			ie.printStackTrace();
		}
		catch(JSONException je){
			je.printStackTrace();
		}
		finally{
			try{
				if (bufferedReader != null)
					bufferedReader.close();
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		}
		// A non-200 status and every caught exception also end here with 0.
		return mode;
	}

	private static void exit()
	{
		// After this runs, any method that uses activity, container or webView will throw
		// NullPointerException.
		webView = null;
		container = null;
		activity = null;
	}

	public static String getHttpResponse(String url)
	{
		String resp = null;
		HttpResponse response = null;
		BufferedReader bufferedReader = null;
		StringBuffer str = new StringBuffer("");
		try{
			// Any failure, including network errors, is logged and the method returns null.
			response = SSLSocketFactoryExtend.getNewHttpClient().execute(new HttpGet(url));
			bufferedReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));


			// Read in the response body:


			String line = null;
			while ((line = bufferedReader.readLine()) != null) 
			{
				// Lines are joined with no separator.
				str.append(line);
			}
			bufferedReader.close();

			resp = str.toString();

		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			try{
				if (bufferedReader != null)
					bufferedReader.close();
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		}
		return resp;
	}

	/**
	 * Forwards to the private overload so other classes in the package can call it.
	 */
	static void addWebView(SplashScreen splashScreen, int index)
	{
		addWebView(index);
	}

	static void loadNoticePage(SplashScreen splashScreen)
	{
		loadNoticePage();
	}

	private static void loadNoticePage()
	{
		// Nothing is loaded until checkSplashStatus has set gamePortal.
		if(!gamePortal.equals("")){
			noticeUrl = noticeUrl.replace("GAME_PORTAL/",gamePortal);
			// Example: a webViewHeight of 400 puts 356 in place of WEB_HEIGHT.
			noticeUrl = noticeUrl.replace("WEB_HEIGHT",String.valueOf(webViewHeight - 44));
			webView.loadUrl(noticeUrl);
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////////

	public final void prepareLayout() // native
	{
		// The flags are reset on every call, even when activity is null and no setup is posted.
		active = true;
		ready = false;
		smallScreen = false;

		if (activity != null) {

			WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			Display disp = wm.getDefaultDisplay();
			screenHeight = disp.getHeight();
			screenWidth = disp.getWidth();

			// Example: a width of 480 sets smallScreen to true; a width of 800 leaves it false.
			if (screenWidth <= 600)
			{
				smallScreen = true;
			}
			// View setup has to happen on the UI thread, so it is posted there rather than run
			// here.
			activity.runOnUiThread(new SplashWebViewSetup(this));
		}
	}

	public final void showWebView(){
		// This requires a non-null activity; it throws after exit has cleared the field.
		activity.runOnUiThread(new SplashWebViewShow(this));
	}

	public final void dismissSplash(){
		activity.runOnUiThread(new SplashWebViewHide(this));
	}
}
