package com.zaltatro.android.userCenter.photo.protocol;

/** The user centre's picture requests; Result is one's answer: whether it succeeded and its error code. */
public class PhotoProtocol {

    public static class Result {

        private final boolean success;
        private final int errorCode;

        public Result(boolean success, int errorCode) {
            this.success = success;
            this.errorCode = errorCode;
        }

        public boolean isSuccess() {
            return success;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
