package com.zaltatro.common.loading;

public class LoadingStateController {
    public void hideFailure() {
    }

    public void onSuccess() {
    }

    public void showFailure() {
    }
}
