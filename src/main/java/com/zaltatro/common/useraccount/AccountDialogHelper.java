package com.zaltatro.common.useraccount;

import java.util.ArrayList;
import java.util.List;

/** Account dialogs asked for before the main screen could show them; shown once it is up. */
public class AccountDialogHelper {

    private static final List<Runnable> PENDING = new ArrayList<>();

    public static synchronized void post(Runnable show) {
        PENDING.add(show);
    }

    public static void showPending() {
        List<Runnable> copy;
        synchronized (AccountDialogHelper.class) {
            copy = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        for (Runnable r : copy) {
            r.run();
        }
    }
}
