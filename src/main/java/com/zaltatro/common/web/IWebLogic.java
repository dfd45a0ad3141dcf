package com.zaltatro.common.web;

/**
 * A web page's logic: it answers the page's external.superCall(cmd[, json]) commands and lives
 * from the hosting page's create to its destroy.
 */
public interface IWebLogic {

    String superCall(int cmd);

    String superCall(int cmd, String json);

    void OnCreate();

    void OnDestory();
}
