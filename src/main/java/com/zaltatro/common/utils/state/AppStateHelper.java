package com.zaltatro.common.utils.state;

public class AppStateHelper {

}
