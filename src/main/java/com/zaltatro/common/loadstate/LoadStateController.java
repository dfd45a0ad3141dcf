package com.zaltatro.common.loadstate;

public class LoadStateController {
    public void hideFailure() {
    }

    public void onLoadFinished() {
    }

    public void showFailure() {
    }
}
