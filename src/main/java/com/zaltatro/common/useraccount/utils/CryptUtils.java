package com.zaltatro.common.useraccount.utils;

/**
 * AES encryption of the VIP info request's parameters, under the name its callers use, with the key and iv
 * that this client and its server share.
 */
public class CryptUtils extends AesUtils {
    public static final String KEY = "vipinfo-key-0001";
    public static final String IV = "vipinfo-iv-00001";
}
