package com.zaltatro.android.app.miniapp.message;

/** The mini-app's package loads (true: it is downloaded, which takes a while) or is ready. */
public class LoadingMessage extends BaseMessage {

    public final boolean loading;

    public LoadingMessage(boolean loading) {
        this.loading = loading;
    }
}
