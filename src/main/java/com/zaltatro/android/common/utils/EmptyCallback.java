package com.zaltatro.android.common.utils;

/**
 * A callback that is handed where one is required and asks for nothing.
 */
public interface EmptyCallback {
}
