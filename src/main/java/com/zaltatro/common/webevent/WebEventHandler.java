package com.zaltatro.common.webevent;

/** Handler of a web page's statistics events that the web logic keeps; events go through IKGFlexoWebEvent. */
public class WebEventHandler {
}
