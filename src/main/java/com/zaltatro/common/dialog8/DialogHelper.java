package com.zaltatro.common.dialog8;

public class DialogHelper {
    public void closeAll() {
    }

    public static DialogHelper getInstance() { return null;
    }
}
