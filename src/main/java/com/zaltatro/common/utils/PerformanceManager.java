package com.zaltatro.common.utils;

public class PerformanceManager {

}
