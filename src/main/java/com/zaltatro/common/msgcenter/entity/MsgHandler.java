package com.zaltatro.common.msgcenter.entity;

/**
 * A message listener under the name the mini-app host registers.
 */
public abstract class MsgHandler extends MsgListener {
}
