package com.zaltatro.android.common.utils;

/**
 * The choosing of rows in a list that can choose several.
 */
public class ListSelectHelper {

    /** Hears when the chosen rows change. */
    public interface OnSelectChangedListener {
    }
}
