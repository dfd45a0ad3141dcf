package com.zaltatro.android.share.countersign.helper;

import com.zaltatro.android.share.countersign.loader.CounterSignBitmapLoader;

/** The share panels' counter-sign picture, as the mini-app panel names its loader. */
public class CountersignHelper extends CounterSignBitmapLoader {
}
