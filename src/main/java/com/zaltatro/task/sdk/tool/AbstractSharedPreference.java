/*
 * Wraps one Android SharedPreferences file behind static helpers that read and write strings and
 * primitives. A subclass constructor opens the named file in private mode and stores the handle in
 * the static mPref. Every static helper, called through any subclass, therefore works on the file
 * opened by the most recent construction. Construction must come after
 * TaskGlobalVarManager.setAppContext, because the context is read when the instance is created.
 */
package com.zaltatro.task.sdk.tool;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 存取本地SharedPreference的基类 能存取的类型有基本类型
 */
public abstract class AbstractSharedPreference {

	/**
	 * Preference名称
	 */
	private String mName;

	/**
	 * This is read during field initialization, before the constructor body runs; if no context
	 * has been set yet, the getSharedPreferences call below throws NullPointerException.
	 */
	protected Context mContext = TaskGlobalVarManager.getInstance()
			.getAppContext();

	/**
	 * The handle is static, so all instances and subclasses share it; it stays null until some
	 * constructor runs, and every helper below dereferences it.
	 */
	protected static SharedPreferences mPref;

	/**
	 * 构造Preference,同时关联一个Preference文件
	 * 
	 * @param name
	 *            Preference文件名字
	 */
	protected AbstractSharedPreference(String name) {
		this.mName = name;
		mPref = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static void putString(String key, String value) {
		SharedPreferences.Editor mEditor = mPref.edit();
		mEditor.putString(key, value);
		// commit writes synchronously on the calling thread, and every put, remove and clear here
		// does the same.
		mEditor.commit();
	}

	public static void putInt(String key, int value) {
		SharedPreferences.Editor mEditor = mPref.edit();
		mEditor.putInt(key, value);
		mEditor.commit();
	}

	public static void putBoolean(String key, boolean value) {
		SharedPreferences.Editor mEditor = mPref.edit();
		mEditor.putBoolean(key, value);
		mEditor.commit();
	}

	public static void putLong(String key, long value) {
		SharedPreferences.Editor mEditor = mPref.edit();
		mEditor.putLong(key, value);
		mEditor.commit();
	}

	public static void putFloat(String key, float value) {
		SharedPreferences.Editor mEditor = mPref.edit();
		mEditor.putFloat(key, value);
		mEditor.commit();
	}

	/**
	 * A missing key yields the empty string here, while the other one-argument getters yield 0 for
	 * numbers and false for booleans.
	 */
	public static String getString(String key) {
		return mPref.getString(key, "");
	}

	public static String getString(String key, String defaultValue) {
		return mPref.getString(key, defaultValue);
	}

	public static int getInt(String key) {
		return mPref.getInt(key, 0);
	}

	public static int getInt(String key, int defalut) {
		return mPref.getInt(key, defalut);
	}

	public static boolean getBoolean(String key) {
		return mPref.getBoolean(key, false);
	}

	public static boolean getBoolean(String key, boolean defalut) {
		return mPref.getBoolean(key, defalut);
	}

	public static long getLong(String key) {
		return mPref.getLong(key, 0l);
	}

	public static long getLong(String key, long defalut) {
		return mPref.getLong(key, defalut);
	}

	public static float getFloat(String key) {
		return mPref.getFloat(key, 0f);
	}

	public static float getFloat(String key, float defalut) {
		return mPref.getFloat(key, defalut);
	}

	public static void remove(String key) {
		SharedPreferences.Editor mEditor = mPref.edit();
		mEditor.remove(key);
		mEditor.commit();
	}

	/** 清除数据 **/
	public static void clear() {
		SharedPreferences.Editor mEditor = mPref.edit();
		mEditor.clear();
		mEditor.commit();
	}

	public static boolean contains(String key) {
		return mPref.contains(key);
	}

	public static Map<String, ?> getAll() {
		return mPref.getAll();

	}

}
