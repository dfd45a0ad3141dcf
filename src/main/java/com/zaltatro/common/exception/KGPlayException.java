package com.zaltatro.common.exception;

public class KGPlayException extends Exception {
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
