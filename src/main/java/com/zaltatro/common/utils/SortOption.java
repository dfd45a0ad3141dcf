package com.zaltatro.common.utils;

/** One choice of a list's sort dialog: its id, label and icon, and whether it can be chosen now. */
public class SortOption {
    public boolean enabled = true;

    public int iconRes;

    public int id;

    public String label;

    public SortOption(int id, String label, int iconRes) {
        this.id = id;
        this.label = label;
        this.iconRes = iconRes;
    }
}
