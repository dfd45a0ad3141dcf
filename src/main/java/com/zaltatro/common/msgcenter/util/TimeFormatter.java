package com.zaltatro.common.msgcenter.util;

/**
 * A message's time as its list shows it, under the name the system message list uses.
 */
public class TimeFormatter extends com.zaltatro.common.msgcenter.utils.TimeFormatter {
}
