package com.zaltatro.common.network.retrystatics;

/** The record of one request's retries, handed to the network settings' onRetryStatistics. */
public class RetryStatistics {
}
