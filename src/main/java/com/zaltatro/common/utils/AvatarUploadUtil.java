/*
 * upload returns without calling back; both Callback methods default to doing nothing, so
 * implementers override only what they need.
 */
package com.zaltatro.common.utils;

public class AvatarUploadUtil {
    public static void upload(Object context, String path, boolean isCrop, Object extra, com.zaltatro.common.utils.AvatarUploadUtil.Callback callback) {
    }

    public interface Callback {
        default void onFail(int code, String errorMsg) {
        }

        default void onSuccess() {
        }
    }
}
