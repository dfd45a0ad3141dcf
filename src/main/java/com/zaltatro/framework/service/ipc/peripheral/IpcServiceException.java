package com.zaltatro.framework.service.ipc.peripheral;

/**
 * Thrown when the service under the given key is not published.
 */
public class IpcServiceException extends Exception {
    public IpcServiceException(String key) {
        super("service unavailable: " + key);
    }
}
