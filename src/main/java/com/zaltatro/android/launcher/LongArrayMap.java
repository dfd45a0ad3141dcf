package com.zaltatro.android.launcher;

import android.util.LongSparseArray;

/** The launcher's items by their id. */
public class LongArrayMap<E> extends LongSparseArray<E> {
}
