package com.zaltatro.common.msgcenter.commonui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out view tag keys for the message rows, one new key each call. A view's tag key must look like a
 * resource id; these lie in a package id (0x7e) that no resource of the app uses, so they never meet the app's ids.
 */
public class TagKeyGenerator {
    private static final AtomicInteger NEXT = new AtomicInteger(0x7e000001);

    public static int next() {
        return NEXT.getAndIncrement();
    }
}
