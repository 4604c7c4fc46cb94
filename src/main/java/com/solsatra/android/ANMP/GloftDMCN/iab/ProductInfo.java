package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.text.Html;

import java.util.Hashtable;

/**
 * Class to hold the data for one product: its general fields, a map of
 * response values and a map of items
 */
final class ProductInfo {
	/**
	 * All four text fields start as empty strings, so getters return "" rather than null until a
	 * setter runs.
	 */
	private String productId;
	private String title;
	private String price;
	private String currency;

	private Hashtable values;
	private Hashtable items;

	public ProductInfo() {
		productId = "";
		title = "";
		price = "";
		currency = "";

		values = new Hashtable();
		items = new Hashtable();
	}

	/**
	 * Get the number of items
	 * 
	 * @return Number of items
	 */
	final private int itemCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	/**
	 * Returns the currency
	 * 
	 * @return Currency
	 */
	final private String getCurrency() {
		return currency;
	}

	/**
	 * Get the item whose ID is the current product ID
	 * 
	 * @return The current item
	 */
	final public Item getCurrentItem() {
		// Returns null when no item has been added or none has the current product ID.
		return getItem(productId);
	}

	/**
	 * Returns a specific value from the responses hashmap
	 * 
	 * @param val
	 *            The element that is searched for
	 * @return If the element is found the value is returned, if not an empty
	 *         string is returned
	 */
	final public String getValue(String val) {
		// A missing key gives "" instead of null, so callers can compare the result directly.
		if (!values.isEmpty() && values.containsKey(val)) {
			return (String) values.get(val);
		}
		return "";
	}

	/**
	 * Put a specific value into the responses hashmap; some values are
	 * converted from HTML to plain text first
	 * 
	 * @param key
	 *            The key of the element
	 * @param value
	 *            The element to add
	 */
	final public void putValue(String key, String value) {
		// Null keys or values are dropped, since Hashtable rejects null for either.
		if (key == null || value == null) {
			return;
		}
		String val;
		// Only values equal to one of these three strings are converted by Html.fromHtml; any
		// other value is stored as given.
		if (value.equals(InAppBilling.getString(0, 83)) || value.equals(InAppBilling.getString(0, 58))
				|| value.equals(InAppBilling.getString(0, 57))) {
			val = Html.fromHtml(value).toString();
		} else {
			val = value;
		}
		values.put(key, val);
	}

	/**
	 * Add the specified item to the internal map
	 * 
	 * @param item
	 *            The item to be added
	 */
	final public void addItem(Item item) {
		if (item != null) {
			// Items are keyed by their ID, so a second item with the same ID replaces the first.
			items.put(item.getId(), item);
		}
	}

	/**
	 * Get the item with the specified ID from the data
	 * 
	 * @param Id
	 *            The specified ID of the item
	 * @return The Item that was found
	 */
	final public Item getItem(String Id) {
		// With items present, Id must not be null, because Hashtable.get throws on a null key.
		if (items.isEmpty()) {
			return null;
		}
		return (Item) items.get(Id);
	}

	// *** Getters and Setters for general fields ***

	/**
	 * Getter function for the price
	 * 
	 * @return The price
	 */
	final public String getPrice() {
		return price;
	}

	/**
	 * Getter function for the required product ID
	 * 
	 * @return The productID
	 */
	final public String getProductId() {
		return productId;
	}

	/**
	 * Setter function for the price
	 * 
	 * @param _price
	 *            The new price value
	 */
	final public void setPrice(String _price) {
		price = _price;
	}

	/**
	 * Getter function for the title
	 * 
	 * @return The title
	 */
	final public String getTitle() {
		return title;
	}

	/**
	 * Setter function for the currency
	 * 
	 * @param _currency
	 *            The new currency value
	 */
	final public void setCurrency(String _currency) {
		currency = _currency;
	}

	/**
	 * Setter function for the product Id
	 * 
	 * @param Id
	 *            The new product Id
	 */
	final public void setProductId(String Id) {
		productId = Id;
	}

	/**
	 * Setter function for the title
	 * 
	 * @param _title
	 *            The new title value
	 */
	final public void setTitle(String _title) {
		title = _title;
	}

	/**
	 * Always returns null
	 * 
	 * @return null
	 */

	public final String toString() {
		return null;
	}
};
