package com.zaltatro.common.base;

public class RefreshEvent {

}
