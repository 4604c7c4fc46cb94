package com.solsatra.android.ANMP.GloftDMCN.billing.common;

/**
 * Server information handed to a billing helper when it is created. The tree reads no member of
 * it, so it holds none.
 */
public class AServerInfo {
}
