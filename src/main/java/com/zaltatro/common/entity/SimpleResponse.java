package com.zaltatro.common.entity;

/**
 * A server's reply that carries no data beyond its status and error; see {@link ResultEntity}.
 */
public class SimpleResponse extends ResultEntity<Object> {
}
