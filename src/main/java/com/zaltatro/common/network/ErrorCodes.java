package com.zaltatro.common.network;

/** The code of a request's failure, as the error reports give it (NetworkErrorConverter's codes). */
public class ErrorCodes {

    public static String codeOf(Throwable e) {
        return NetworkErrorConverter.convert(e).getErrorCode();
    }
}
