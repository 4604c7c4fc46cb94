/*
 * An immutable record of seven values. The constructor copies its arguments in parameter order,
 * nothing changes them afterwards, and the final fields make a built instance readable from any
 * thread.
 */
package com.solsatra.android.ANMP.GloftDMCN;

/**
 * One entry of GameChina's item tables: an item's pay codes, texts, price and amount.
 */
class ItemInfo {
	final String iabCode;
	final String name;
	final String desc;
	final String descImg;
	final String tcl;
	final int rmb;
	final int amount;

	ItemInfo(String iabCode, String name, String desc, String descImg, String tcl, int rmb, int amount) {
		this.iabCode = iabCode;
		this.name = name;
		this.desc = desc;
		this.descImg = descImg;
		this.tcl = tcl;
		this.rmb = rmb;
		this.amount = amount;
	}
}
