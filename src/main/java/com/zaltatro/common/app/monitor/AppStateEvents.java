package com.zaltatro.common.app.monitor;

public class AppStateEvents {
    public interface Listener {
    }
}
