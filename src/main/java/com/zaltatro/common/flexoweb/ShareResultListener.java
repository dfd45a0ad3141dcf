package com.zaltatro.common.flexoweb;

/** Told whether a share that a web page started went through. */
public interface ShareResultListener {

    void onShareResult(boolean isSucceed);
}
