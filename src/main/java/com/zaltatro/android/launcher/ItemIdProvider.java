package com.zaltatro.android.launcher;

/** Gives the id of the launcher item a page would add. */
public interface ItemIdProvider {

    String getItemId();
}
