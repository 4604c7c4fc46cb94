/*
 * Sends one authenticated HTTP POST on the calling thread and hands the outcome to the callback.
 * It first polls owner.accessToken, then puts it in an "Authorization: OAuth <token>" header. A
 * 200 reply is read fully and decoded as UTF-8 text for onSuccess. Any other status, a missing
 * token or an IOException goes to onError with a message.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.net.http.AndroidHttpClient;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;
import com.google.android.gms.auth.GoogleAuthUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;

class RestWorker {
	RestCallback callback;
	/**
	 * Provides both the shared token and the activity needed to invalidate that token.
	 */
	final RestManager owner;

	public RestWorker(RestManager gamesWorker, RestCallback callback) {
		owner = gamesWorker;
		this.callback = callback;
	}

	void fetch(final String url) {
		AndroidHttpClient client = null;
		try {
			

			// Polls 10 times at 200 ms, so the calling thread can block for about 2 seconds; an
			// interrupt is printed and polling simply continues.
			int tries = 10;
			while (owner.accessToken == null && tries > 0) {
				ConsoleAndroidGLSocialLib.Log_Verbose("A valid OAuth token is required, waiting and retrying " + tries + " more times...");
				--tries;
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Checked again because the loop may end with tries at 0 and no token.
			if (owner.accessToken != null) {
				ConsoleAndroidGLSocialLib.Log_Verbose("Access token available");
				// Closed in the finally block on every exit, including the early return after an
				// error status.
				client = AndroidHttpClient.newInstance("Android");
				final HttpPost httpPost = new HttpPost(url);

				httpPost.setHeader("Authorization", "OAuth " + owner.accessToken);
				
				HttpResponse response = client.execute(httpPost);

				StatusLine status = response.getStatusLine();
				// Any status but 200 reports an error and no body. A 401 also invalidates the token
				// so the next token request returns a fresh one.
				if (status != null && status.getStatusCode() != HttpStatus.SC_OK) {
					ConsoleAndroidGLSocialLib.Log_Minor_Error("Error " + status + " when requesting person data from " + httpPost.getURI().toString());
					if (status.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
						GoogleAuthUtil.invalidateToken(owner.activity, owner.accessToken);
					}
					callback.onError("Error " + status + " when requesting person data from " + httpPost.getURI().toString());
					return;
				}
				// A null status line skips the error branch and reaches here, so the body is read
				// as if the request had succeeded.
				InputStream data = response.getEntity().getContent();
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				// The body is copied in 4096-byte chunks until read returns -1, so the whole
				// response is held in memory.
				byte[] b = new byte[4096];
				int bytesRead;
				while ((bytesRead = data.read(b)) != -1) {
					buffer.write(b, 0, bytesRead);
				}
				// Decoded as UTF-8 whatever charset the server declared.
				final String responseString = new String(buffer.toByteArray(), "UTF-8");
				
				ConsoleAndroidGLSocialLib.Log_Debug("Response: " + responseString);
				callback.onSuccess(responseString); // Success
			} else {
				callback.onError("No auth token available");
			}
		} catch (IOException e) { // Fail - stop here
			e.printStackTrace();
			callback.onError("Something went wrong");
		} finally {
			if (client != null) {
				client.close();
			}
		}
	}
}
