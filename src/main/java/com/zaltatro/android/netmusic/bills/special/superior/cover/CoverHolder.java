package com.zaltatro.android.netmusic.bills.special.superior.cover;

/** Holds a list page's cover views; a page keeps one for its header. */
public class CoverHolder {
}
