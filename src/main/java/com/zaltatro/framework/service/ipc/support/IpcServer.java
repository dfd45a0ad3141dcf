package com.zaltatro.framework.service.ipc.support;

/**
 * A side's server, as AppBootstrap holds it: made started, released when the application ends.
 */
public interface IpcServer {
    void release();
}
