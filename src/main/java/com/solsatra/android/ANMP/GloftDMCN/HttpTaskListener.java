/*
 * onResponse carries a status code and a body; onCancelled carries no data.
 */
package com.solsatra.android.ANMP.GloftDMCN;

/** Receives the outcome of an HttpTask on the main thread. */
public interface HttpTaskListener {
	void onCancelled();

	void onResponse(int respCode, String response);
}
