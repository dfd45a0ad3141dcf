package com.zaltatro.android.app.fanxing.spv.entity;

/**
 * One item of the short video (spv) lists that the MV pages split into cards.
 */
public class SpvItem {
}
