package com.zaltatro.android.denpant.core;

/** The main screen's pendant manager field; the pendant data itself is kept by denpant.manager.DenpantManager. */
public class DenpantManager {
}
