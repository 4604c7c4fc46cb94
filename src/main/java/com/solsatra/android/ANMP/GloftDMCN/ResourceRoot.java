/*
 * Declares an empty final class that has no fields or methods.
 */
package com.solsatra.android.ANMP.GloftDMCN;

public final class ResourceRoot {
}
