package com.zaltatro.common.exception;

/** A song that could not be played or queued; unchecked, as the playback calls that may raise it are made from many places that don't catch it. */
public class KGPlayException extends RuntimeException {
    public KGPlayException() {
    }

    public KGPlayException(String message) {
        super(message);
    }

    public KGPlayException(String message, Throwable cause) {
        super(message, cause);
    }

    public KGPlayException(Throwable cause) {
        super(cause);
    }
}
