package com.gl.billing.tools;

/**
 * The player's profile as the billing library sees it (MulBilling.getProfile/setProfile).
 */
public interface Profile {
}
