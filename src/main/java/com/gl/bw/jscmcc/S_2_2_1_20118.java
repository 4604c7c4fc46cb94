/*
 * Static slot for the LogoListener; it must be set before the logo screen runs.
 */
package com.gl.bw.jscmcc;

import com.gl.gamebilling.LogoListener;

/**
 * The logo callback that S_2_2_1_20118_impl calls once the logo is done.
 */
public class S_2_2_1_20118 {
	public static LogoListener logoListener;
}
