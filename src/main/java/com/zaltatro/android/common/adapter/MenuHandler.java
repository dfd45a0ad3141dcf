package com.zaltatro.android.common.adapter;

/** The page's handler of a song list's row menu items, under the name the bill lists use. */
public interface MenuHandler extends ListMenuHandler {
}
