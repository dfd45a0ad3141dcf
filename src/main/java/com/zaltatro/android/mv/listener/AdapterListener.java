package com.zaltatro.android.mv.listener;

/** Told which of a list's videos was opened. */
public interface AdapterListener {
    void onItemOpened(int position);
}
