package com.gl.billing.tools;

/**
 * The profile used until the game sets its own.
 */
public class DefaultProfile implements Profile {
}
