package com.zaltatro.fanxing.core.common.utils;

/** A count as labels show it: FxNumberUtil's format, under the name the user cards use. */
public class NumberFormatUtil extends FxNumberUtil {
}
