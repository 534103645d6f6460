/*
 * Wraps Android SharedPreferences in typed static save and load helpers. Every saveValue and
 * loadValue overload opens the one preferences file named by NodeName, writes with commit, and
 * locks on that same string, so these typed calls run one at a time within the process. The
 * saveJSON and loadJSON pairs instead keep one string under the key "json" in a file named by the
 * caller or by a class's simple name, without that lock.
 */
package com.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferencesUtil {
	/**
	 * Serves both as the preferences file name and as the lock; a string literal is interned, so
	 * every call locks the same object.
	 */
	public static final String NodeName="secretgarden";
	public static final String KEY_FAVORATE="favorate";
	public static final String KEY_SETTING="ksetting";

	public static void saveValue(Context context, String key, int value) {
		synchronized (NodeName) {
			Editor sp = context.getSharedPreferences(NodeName, Context.MODE_PRIVATE).edit();
			sp.putInt(key, value);
			// commit writes to disk before returning, so the caller's thread blocks; its boolean
			// result is dropped.
			sp.commit();
		}
	}

	public static void saveValue(Context context, String key, long value) {
		synchronized (NodeName) {
			Editor sp = context.getSharedPreferences(NodeName, Context.MODE_PRIVATE).edit();
			sp.putLong(key, value);
			sp.commit();
		}
	}

	public static void saveValue(Context context, String key, boolean value) {
		synchronized (NodeName) {
			Editor sp = context.getSharedPreferences(NodeName, Context.MODE_PRIVATE).edit();
			sp.putBoolean(key, value);
			sp.commit();
		}
	}

	public static void saveValue(Context context, String key, String value) {
		synchronized (NodeName) {
			Editor sp = context.getSharedPreferences(NodeName, Context.MODE_PRIVATE).edit();
			sp.putString(key, value);
			sp.commit();
		}
	}

	/** get preference */
	public static int loadValue(Context context, String key, int defValue) {
		synchronized (NodeName) {
			SharedPreferences sp = context.getSharedPreferences(NodeName, Context.MODE_PRIVATE);
			// A missing key yields defValue, but a key stored with another type makes getInt throw
			// ClassCastException.
			return sp.getInt(key, defValue);
		}
	}

	public static long loadValue(Context context, String key, long defValue) {
		synchronized (NodeName) {
			SharedPreferences sp = context.getSharedPreferences(NodeName, Context.MODE_PRIVATE);
			return sp.getLong(key, defValue);
		}
	}

	public static boolean loadValue(Context context, String key, boolean defValue) {
		synchronized (NodeName) {
			SharedPreferences sp = context.getSharedPreferences(NodeName, Context.MODE_PRIVATE);
			return sp.getBoolean(key, defValue);
		}
	}

	public static String loadValue(Context context, String key, String defValue) {
		synchronized (NodeName) {
			SharedPreferences sp = context.getSharedPreferences(NodeName, Context.MODE_PRIVATE);
			return sp.getString(key, defValue);
		}
	}

	/** cache json */
	public static void saveJSON(Context context, String name, String con) {
		Editor sp = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		// Each such file holds only the "json" key, so a save replaces the earlier string.
		sp.putString("json", con);
		sp.commit();
	}

	public static String loadJSON(Context context, String name, String defValue) {
		SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return sp.getString("json", defValue);
	}

	/**
	 * Classes with equal simple names share a file, e.g. a.Foo and b.Foo both use "Foo".
	 */
	public static void saveJSON(Context context, Class<?> cls, String con) {
		Editor sp = context.getSharedPreferences(cls.getSimpleName(), Context.MODE_PRIVATE)
				.edit();
		sp.putString("json", con);
		sp.commit();
	}

	public static String loadJSON(Context context, Class<?> cls, String defValue) {
		SharedPreferences sp = context.getSharedPreferences(cls.getSimpleName(), Context.MODE_PRIVATE);
		return sp.getString("json", defValue);
	}

}
