/*
 * An unchecked playback failure that extends RuntimeException, so callers may let it propagate
 * undeclared; its constructors pass the message and cause through.
 */
package com.zaltatro.common.exception;

public class PlaybackException extends RuntimeException {
    public PlaybackException() {
    }

    public PlaybackException(String message) {
        super(message);
    }

    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }

    public PlaybackException(Throwable cause) {
        super(cause);
    }
}
