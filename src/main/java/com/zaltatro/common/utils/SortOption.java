package com.zaltatro.common.utils;

public class SortOption {
    public Object enabled;

    public int iconRes;

    public int id;

    public String label;
}
