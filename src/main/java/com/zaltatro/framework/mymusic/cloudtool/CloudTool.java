package com.zaltatro.framework.mymusic.cloudtool;

/** The cloud favourites' tools: a listener told when a sync the page waits for is done. */
public class CloudTool {

    public interface Listener {
        void onComplete(boolean success, Object result);
    }
}
