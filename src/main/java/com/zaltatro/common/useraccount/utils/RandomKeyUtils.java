package com.zaltatro.common.useraccount.utils;

import java.security.SecureRandom;

/**
 * Random keys for encrypting request data: the given number of random hex digits.
 */
public class RandomKeyUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generate(int length) {
        StringBuilder key = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            key.append(Character.forDigit(RANDOM.nextInt(16), 16));
        }
        return key.toString();
    }
}
