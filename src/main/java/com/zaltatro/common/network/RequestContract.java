package com.zaltatro.common.network;

/** The roles a request's parts take on the request queue. */
public interface RequestContract {

    /** A request's parameters, that the queue sends and whose reply a handler hears. */
    interface Listener {
    }
}
