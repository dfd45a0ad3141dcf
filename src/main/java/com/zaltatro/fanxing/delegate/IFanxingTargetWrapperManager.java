package com.zaltatro.fanxing.delegate;

/** Hands out the loaded live (fanxing) module. */
public interface IFanxingTargetWrapperManager {

    IFanxingTargetWrapper getFanxingTargetWrapper();
}
