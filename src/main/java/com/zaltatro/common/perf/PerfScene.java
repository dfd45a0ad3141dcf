package com.zaltatro.common.perf;

/** A named scene (a screen) that the performance manager measures. */
public class PerfScene {

    private final String name;

    private PerfScene(String name) {
        this.name = name;
    }

    public static PerfScene of(String name) {
        return new PerfScene(name);
    }

    public String getName() {
        return name;
    }
}
