package com.zaltatro.framework.tasksys;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;

/** The task system's switch: whether the task centre is open to this user (a server setting, on by default). */
public class TaskSysManager {

    static final ConfigKey KEY = new ConfigKey("listen.tasksys.open");
    private static final TaskSysManager INSTANCE = new TaskSysManager();

    public static TaskSysManager getInstance() {
        return INSTANCE;
    }

    public boolean isOpenTask() {
        return ConfigManager.getInstance().getBoolean(KEY, true);
    }

    private volatile boolean open = true;

    /** Reads the switch again from the server's settings. */
    public void sync() {
        open = isOpenTask();
    }
}
