package com.zaltatro.common.utils;

/** Splits a singer's name into the name itself and the tag after it in brackets ("Name (Tag)"). */
public class NameSplitUtil {
    /** Always two parts: the name and its tag, or the whole name and "" when it has no tag; "" parts for null. */
    public static String[] splitName(String name) {
        if (name == null) {
            return new String[]{"", ""};
        }
        int open = name.indexOf('(');
        if (open < 0) {
            open = name.indexOf('（');
        }
        if (open <= 0) {
            return new String[]{name.trim(), ""};
        }
        return new String[]{name.substring(0, open).trim(), name.substring(open).trim()};
    }
}
