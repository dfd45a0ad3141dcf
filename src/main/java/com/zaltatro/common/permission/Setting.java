package com.zaltatro.common.permission;

public class Setting {
    public static class Action {
        public Action() {
        }

        public void onAction() {
        }
    }
}
