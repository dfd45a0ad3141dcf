package com.zaltatro.framework.service.ipc.peripheral;

/**
 * Thrown when the service under the given key is not published.
 */
public class ServiceUnavailableException extends Exception {
    public ServiceUnavailableException(String key) {
        super("service unavailable: " + key);
    }
}
