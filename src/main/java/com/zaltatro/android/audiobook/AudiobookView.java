package com.zaltatro.android.audiobook;

/**
 * The view side of an audiobook page, showing data of type T.
 */
public interface AudiobookView<T> {
}
