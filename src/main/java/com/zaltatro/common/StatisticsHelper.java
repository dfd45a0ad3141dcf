package com.zaltatro.common;

public class StatisticsHelper {

}
