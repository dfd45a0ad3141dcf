package com.zaltatro.android.common.entity;

/**
 * A dynamic entry of the main screen (an entrance that the server can switch on), as the server
 * sends it.
 */
public class DynamicEntryEntity {

    /** The entry's data: what it shows and where it leads. */
    public static class DataEntity {
    }
}
