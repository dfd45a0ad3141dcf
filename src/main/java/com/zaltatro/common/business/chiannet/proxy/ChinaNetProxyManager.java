package com.zaltatro.common.business.chiannet.proxy;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): the China Net proxy is never in use. */
public class ChinaNetProxyManager {

    private static final ChinaNetProxyManager INSTANCE = new ChinaNetProxyManager();

    public static ChinaNetProxyManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
    }
}
