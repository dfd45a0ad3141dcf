package com.zaltatro.android.denpant.model;

/** The pendant data a DenpantDataEvent carries to DenpantManager. */
public class DenpantInfo {
}
