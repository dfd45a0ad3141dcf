package com.zaltatro.common.webbridge;

/** The web logic's host page under the bridge's name: the same contract as common.web's. */
public interface ShareListener extends com.zaltatro.common.web.ShareListener {
}
