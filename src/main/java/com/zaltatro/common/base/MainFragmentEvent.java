package com.zaltatro.common.base;

public class MainFragmentEvent {

}
