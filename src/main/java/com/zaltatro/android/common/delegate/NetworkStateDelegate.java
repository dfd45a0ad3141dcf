package com.zaltatro.android.common.delegate;

/** The network state of a page's requests: who hears that a request failed. */
public class NetworkStateDelegate {

    public interface OnRequestFailListener {
        /** retry: the attempts made so far; failType 1: the server is busy, else the network is down. */
        void onRequestFail(int retry, int failType);
    }
}
