package com.zaltatro.android.voicehelper;

import android.util.SparseArray;

/** What a smart device's one-shot key may do, by value; 6 works the device's light. */
public class OneshotValues {

    public static final SparseArray<String> labels = new SparseArray<>();

    static {
        labels.put(1, "\u64ad\u653e/\u6682\u505c");
        labels.put(2, "\u4e0a\u4e00\u9996");
        labels.put(3, "\u4e0b\u4e00\u9996");
        labels.put(4, "\u8bed\u97f3\u52a9\u624b");
        labels.put(5, "\u6536\u85cf\u6b4c\u66f2");
        labels.put(6, "\u706f\u5149\u53d8\u8272");
    }
}
