package com.zaltatro.common.sharev2.tools;

/** Hears a share of a sing work: the panel opened, the channel chosen, the result and the end. */
public class ShareTool {

    public interface Callback {
        void onShareFinish();

        void onPanelClick();

        void onShareResult(boolean success);

        void onChannelClick(String channel);
    }
}
