package com.zaltatro.common.useraccount.utils;

/**
 * RSA encryption of request parameters with the server's public key, under the name its callers use.
 */
public class ParamEncryptor extends RsaUtils {
}
