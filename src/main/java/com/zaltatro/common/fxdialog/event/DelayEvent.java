package com.zaltatro.common.fxdialog.event;

public class DelayEvent {

}
