package com.zaltatro.android.share.countersign.data;

/** The countersign channel's picture loader, under the song share panel's package name. */
public class CounterSignBitmapLoader extends com.zaltatro.android.share.countersign.loader.CounterSignBitmapLoader {
}
