package com.zaltatro.common.business.unicom.sim;

import android.content.Context;

import com.zaltatro.common.business.unicom.UnicomFreeInfo;
import com.zaltatro.imsi.DualSimInfo;

/** Reads the phone's SIM slots. Only the SIM that the system reports is known: it is slot 0, and it carries data. */
public class DualSimManager {

    private static volatile DualSimManager instance;
    private final Context context;

    private DualSimManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DualSimManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DualSimManager.class) {
                if (instance == null) {
                    instance = new DualSimManager(context);
                }
            }
        }
        return instance;
    }

    public DualSimInfo getDualSimInfo() {
        return new DualSimInfo(UnicomFreeInfo.getInstance().getCurrentImsi(), "", 0);
    }
}
