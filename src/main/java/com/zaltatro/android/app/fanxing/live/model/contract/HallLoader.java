package com.zaltatro.android.app.fanxing.live.model.contract;

/** The live hall's room states (PK and red packets) for the rooms listed. */
public interface HallLoader {
    void loadPkStates();

    void destroy();
}
