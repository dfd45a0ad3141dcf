package com.zaltatro.android.mv.event;

/**
 * Posted when the MV entrance of the playing song must be checked again.
 */
public class MvRefreshEvent {
}
