package com.gl.bw.bjunicom;

import com.gl.gamebilling.PayListener;

/**
 * The unicom payment of S_1_2_activity: set these before starting it.
 */
public class S_1_2 {
	public static CharSequence a; // softcode
	public static CharSequence b; // goodname
	public static CharSequence c; // goodsubid
	public static CharSequence d; // company
	public static CharSequence e; // costmoney
	public static CharSequence f; // gamename
	public static CharSequence g; // softkey
	public static CharSequence h; // servicephone
	public static PayListener j;
}
