/*
 * fromName returns null for every name, so no type is ever created.
 */
package com.zaltatro.common.dex;

public class StatisticsType {
    public static StatisticsType fromName(String name) { return null;
    }
}
