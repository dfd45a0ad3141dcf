package com.zaltatro.android.common.entity;

/** The kind of list that a global collection id names: its TYPE part (2 an album), 0 when it has none. */
public class ListTypeUtils {

    public static int getListType(String globalId) {
        return (int) GlobalCollectionIdUtil.number(globalId, 0);
    }
}
