package com.solsatra.android.ANMP.GloftDMCN;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpRequest {
	private String 	 url				= null;
	/**
	 * Keys and values are cast to String when they are copied onto a request, so they must be
	 * Strings.
	 */
	private HashMap  headers			= null;
	/**
	 * Replaced on every execute call, so it holds only the last request's registry.
	 */
	private SchemeRegistry schemeRegistry = null;

	
	/**
	 * Formats the current local time with the pattern yyyy-MM-dd_HH:mm:ss, using a new formatter
	 * on each call.
	 */
	public static String GetDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
	        Date date = new Date();  
	        return simpleDateFormat.format(date);  
	}

	/**
	 * Creates the map on first use; adding a key that already exists replaces its value.
	 */
	private void addHeader(String key, String value) {
		if (headers == null) {
			headers = new HashMap();
		}

		headers.put(key, value);
	}

	/**
	 * Sends a POST with headers but no body. A failure in execute or in reading the body returns
	 * null, and the status code is never checked, so an error page's text is returned like a
	 * normal body.
	 */
	private String executePost() {
		String 	 	   response 		= null;
		HttpResponse   resp				= null;
		HttpClient	   httpClient		= null;
		HttpEntity	   entity			= null;
		HttpPost 	   post				= new HttpPost(url);

		schemeRegistry = new SchemeRegistry();

		if (url.startsWith("https://")) {
			try {
				SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
				
				schemeRegistry.register(new Scheme("https", sf, 443));

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		}

		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		// Sets ISO-8859-1 as the default charset for request content.
		HttpProtocolParams.setContentCharset(params, "ISO-8859-1");

		ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
				schemeRegistry);

		httpClient = new DefaultHttpClient(ccm, params);
				
		
		if (headers != null) {
			Iterator entries = headers.entrySet().iterator();
			while (entries.hasNext()) {
				Entry thisEntry = (Entry) entries.next();
				post.setHeader((String) thisEntry.getKey(), (String) thisEntry.getValue());
			}
		}

		try {
			resp = httpClient.execute(post);
		} catch (Exception ex) {
			ex.printStackTrace();
			resp = null;
		}

		
		if (resp != null) {
				
			StatusLine st = resp.getStatusLine();
			
			
			int status = st.getStatusCode();
	
			entity = resp.getEntity();
	
			try {
				response = EntityUtils.toString(entity);
			} catch (Exception e1) {
				e1.printStackTrace();
				response = null;
			}
		} else {
			response = null;
		}

		// Shutting down this call's manager closes its connections; each client is used once.
		httpClient.getConnectionManager().shutdown();

		return response;
	}

	/**
	 * Trace: a 200 reply with body "ok" gives {"status":"200","result":"ok"}. If resp were null,
	 * the map would hold status "-1" and a null result.
	 */
	public final HashMap executeGet() {
		String 	 	   checkResult 		= null;
		HttpResponse   resp				= null;
		HttpClient	   httpClient		= null;
		HttpEntity	   entity			= null;
		int 		   status			= -1;

		                                     
		try {
			HttpGet 	   get				= new HttpGet(url);
			schemeRegistry = new SchemeRegistry();
	
			if (url.startsWith("https://")) {
					SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
					
					schemeRegistry.register(new Scheme("https", sf, 443));
			} else {
				schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			}
	
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
	
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
					schemeRegistry);

			httpClient = new DefaultHttpClient(ccm, params);
					
			
			if (headers != null) {
				Iterator entries = headers.entrySet().iterator();
				while (entries.hasNext()) {
					Entry thisEntry = (Entry) entries.next();
					get.setHeader((String) thisEntry.getKey(), (String) thisEntry.getValue());
				}
			}
			// Logs the URL, the headers and the start and end times of execute under the tag
			// BUYLIMIT.
			Log.v("BUYLIMIT", "URL:"+url);
			Log.v("BUYLIMIT", "Header:"+headers);
			Log.v("BUYLIMIT", "Start Time:"+HttpRequest.GetDate());
			resp = httpClient.execute(get);
			
			Log.v("BUYLIMIT", "End Time:"+HttpRequest.GetDate());
			
			if (resp != null) {
					
				StatusLine st = resp.getStatusLine();
				
				status = st.getStatusCode();
				
				Log.v("BUYLIMIT", "Response status:"+String.valueOf(status));
		
				entity = resp.getEntity();
		
				try {
					checkResult = EntityUtils.toString(entity);
				} catch (Exception e1) {
					e1.printStackTrace();
					// A body-read failure returns null instead of a map; the finally block still
					// shuts the client down.
					return null;
				}
			}else {
				checkResult = null;
			}
			HashMap map=new HashMap<String, String>();
			map.put("status", String.valueOf(status));
			map.put("result", checkResult);
			Log.v("BUYLIMIT", "Response result:"+checkResult);
			return map;
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("BUYLIMIT", String.valueOf(e.getMessage()));
			return null;
		} finally {
			// Releases this call's connections on every return above.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		
	}
	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setHeaders(HashMap headers) {
		this.headers = headers;
	}
}
