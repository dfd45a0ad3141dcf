package com.zaltatro.ktv.framework.common.utils;

/** The karaoke module's collection checks, under the name its callers use. */
public class KtvCollectionUtils extends CollectionUtils {
}
