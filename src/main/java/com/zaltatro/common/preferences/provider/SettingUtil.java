/*
 * Stores and reads typed preference values through a content provider at SettingsContract's
 * CONTENT_URI, so every call goes through the ContentResolver. Each write puts four columns per
 * entry: the file key, the key, the value as text and its Java class name. Each read sends the
 * expected class name, file, key and default as selection arguments under an operation tag, takes
 * back the first string and parses it into the wanted type. The getters fall back to their default
 * when nothing comes back or parsing fails, and the writers report a failure as false instead of
 * throwing.
 */
package com.zaltatro.common.preferences.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.zaltatro.framework.hack.pandoraex.NoASMReplace;

public class SettingUtil
{
  /**
   * Stores the String.valueOf text with the class name as TYPE; for an Integer 5 that is "5" and
   * "class java.lang.Integer", the same string getInt sends as its type. A null value is stored as
   * the text "null" with TYPE "NULL".
   */
  public static boolean insertSetting(Context context, String key_file,String key,Object value) {
    ContentValues cv = new ContentValues();
    cv.put("filekey", key_file);
    cv.put("key", key);
    cv.put("value", String.valueOf(value));
    cv.put("TYPE", value!=null? value.getClass().toString():"NULL");
    try {
      context.getContentResolver().insert(SettingsContract.SettingsTable.CONTENT_URI, cv);
      return true;
    } catch (Exception e) {
      e.printStackTrace(); }
    return false;
  }
  
  /**
   * Builds one row per key and sends them all in a single bulkInsert call. A null value becomes
   * the empty string, so it is stored with the String class as its TYPE. Returns true only when
   * the provider reports at least one row inserted.
   */
  public static boolean insertSettings(Context context, String key_file, SettingMap settingMap) {
    ContentValues[] contents = new ContentValues[settingMap.keySet().size()];
    int i = 0;
    for (String key : settingMap.keySet()) {
      Object value = settingMap.get(key) == null ? "" : settingMap.get(key);
      ContentValues cv = new ContentValues();
      cv.put("filekey", key_file);
      cv.put("key", key);
      cv.put("value", String.valueOf(value));
      cv.put("TYPE", value!=null? value.getClass().toString():"NULL");
      contents[(i++)] = cv;
    }
    try {
      return context.getContentResolver().bulkInsert(SettingsContract.SettingsTable.CONTENT_URI, contents) > 0;
    } catch (Exception e) {
      e.printStackTrace(); }
    return false;
  }
  
  // The provider treats "GET" as an operation tag; the args carry type, file, key and default.
  private static String queryValue(Context context, String key_file, String key, String default_value, String _class)
  {
    // Only the first column of the first row is used. The finally block closes the cursor even on
    // the early return, and having no cursor or no rows yields null.
    Cursor cursor = NoASMReplace.query(context, SettingsContract.SettingsTable.CONTENT_URI, new String[] { "value" }, "GET", new String[] { _class, key_file, key, default_value }, null);
    if (cursor != null) {
      try {
        if (cursor.moveToNext()) {
          return cursor.getString(0);
        }
      } finally {
        cursor.close();
      }
    }
    return null;
  }
  
  public static int getInt(Context context, String key_file, String key, int default_value) {
    try {
      String result = queryValue(context, key_file, key, String.valueOf(default_value), String.valueOf(Integer.class));
      
      // Text that does not parse, such as "abc", throws NumberFormatException, which is caught
      // below so the default comes back.
      return result != null ? Integer.valueOf(result).intValue() : default_value;
    } catch (Exception e) {
      Log.e("", "KGSettingUtil--" + e.getMessage() + key + " ; " + key_file); }
    return default_value;
  }
  

  public static long getLong(Context context, String key_file, String key, long default_value)
  {
    try
    {
      String result = queryValue(context, key_file, key, String.valueOf(default_value), String.valueOf(Long.class));
      return result != null ? Long.valueOf(result).longValue() : default_value;
    } catch (Exception e) {
      Log.e("", "KGSettingUtil--" + e.getMessage()); }
    return default_value;
  }
  


  public static boolean getBoolean(Context context, String key_file, String key, boolean default_value)
  {
    try
    {
      String result = queryValue(context, key_file, key, String.valueOf(default_value), String.valueOf(Boolean.class));
      // Boolean.valueOf never throws: any text other than "true", in any case, gives false rather
      // than the default.
      return result != null ? Boolean.valueOf(result).booleanValue() : default_value;
    } catch (Exception e) {
      Log.e("", "KGSettingUtil--" + e.getMessage());
      e.printStackTrace(); }
    return default_value;
  }
  


  public static String getString(Context context, String key_file, String key, String default_value)
  {
    try
    {
      String result = queryValue(context, key_file, key, default_value, String.valueOf(String.class));
      return result != null ? result : default_value;
    } catch (Exception e) {
      Log.e("", "KGSettingUtil--" + e.getMessage()); }
    return default_value;
  }
  

  public static float getFloat(Context context, String key_file, String key, float default_value)
  {
    try
    {
      String result = queryValue(context, key_file, key, String.valueOf(default_value), String.valueOf(Float.class));
      return result != null ? Float.valueOf(result).floatValue() : default_value;
    } catch (Exception e) {
      Log.e("", "KGSettingUtil--" + e.getMessage()); }
    return default_value;
  }
  
  public static boolean removeSetting(Context context, String key_file, String key)
  {
    try
    {
      // The selection arguments are sent as key then file, the reverse of the order the queries
      // use. Returns true only if the provider reports a deleted row.
      return context.getContentResolver().delete(SettingsContract.SettingsTable.CONTENT_URI, "REMOVE", new String[] { key, key_file }) > 0;
    } catch (Exception e) {
      return false; }
  }
  
  public static boolean containsSetting(Context context, String key_file, String key) {
    // Presence is judged only by whether the provider returns a cursor at all; its rows are never
    // read.
    Cursor found = NoASMReplace.query(context, SettingsContract.SettingsTable.CONTENT_URI, new String[] { "value" }, "CONTAINS", new String[] { key_file, key }, null);
    
    if (found != null) {
      found.close();
      return true;
    }
    return false;
  }
}
