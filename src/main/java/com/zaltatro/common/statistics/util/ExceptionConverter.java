package com.zaltatro.common.statistics.util;

/**
 * A failed request's error code, under the name the uploads use.
 */
public class ExceptionConverter extends com.zaltatro.common.statistics.exception.ExceptionConverter {
}
