/*
 * Debug-only logging plus a pretty-printer that indents JSON-looking text for display. One static
 * flag, off until setDebug(true) is called, gates both log methods; formatToJson does not check it
 * and runs regardless.
 */
package com.garsavik.aic.common.jssdk.jssdk.impl;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

    /**
     * Static, so one setting applies to every caller in the process.
     */
    private static boolean isDebug = false;

    public static void setDebug(boolean isDebug) {
        LogUtil.isDebug = isDebug;
    }

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    /**
     * Uses the fixed tag LqJsSdk; the flag is checked here and again inside the two-argument
     * overload.
     */
    public static void log(String msg) {
        if (isDebug) {
            log("LqJsSdk", msg);
        }
    }

    /**
     * Works character by character without parsing, so it accepts any text starting with a brace
     * or bracket. Example: {a:1,b:[2]} becomes the lines {, tab a:1, tab b:[, two tabs 2, tab ],
     * and }.
     */
    public static String formatToJson(String str) {
        // Null or empty input gives an empty string rather than null.
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        if (str.startsWith("{") || str.startsWith("[")) {
            StringBuilder json = new StringBuilder();
            int indentTab = 0;
            char lastChar = 0;
            for (int i = 0; i < str.length(); i++) {
                char currentChar = str.charAt(i);
                switch (currentChar) {
                    case '{':
                    case '[':
                        // 元素起始符，添加后换行
                        json.append(currentChar).append('\n');
                        indentTab++;
                        addIndentBlank(json, indentTab);
                        break;
                    case '}':
                    case ']':
                        // 元素结束符，添加前换行
                        json.append('\n');
                        // With more closers than openers the depth goes negative, and
                        // addIndentBlank then writes no tabs.
                        indentTab--;
                        addIndentBlank(json, indentTab);
                        json.append(currentChar);
                        break;
                    case ',':
                        // 元素分隔符
                        json.append(currentChar);
                        // 被转义的逗号后不换行
                        if (lastChar != '\\') {
                            json.append('\n');
                            addIndentBlank(json, indentTab);
                        }
                        break;
                    default:
                        json.append(currentChar);
                }

                lastChar = currentChar;
            }

            return json.toString();
        }

        // Text not starting with { or [ is returned unchanged.
        return str;
    }

    private static void addIndentBlank(StringBuilder stringBuilder, int indentTab) {
        for (int i = 0; i < indentTab; i++) {
            stringBuilder.append('\t');
        }
    }
}
