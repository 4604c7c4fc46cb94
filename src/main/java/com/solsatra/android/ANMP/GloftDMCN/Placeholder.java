/*
 * Empty final class with package access and no members.
 */
package com.solsatra.android.ANMP.GloftDMCN;

final class Placeholder
{
}
