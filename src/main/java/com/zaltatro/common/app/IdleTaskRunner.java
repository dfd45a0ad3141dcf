/*
 * start and stop have empty bodies, so calling them changes nothing.
 */
package com.zaltatro.common.app;

public class IdleTaskRunner {
    public void start() {
    }

    public void stop() {
    }
}
