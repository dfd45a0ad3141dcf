package com.zaltatro.android.child.api;

/**
 * The reply to a saved recite result: its status and errcode.
 */
public class SaveReciteResponse extends CommonResponse {
}
