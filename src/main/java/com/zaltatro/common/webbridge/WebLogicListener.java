package com.zaltatro.common.webbridge;

/** The web logic's listener under the bridge's name: the same contract as common.web's. */
public interface WebLogicListener extends com.zaltatro.common.web.WebLogicListener {
}
