/*
 * Immutable holder of an item id, set once when the item is built.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

/**
 * One item of a product, keyed by its id.
 */
final class Item {

	private final String id;

	Item(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
