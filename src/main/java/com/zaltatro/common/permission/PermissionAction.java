package com.zaltatro.common.permission;

import java.util.List;

/** An action on a list of permissions, for callers that extend a class. */
public abstract class PermissionAction implements Action<List<String>> {
    public PermissionAction() {
    }
}
