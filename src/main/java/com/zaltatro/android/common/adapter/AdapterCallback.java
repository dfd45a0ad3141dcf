package com.zaltatro.android.common.adapter;

/** A comment list's page, as its adapter calls it back (the menu calls of AdapterMenuListener). */
public interface AdapterCallback extends AdapterMenuListener {
}
