package com.zaltatro.common.constant;

public class GlobalConstants {

}
