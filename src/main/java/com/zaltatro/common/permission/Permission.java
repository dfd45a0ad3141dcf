package com.zaltatro.common.permission;

public class Permission {
    public static Object Group;
}
