/*
 * Wraps a native key-value store that keeps typed values and lists under string keys, with one
 * native entry for each CBundle. Every instance takes a distinct int from a shared counter.
 * Through hashCode() it passes that int as the first argument of each native call, so the native
 * side finds its entry by that number. The constructor creates the entry and the finalizer deletes
 * it. Each typed get or put in between is a one-line pass-through, so the entry always exists
 * before any access.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class CBundle {

	/**
	 * Shared by all instances. incrementAndGet gives concurrent constructors different ids, and
	 * the first bundle gets 1. After Integer.MAX_VALUE bundles the counter wraps to
	 * Integer.MIN_VALUE and keeps counting.
	 */
	private static final AtomicInteger lastId = new AtomicInteger();

	/**
	 * The native storage is keyed by hashCode(), so each bundle gets its own, unlike identity
	 * hash codes, which two live objects may share.
	 */
	private final int id = lastId.incrementAndGet();

	/**
	 * Returns the id instead of an identity hash. equals is left as identity, so equal objects
	 * still share a hash code and the equals/hashCode contract holds.
	 */
	@Override
	public int hashCode() {
		return id;
	}
	
	/**
	 * All natives are static and take the bundle id as ptr, so the native side holds only a
	 * number, not the Java object. They can link only after the native library has been loaded.
	 */
	static private native  void nativeNew(int ptr);
	static private native void nativeDelete(int ptr);
	
	static private native int nativeGetInt(int ptr, String key);
	static private native void nativePutInt(int ptr, String key, int n);
	static private native ArrayList<Integer> nativeGetIntList(int ptr, String key);
	static private native void nativePutIntList(int ptr, String key, ArrayList<Integer> n);
	
	static private native long nativeGetLong(int ptr, String key);
	static private native void nativePutLong(int ptr, String key, long n);
	static private native ArrayList<Long> nativeGetLongList(int ptr, String key);
	static private native void nativePutLongList(int ptr, String key, ArrayList<Long> n);
	
	static private native double nativeGetDouble(int ptr, String key);
	static private native void nativePutDouble(int ptr, String key, double n);
	static private native ArrayList<Double> nativeGetDoubleList(int ptr, String key);
	static private native void nativePutDoubleList(int ptr, String key, ArrayList<Double> n);
	
	static private native float nativeGetFloat(int ptr, String key);
	static private native void nativePutFloat(int ptr, String key, float n);
	static private native ArrayList<Float> nativeGetFloatList(int ptr, String key);
	static private native void nativePutFloatList(int ptr, String key, ArrayList<Float> n);
	
	static private native String nativeGetString(int ptr, String key);
	static private native void nativePutString(int ptr, String key, String value);
	static private native ArrayList<String> nativeGetStringList(int ptr, String key);
	static private native void nativePutStringList(int ptr, String key, ArrayList<String> value);
	
	static private native boolean nativeGetBoolean(int ptr, String key);
	static private native void nativePutBoolean(int ptr, String key, boolean n);
	static private native ArrayList<Boolean> nativeGetBooleanList(int ptr, String key);
	static private native void nativePutBooleanList(int ptr, String key, ArrayList<Boolean> n);
	
	/**
	 * Nested bundles travel as whole CBundle objects, singly or in lists, beside the scalar and
	 * list accessors above.
	 */
	static private native CBundle nativeGetCBundle(int ptr, String key);
	static private native void nativePutCBundle(int ptr, String key, CBundle value);
	static private native ArrayList<CBundle> nativeGetCBundleList(int ptr, String key);
	static private native void nativePutCBundleList(int ptr, String key, ArrayList<CBundle> value);
	
	/**
	 * Field initializers run before this body, so id is already set when nativeNew registers the
	 * entry under it.
	 */
	public CBundle(){
		nativeNew(this.hashCode());
	}
	
	/**
	 * Runs when the collector finalizes the bundle, at a time the runtime chooses. The native
	 * entry therefore outlives the last Java reference until then. The native delete happens
	 * before super.finalize.
	 */
	@Override
	protected void finalize() throws Throwable {
		nativeDelete(this.hashCode());
		super.finalize();
	}
	
	/**
	 * Each accessor below follows one pattern: it hands this bundle's id and the key straight to
	 * the matching native call and returns that result unchanged. It adds no checks of its own, so
	 * what a missing key or a null argument yields is decided on the native side.
	 */
	private int getInt(String key){
		return nativeGetInt(this.hashCode(), key);
	}
		
	private void putInt(String key, int n){
		nativePutInt(this.hashCode(), key, n);
	}
	
	private ArrayList<Integer> getIntList(String key){
		return nativeGetIntList(this.hashCode(), key);
	}
		
	private void putIntList(String key, ArrayList<Integer> n){
		nativePutIntList(this.hashCode(), key, n);
	}
	
	private long getLong(String key){
		return nativeGetLong(this.hashCode(), key);
	}
		
	private void putLong(String key, long n){
		nativePutLong(this.hashCode(), key, n);
	}
	
	private ArrayList<Long> getLongList(String key){
		return nativeGetLongList(this.hashCode(), key);
	}
		
	private void putLongList(String key, ArrayList<Long> n){
		nativePutLongList(this.hashCode(), key, n);
	}
	
	private double getDouble(String key){
		return nativeGetDouble(this.hashCode(), key);
	}
		
	private void putDouble(String key, double n){
		nativePutDouble(this.hashCode(), key, n);
	}
	
	private ArrayList<Double> getDoubleList(String key){
		return nativeGetDoubleList(this.hashCode(), key);
	}
		
	private void putDoubleList(String key, ArrayList<Double> n){
		nativePutDoubleList(this.hashCode(), key, n);
	}
	
	private float getFloat(String key){
		return nativeGetFloat(this.hashCode(), key);
	}
		
	private void putFloat(String key, float n){
		nativePutFloat(this.hashCode(), key, n);
	}
	
	private ArrayList<Float> getFloatList(String key){
		return nativeGetFloatList(this.hashCode(), key);
	}
		
	private void putFloatList(String key, ArrayList<Float> n){
		nativePutFloatList(this.hashCode(), key, n);
	}
	
	private String getString(String key){
		return nativeGetString(this.hashCode(), key);
	}
		
	private void putString(String key, String str){
		nativePutString(this.hashCode(), key, str);
	}
	
	private ArrayList<String> getStringList(String key){
		return nativeGetStringList(this.hashCode(), key);
	}
		
	private void putStringList(String key, ArrayList<String> strlist){
		nativePutStringList(this.hashCode(), key, strlist);
	}
	
	private boolean getBoolean(String key){
		return nativeGetBoolean(this.hashCode(), key);
	}
		
	private void putBoolean(String key, boolean n){
		nativePutBoolean(this.hashCode(), key, n);
	}
	
	private ArrayList<Boolean> getBooleanList(String key){
		return nativeGetBooleanList(this.hashCode(), key);
	}
		
	private void putBooleanList(String key, ArrayList<Boolean> n){
		nativePutBooleanList(this.hashCode(), key, n);
	}
	
	/**
	 * Takes and returns CBundle objects rather than ids, so a nested bundle is handed to the
	 * native side as the Java object itself.
	 */
	private CBundle getCBundle(String key){
		return nativeGetCBundle(this.hashCode(), key);
	}
	
	private void putCBundle(String key, CBundle bundle){
		nativePutCBundle(this.hashCode(), key, bundle);
	}
	
	private ArrayList<CBundle> getCBundleList(String key){
		return nativeGetCBundleList(this.hashCode(), key);
	}
	
	private void putCBundleList(String key, ArrayList<CBundle> list){
		nativePutCBundleList(this.hashCode(), key, list);
	}
	
}
