package com.zaltatro.common.app;

public class StartupTracer {
    public StartupTracer(int a0) {
    }

    public void finish() {
    }

    public void mark(String p0) {
    }

    public void pause() {
    }

    public void record(String p0) {
    }

    public void start() {
    }
}
