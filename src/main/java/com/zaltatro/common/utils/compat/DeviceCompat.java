package com.zaltatro.common.utils.compat;

public class DeviceCompat {

}
