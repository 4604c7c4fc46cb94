/*
 * Runs one HTTP request off the main thread with up to three attempts, then reports the status
 * code and body to an HttpTaskListener on the main thread. startGet, or the POST variant, stores
 * the listener, headers and method in fields and calls execute. doInBackground runs
 * executeRequest, which retries through sendRequest until a body arrives. onPostExecute turns the
 * returned map back into an int and a string and calls the listener once. AsyncTask allows execute
 * only once per instance, so each request needs a new HttpTask.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpTask extends AsyncTask {
	/**
	 * The connect timeout limits the wait for a connection, and the socket timeout limits the wait
	 * between reads, for each attempt. With three attempts, an unreachable host can take about 45
	 * s before the listener hears of it.
	 */
	private static final int SOCKET_TIMEOUT_MS = 20000;
	private static final int CONNECT_TIMEOUT_MS = 15000;
	private Context context;
	private HttpTaskListener listener;
	private boolean usePost;
	private ArrayList<NameValuePair> postParams;
	private Header[] headers;
	/**
	 * executeRequest uses this as its attempt limit, and retryCount is reset to 0 before each
	 * execute.
	 */
	private static final int MAX_RETRIES = 3;
	private int retryCount;

	/*-------------------------------------------------------------
	//----------------- public methods ----------------------------
	-------------------------------------------------------------*/

	public HttpTask(Context context) {
		this.context = context;
	}

	public final void startGet(HttpTaskListener rl, Header[] headers, String url) {
		listener = rl;
		usePost = false;
		this.headers = headers;
		retryCount = 0;
		// AsyncTask allows execute only once per instance, so a second start on the same task
		// throws instead of sending.
		execute(new String[]{url});
	}

	/*-------------------------------------------------------------
	//----------------- interface ----------------------------
	-------------------------------------------------------------*/

	@Override
	protected Object doInBackground(Object[] params) {
		// Runs on a worker thread. params is the one-URL array passed to execute.
		return executeRequest((String[]) params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// The listener is cleared after the call, so it hears at most one outcome.
		if (listener != null) {
			listener.onCancelled();
			listener = null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		// executeRequest stores respCode as text, and it is parsed back here. After total failure
		// the listener gets 0 and a null body.
		HashMap data = (HashMap) result;
		super.onPostExecute(data);

		if (listener != null && !isCancelled()) {
			listener.onResponse(Integer.valueOf((String) data.get("respCode")).intValue(), (String) data.get("response"));
			listener = null;
		}
	}

	/*-------------------------------------------------------------
	//----------------- private methods ----------------------------
	-------------------------------------------------------------*/

	private HashMap<String, String> executeRequest(String... urls) {
		String response = null;
		int respCode = 0;
		// The loop stops at the first attempt that yields a body, whatever its status, so an error
		// page counts as a result and is not retried. Only a missing response, entity or stream,
		// or an exception, leads to another try.
		for (; response == null && retryCount < MAX_RETRIES; ++retryCount) {
			// A cancelled task reports through onCancelled instead of onPostExecute, so this null
			// never reaches the cast there.
			if (isCancelled())
				return null;

			try {
				HttpResponse httpResp = sendRequest(context, urls[0]);
				if (httpResp != null && !isCancelled()) {
					respCode = httpResp.getStatusLine().getStatusCode();
					HttpEntity he = httpResp.getEntity();
					if (he != null) {
						InputStream is = he.getContent();
						if (is != null)
							response = convertStreamToString(is);
					}
				}
			} catch (SSLHandshakeException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// Only this generic IOException branch resets respCode. The more specific handlers
				// above keep whatever code an earlier attempt set.
				respCode = 0;
			}
		}

		HashMap ret = new HashMap();
		ret.put("respCode", String.valueOf(respCode));
		ret.put("response", response);
		return ret;
	}

	private void startPost(HttpTaskListener rl, ArrayList<NameValuePair> postParams, Header[] headers, String url) {
		listener = rl;
		usePost = true;
		this.postParams = postParams;
		this.headers = headers;
		retryCount = 0;
		execute(new String[]{url});
	}

	private void deliverResult(HashMap<String, String> data) {
		super.onPostExecute(data);

		if (listener != null && !isCancelled()) {
			listener.onResponse(Integer.valueOf(data.get("respCode")).intValue(), data.get("response"));
			listener = null;
		}
	}

	private HttpResponse sendRequest(Context context, String url)
			throws SSLHandshakeException, UnsupportedEncodingException, ClientProtocolException, IOException {
		// The usePost flag, set by the start method, picks the request type. The same fields serve
		// every retry.
		if (usePost) {
			return post(context, url, postParams, headers);
		}

		return get(context, url, headers);
	}

	/**
	 * Performs http post request.
	 * 
	 * @param url Request URL address.
	 * @param params POST data sent as a form body. Can be null.
	 * @return HttpResponse - Returned by server.
	 * @throws SSLHandshakeException
	 * @throws UnsupportedEncodingException
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	private static HttpResponse post(Context context, String url, ArrayList<NameValuePair> params, Header[] headers)
			throws SSLHandshakeException, UnsupportedEncodingException, ClientProtocolException, IOException {
		boolean hasBody = params != null;

		// Only spaces are escaped, so the caller must encode any other special characters.
		url = url.replaceAll(" ", "%20");

		StringBuilder sb = new StringBuilder();
		sb.append("HttpTask post ").append(url);
		sb.append(" ").append(String.valueOf(params));
		String info = sb.toString();
		Log.d("GameChina", "HttpTask.jpp: 171 : " + info);

		// A new client is built for every attempt, and redirects are turned off, so a 3xx reply
		// reaches the listener unchanged.
		HttpClient client = SSLSocketFactoryExtend.getNewHttpClient();
		HttpParams httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT_MS);
		HttpClientParams.setRedirecting(httpParams, false);

		HttpPost httpPost = new HttpPost(url);

		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		httpPost.setHeader("Charset", "UTF-8");
		// setHeaders replaces every header on the request, so passing headers also drops the
		// Content-Type and Charset set above.
		if (headers != null)
			httpPost.setHeaders(headers);

		// Without params the POST goes out with no body.
		if (hasBody) {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params, "UTF-8");
			httpPost.setEntity(formEntity);
		}

		HttpResponse httpResp = client.execute(httpPost);
		return httpResp;
	}

	/**
	 * Performs http get request.
	 * 
	 * @param url Request URL address
	 * @param headers Extra request headers. Can be null.
	 * @return HttpResponse - Returned by server.
	 * @throws SSLHandshakeException
	 * @throws UnsupportedEncodingException
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	private static HttpResponse get(Context context, String url, Header[] headers)
			throws SSLHandshakeException, UnsupportedEncodingException, ClientProtocolException, IOException {
		url = url.replaceAll(" ", "%20");

		String info = "HttpTask get " + url;
		Log.d("GameChina", "HttpTask.jpp: 197 : " + info);

		HttpClient client = SSLSocketFactoryExtend.getNewHttpClient();
		HttpParams httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT_MS);
		HttpClientParams.setRedirecting(httpParams, false);

		HttpGet httpGet = new HttpGet(url);

		httpGet.setHeader("Content-Type", "application/x-www-form-urlencoded");
		httpGet.setHeader("Charset", "UTF-8");
		// As in post, caller headers replace the form Content-Type and Charset set just above.
		if (headers != null)
			httpGet.setHeaders(headers);

		HttpResponse httpResp = client.execute(httpGet);

		return httpResp;
	}

	/**
	 * @param is Stream to read; it is closed afterwards.
	 * @return Returns the stream content with its lines joined.
	 * @throws IOException When the body breaks off, so the request counts as failed.
	 */
	private static String convertStreamToString(InputStream is) throws IOException {
		// Decodes with the platform default charset, not the one the response declares.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			// readLine drops line breaks, so a body of "a\nb" comes back as "ab".
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				// The stream is closed on both paths. A close failure is only printed, so it
				// cannot replace the read result or its exception.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}
}
