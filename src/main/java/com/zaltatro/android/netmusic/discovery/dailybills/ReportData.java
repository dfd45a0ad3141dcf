/*
 * Holds one ErrorInfo that DailyBillLoader fills in when a load fails. The same object is kept for
 * the loader's lifetime, so its fields keep the last values written.
 */
package com.zaltatro.android.netmusic.discovery.dailybills;

/** What a load of the daily list reports with its time: where it failed, if it did. */
public class ReportData {

    public static class ErrorInfo {
        private int type;
        /**
         * "E1" when the request threw and "E2" when the reply had no data or a status other than
         * 1, as DailyBillLoader sets it.
         */
        private String errorType;
        private String errorCode;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getErrorType() {
            return errorType;
        }

        public void setErrorType(String errorType) {
            this.errorType = errorType;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }
    }

    private final ErrorInfo errorInfo = new ErrorInfo();

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
