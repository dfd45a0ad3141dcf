package com.zaltatro.common.useraccount.utils;

/**
 * Base64 text of bytes and back, under the name the share panel uses for its embedded badge image.
 */
public class ByteEncodingUtils extends Base64Utils {
}
