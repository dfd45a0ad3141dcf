package com.zaltatro.common.entity;

/**
 * A server's reply ({@link ResultEntity}) under the name that some callers use.
 */
public class CommentControllerImpl<T> extends NetResult<T> {
}
