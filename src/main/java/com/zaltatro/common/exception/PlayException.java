/*
 * A checked playback failure, so callers must catch or declare it; its constructors mirror those
 * of Exception.
 */
package com.zaltatro.common.exception;

public class PlayException extends Exception {
    public PlayException() {
    }

    public PlayException(String message) {
        super(message);
    }

    public PlayException(String message, Throwable cause) {
        super(message, cause);
    }

    public PlayException(Throwable cause) {
        super(cause);
    }
}
