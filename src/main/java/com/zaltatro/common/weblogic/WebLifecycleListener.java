package com.zaltatro.common.weblogic;

/** The web page's lifecycle under the web logic's name: the same contract as common.web's. */
public interface WebLifecycleListener extends com.zaltatro.common.web.WebLifecycleListener {
}
