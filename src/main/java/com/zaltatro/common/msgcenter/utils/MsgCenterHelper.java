package com.zaltatro.common.msgcenter.utils;

/** The message centre helper under the name the push poll uses. */
public class MsgCenterHelper extends com.zaltatro.common.msgcenter.MsgCenterHelper {
}
