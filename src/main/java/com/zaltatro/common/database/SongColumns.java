package com.zaltatro.common.database;

/** The song tables of the app's content provider. */
public interface SongColumns {
}
