package com.zaltatro.common.filemanager.entity.query;

/** Which downloaded files a file query asks for: by finish state, or all (state -1). */
public class Query {
    private final int state;

    private Query(int state) {
        this.state = state;
    }

    public static Query allFiles() {
        return new Query(-1);
    }

    public int getState() {
        return state;
    }
}
