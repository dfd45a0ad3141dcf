package com.zaltatro.common.utils;

public class UserFlowStat {
    public static class UsageInfo {
    }
}
