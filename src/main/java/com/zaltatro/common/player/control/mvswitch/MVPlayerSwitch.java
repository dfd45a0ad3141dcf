package com.zaltatro.common.player.control.mvswitch;

import com.zaltatro.android.common.entity.MV;

/**
 * An MV open that waits while the MV page swaps its surface for another player type: the MV, where
 * it starts, whether it is a new file and whether the new player decodes in software.
 */
public class MVPlayerSwitch {
    public static volatile MVPlayerSwitchTask pendingTask;

    public static class MVPlayerSwitchTask {
        public final MV mv;
        public final int filePos;
        public final boolean isNewFile;
        public final boolean toSoftDecode;

        public MVPlayerSwitchTask(MV mv, int filePos, boolean isNewFile, boolean toSoftDecode) {
            this.mv = mv;
            this.filePos = filePos;
            this.isNewFile = isNewFile;
            this.toSoftDecode = toSoftDecode;
        }
    }

    /** Takes the waiting open, if any, so that it runs once. */
    public static synchronized MVPlayerSwitchTask takePendingTask() {
        MVPlayerSwitchTask task = pendingTask;
        pendingTask = null;
        return task;
    }
}
