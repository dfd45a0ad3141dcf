package com.zaltatro.common.app.monitor;

public class AppStateEvents {

}
