package com.zaltatro.android.app.fanxing.classify.helper;

/** The click guard under its other name; see the util one. */
public class ClickGuard extends com.zaltatro.android.app.fanxing.classify.util.ClickGuard {
}
