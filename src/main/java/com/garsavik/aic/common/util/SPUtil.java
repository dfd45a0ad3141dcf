/*
 * Stores and reads single values in the private preferences file sp_data. The typed
 * SharedPreferences call is chosen from the runtime class of the value or default. Only String,
 * Integer, Boolean, Float and Long are accepted, and any other type throws
 * IllegalArgumentException.
 */
package com.garsavik.aic.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    private static final String FILE_NAME = "sp_data";

    /**
     * A null cValue throws NullPointerException at getClass, before anything is written.
     */
    public static void setParam(Context context, String key, Object cValue) {
        String type = cValue.getClass().getSimpleName();

        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) cValue);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) cValue);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) cValue);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) cValue);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) cValue);
        } else {
            throw new IllegalArgumentException("sp param exception");
        }
        // commit writes synchronously and blocks until the file is saved.
        editor.commit();

    }

    /**
     * The default's type picks the getter, so reading a key stored as another type makes
     * SharedPreferences throw ClassCastException; e.g. OaidHelper passes "" to read a String.
     */
    public static Object getParam(Context context, String key, Object cValue) {
        String type = cValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) cValue);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) cValue);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) cValue);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) cValue);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) cValue);
        } else {
            throw new IllegalArgumentException("sp param exception");
        }
    }

}
