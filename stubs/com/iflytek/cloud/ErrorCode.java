/*
 * Stand-in for a speech recognition SDK (com.iflytek.cloud), which no registry serves; its cloud
 * engine can't be had here. The recognizer starts, reports that no engine is present, and
 * never hears anything.
 */
package com.iflytek.cloud;

public final class ErrorCode {

    public static final int SUCCESS = 0;
    /** No recognition engine is installed. */
    public static final int ERROR_ENGINE_NOT_SUPPORTED = 21001;

    private ErrorCode() {
    }
}
