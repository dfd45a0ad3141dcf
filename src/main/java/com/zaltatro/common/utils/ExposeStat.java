/*
 * Declares one static report call that takes a page name, a position and a list.
 */
package com.zaltatro.common.utils;

import java.util.List;

public class ExposeStat {
    public static void report(String page, int position, List list) {
    }
}
