package com.zaltatro.common.business.unicom.auth;

/** Which carriers' data packages the app supports (China Unicom's, named "unicom" or by its id 2). */
public class UnicomAuth {

    public static boolean isSupported(Object carrier) {
        return carrier != null && ("unicom".equalsIgnoreCase(String.valueOf(carrier)) || "2".equals(String.valueOf(carrier)));
    }
}
