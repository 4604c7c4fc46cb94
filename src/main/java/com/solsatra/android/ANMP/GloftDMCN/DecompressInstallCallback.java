/*
 * Receives finished install work units from unZip and the native pack decoder.
 */
package com.solsatra.android.ANMP.GloftDMCN;

public interface DecompressInstallCallback {
	public void doJob(int units);
}
