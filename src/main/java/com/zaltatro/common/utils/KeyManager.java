package com.zaltatro.common.utils;

/**
 * The key (0) and iv (1) with which the app seals the ids it puts in its QR codes; the scan page opens
 * them with the same pair (ScanResultHandler).
 */
public class KeyManager {
    private static final String[] KEYS = {"YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B"};

    private static volatile KeyManager sInstance;

    public static KeyManager getInstance() {
        if (sInstance == null) {
            synchronized (KeyManager.class) {
                if (sInstance == null) {
                    sInstance = new KeyManager();
                }
            }
        }
        return sInstance;
    }

    public String getKey(int index) {
        return index >= 0 && index < KEYS.length ? KEYS[index] : null;
    }
}
