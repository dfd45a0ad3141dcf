package com.zaltatro.svplayer.log;

/** Where the short video player's log lines go once the app registers it. */
public interface IPlayerLog {

    void e(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void v(String tag, String msg);
}
