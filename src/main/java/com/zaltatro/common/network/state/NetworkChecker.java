package com.zaltatro.common.network.state;

/**
 * The network check under the name that some pages use; see
 * {@link com.zaltatro.common.network.check.NetworkChecker}.
 */
public class NetworkChecker extends com.zaltatro.common.network.check.NetworkChecker {
}
