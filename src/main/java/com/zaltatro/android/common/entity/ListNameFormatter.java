package com.zaltatro.android.common.entity;

/** A list's name as a share shows it: in book-title marks, 《name》. */
public class ListNameFormatter {

    public static boolean isFormatted(String name) {
        return name != null && name.startsWith("《") && name.endsWith("》");
    }

    public static String format(String name) {
        return "《" + name + "》";
    }
}
