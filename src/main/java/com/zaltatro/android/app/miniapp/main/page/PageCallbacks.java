/*
 * Builds a messenger response callback over MiniAppMessage whose only effect, when created with
 * type 1, is to refresh the channel of the MiniAppManager singleton each time a response arrives;
 * for any other type it does nothing, and the response itself is never read.
 */
package com.zaltatro.android.app.miniapp.main.page;

public class PageCallbacks {

    public static com.zaltatro.common.messenger.callback.ResponseCallback<com.zaltatro.android.app.miniapp.message.MiniAppMessage, com.zaltatro.android.app.miniapp.message.MiniAppMessage> createRefreshCallback(final int type) {
        return new com.zaltatro.common.messenger.callback.ResponseCallback<com.zaltatro.android.app.miniapp.message.MiniAppMessage, com.zaltatro.android.app.miniapp.message.MiniAppMessage>() {
            @Override
            public void onResponse(com.zaltatro.common.messenger.Response<com.zaltatro.android.app.miniapp.message.MiniAppMessage, com.zaltatro.android.app.miniapp.message.MiniAppMessage> event) {
                if (type == 1) {
                    com.zaltatro.android.app.miniapp.MiniAppManager.getInstance().getChannel().refresh();
                }
            }
        };
    }
}
