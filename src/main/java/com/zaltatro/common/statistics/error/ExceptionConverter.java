package com.zaltatro.common.statistics.error;

/**
 * A failed request's error code, under the name the album requests use.
 */
public class ExceptionConverter extends com.zaltatro.common.statistics.exception.ExceptionConverter {

    public static int toCode(Exception error) {
        return getErrorCode(error);
    }
}
