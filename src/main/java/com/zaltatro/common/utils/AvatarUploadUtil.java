package com.zaltatro.common.utils;

public class AvatarUploadUtil {
    public static void upload(Object p0, String p1, boolean p2, Object p3, Object p4) {
    }

    public interface Callback {
        void onFail(int p0, String p1);

        void onSuccess();
    }
}
