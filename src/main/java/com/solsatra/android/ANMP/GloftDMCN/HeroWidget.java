/*
 * Builds a promotion-category request for this game and device, fetches the JSON reply, and
 * records the reply's top-level keys in the order they appear in the text. buildRequestUrl fills
 * urlTemplate's placeholders from the device language, device id, locale country, build model and
 * release, then replaces the query with an encrypted data parameter. parseJson fetches a URL
 * through fetchResponse and refills the static groupList. Failures are not thrown; fetch, parse
 * and resource-copy steps record them in hasError, which nothing here sets back to false.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Device;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Encrypter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class HeroWidget {
	private Context context;
	private String urlTemplate = "https://promo.example/redir/widget_categories.php?from=GAME_CODE&lg=LANG_CODE&country=COUNTRY_CODE&os=android&udid=UDID&d=DEVICE&f=FIRMWARE&game_ver=GAME_VERSION";
	private String requestUrl = "";
	
	
	/*  @Constant Definition
	 */
	private final String	promotionsGroup = "Promotions";
	private final String	moreGamesTitle	= "GET MORE GAMES";
	private final String	emptyValue	    = "";
	private final String	groupNameKey	= "Group_name";
	private final String	titleKey		= "title";
	private final String	typeKey			= "type";
	private final String	iconKey			= "icon";
	private final String	appStoreLinkKey	= "LinkToAppStore";
	private final String	installedKey	= "isInstalled";

	public String [] languageCodes 		= new String [] {"EN","FR","DE","IT","SP","JP","KR","CN","BR","RU","TR","AR","TH","ID","VI","ZT"};
	
	/**
	 * These lists are shared by all instances. parseJson replaces groupList with a new list on
	 * each call, while ResetAllGroup only empties the two cached lists and keeps them allocated.
	 */
	private static List groupList 				= null; 
	private static ArrayList cachedTitles		= null;
	private static ArrayList cachedGroups		= null;

	private static void ResetAllGroup() {
		if(cachedTitles != null) {
			cachedTitles.clear();
		}
		if(cachedGroups != null) {
			cachedGroups.clear();
		}
		
	}
	
	/*
	 * request url 생성 후 query 부분 암호화.
	 */
	private String buildRequestUrl() {
		// The index picks a two-letter code from languageCodes. getDeviceLanguage returns 0 to 9,
		// so only the first ten entries can be chosen here.
		int iLang 		= HeroWidget.getDeviceLanguage();
		String macAddr	= Device.getDeviceId();
		Locale country	= Locale.getDefault();
		String manufac  = Build.MANUFACTURER + "_" + Build.MODEL;
		String rom		= android.os.Build.VERSION.RELEASE;
		
		requestUrl = urlTemplate.replace("LANG_CODE"	, languageCodes[iLang]);
		requestUrl = requestUrl.replace("GAME_CODE"		, "HA69");
		requestUrl = requestUrl.replace("COUNTRY_CODE"	, country.getCountry());
		requestUrl = requestUrl.replace("UDID"			, macAddr);
		requestUrl = requestUrl.replace("DEVICE"		, manufac);
		requestUrl = requestUrl.replace("FIRMWARE"		, rom);
		requestUrl = requestUrl.replace("GAME_VERSION"	, "3.0.6");
		// Removes every space, for example one in a model name, before the query is split off.
		requestUrl = requestUrl.replaceAll(" ", "");
	
		// Encrypt 
		String [] urlParts = requestUrl.split("[?]");
		// The template has a single '?', so urlParts[0] is the base address and urlParts[1] is the
		// filled query. The query goes through Encrypter.crypt and is sent as the data parameter
		// with enc=1.
		requestUrl = urlParts[0] + "?data=" + Encrypter.crypt(urlParts[1]) + "&enc=1";

		return requestUrl;
	}
	
	/*
	 * Response의 JSon을 Parsing 한다.
	 * 카테고리가 표시되는 순서까지 Parsing된 JSon에 표시하기 위해 TreeMap활용.
	 */
	boolean hasError = false;
	private JSONObject parseJson(String url) {
		HeroWidget.groupList = new ArrayList();
		String rawResponse = this.fetchResponse(url);
		JSONObject jsonObject = null;
		
		try {
			jsonObject = new JSONObject( rawResponse );
			// Getting all Keys
			Iterator keys = jsonObject.keys();

			HashMap<Integer, String> unsortedMap = new HashMap<Integer, String> ();
			while (keys.hasNext()) {
				String key = (String) keys.next();

				// Maps each key to the position of its first occurrence in the raw text, and the
				// TreeMap then orders keys by that position. Example: for a reply starting
				// {"B":...,"A":...}, B is found before A, so groupList becomes [B, A].
				unsortedMap.put(rawResponse.indexOf(key), key);
			}
			TreeMap<Integer, String> sortedMap = new TreeMap<Integer, String>(unsortedMap);
			for(Integer sort : sortedMap.keySet()) {
				groupList.add(sortedMap.get(sort));
			}
		} catch (JSONException e) {
			// An empty reply, which fetchResponse returns on failure, ends here. The method then
			// returns null and groupList stays empty.
			hasError = true;
			Log.e("JSON Parser", "Error parsing data " + e.toString());
		}
		
		return jsonObject;
	}
	
	private String fetchResponse(String url) {
		String responseStr = "";
		BufferedReader reader = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpPost = new HttpGet(url);
			BasicHttpParams params = new BasicHttpParams();
			// The connection attempt gives up after 3000 ms, and a read gives up after 5000 ms
			// without data.
			HttpConnectionParams.setConnectionTimeout(params, 3000);
			HttpConnectionParams.setSoTimeout(params, 5000);
			httpPost.setParams(params);
			HttpResponse response = httpClient.execute(httpPost);
			reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuffer sb = new StringBuffer("");
			String line = "";
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			reader.close();
			responseStr = sb.toString();

		} catch (Exception e) {
			hasError = true;
		} finally {
			if(reader != null) {
				try { reader.close(); } catch(Exception close) { hasError = true; }
			}
		}
		return responseStr;
	}
	
	/*			File	util		*/
	private boolean copyRawResource(String filePath, int resId) {
		// Returns false and sets hasError when opening the resource or writing the file throws an
		// IOException.
		boolean copied = true;
		try {
			InputStream in = context.getResources().openRawResource(resId);
			OutputStream out = new FileOutputStream(filePath);
			copyFile(in, out);
			out.close();
			in.close();
		} catch (IOException e) {
			hasError = true;
			copied = false;
		}
		return copied;
	}
	private static boolean checkFileExist(String filePath) {
		File file = new File(filePath);
		if (file.exists()) return true;
		else return false;
    }
	private static void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	        out.write(buffer, 0, read);
	    }
	}
	
	
	
		/*			Device Util		*/
	    public static int getDeviceLanguage() {
		String slangTable[][] = {
			{ "eng", "" },			// English
			{ "fra", "fre" },		// French
			{ "deu", "ger" },		// German
			{ "ita", "" },			// Italian
			{ "esl", "spa" },		// Spanish
			{ "jpn", "" },			// Japanese
			{ "kor", "KOR" },		// Korean
			{ "zho", "CHN" },		// Chinese
			{ "por", "PRT" },		// Portuguese
			{ "rus", "" }			// Russian
		};
		// This is the number of rows in slangTable. Each row holds a three-letter language code
		// and an alternate code, and both are matched the same way.
		int tslang = 10;						// number in table
		
		Locale defaultLocale = Locale.getDefault();
		String sInfoLang = defaultLocale.getISO3Language();
		String sInfoCountry = defaultLocale.getISO3Country();
		
		for (int i = 0; i < tslang; i++) {
		    for (int j = 0; j < 2; j++) { // 0: ISO3 language code, 1: alternate code
			// The first row with either code equal to the locale's three-letter language, ignoring
			// case, gives the result. Example: a French locale reports fra, which matches row 1,
			// so buildRequestUrl picks FR. A language found in no row gives 0.
			if (sInfoLang.compareToIgnoreCase(slangTable[i][j]) == 0) {
			    if ( (i == 8) && (sInfoCountry.compareToIgnoreCase(slangTable[i][1]) == 0) ) {
				return i;
			    }
			    return i;
			}
		    }
		}
		return 0;
	    }
}
