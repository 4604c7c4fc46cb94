/*
 * Runs the task's background work and then the static onPostExecute on the same thread, so the
 * post step starts only after doInBackground returns.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.os.Bundle;

/**
 * Runs a task's doInBackground on the thread that execute starts, then its onPostExecute.
 */
final class BackgroundRunnable implements Runnable {

	private final IABAsyncTask task;
	private final Bundle data;

	BackgroundRunnable(IABAsyncTask task, Bundle data) {
		this.task = task;
		this.data = data;
	}

	public void run() {
		task.doInBackground(data);
		IABAsyncTask.onPostExecute();
	}
}
