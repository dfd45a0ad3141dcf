package com.zaltatro.fanxing.util;

import java.math.BigDecimal;

/** Prices and counts as the purchase pages show them. */
public class MoneyFormatUtils {

    /** A price in yuan with at most two decimals and no trailing zeros: 12.5, 3, 0.99. */
    public static String formatPrice(double price) {
        return BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A count or amount from the server; a negative one (unknown) shows as 0. */
    public static int normalize(int value) {
        return Math.max(0, value);
    }
}
