package com.zaltatro.common.permission.checker;

/** One check that a permission really works, by doing what it allows. */
interface PermissionTest {
    boolean test() throws Throwable;
}
