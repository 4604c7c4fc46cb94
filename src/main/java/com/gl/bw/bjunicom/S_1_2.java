/*
 * Static slots shared with S_1_2_activity: the caller fills in the payment fields and the listener
 * before starting that activity. Being static, each value stays set until it is overwritten.
 */
package com.gl.bw.bjunicom;

import com.gl.gamebilling.PayListener;

/**
 * The unicom payment of S_1_2_activity: set these before starting it.
 */
public class S_1_2 {
	public static CharSequence softCode; // softcode
	public static CharSequence goodName; // goodname
	public static CharSequence goodSubId; // goodsubid
	public static CharSequence company; // company
	public static CharSequence costMoney; // costmoney
	public static CharSequence gameName; // gamename
	public static CharSequence softKey; // softkey
	public static CharSequence servicePhone; // servicephone
	public static PayListener payListener;
}
