package com.zaltatro.common.utils;

public class AvatarUploadUtil {
    public static void upload(Object p0, String p1, boolean p2, Object p3, com.zaltatro.common.utils.AvatarUploadUtil.Callback p4) {
    }

    public interface Callback {
        default void onFail(int p0, String p1) {
        }

        default void onSuccess() {
        }
    }
}
