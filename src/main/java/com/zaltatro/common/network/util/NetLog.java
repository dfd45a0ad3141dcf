package com.zaltatro.common.network.util;

/** The network layer's log, written through the logger that a module's network settings give. */
public class NetLog {

    public interface Logger {
        boolean isDebugEnabled();

        void onException(Throwable e);

        void debug(String message);

        void debug(String tag, String message);

        void warn(String tag, String message);

        void error(String tag, String message);

        void error(String tag, String message, Throwable e);
    }
}
