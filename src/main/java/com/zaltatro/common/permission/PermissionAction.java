package com.zaltatro.common.permission;

import java.util.List;

public class PermissionAction {
    public PermissionAction() {
    }

    public void onAction(List<String> p0) {
    }
}
