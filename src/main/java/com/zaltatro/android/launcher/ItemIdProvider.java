package com.zaltatro.android.launcher;

/** Gives the id of the launcher item a page would add: the music group's entry, by its id. */
public interface ItemIdProvider {

    int getKuqunId();

    default String getItemId() {
        return String.valueOf(getKuqunId());
    }
}
