package com.zaltatro.common.share;

/** The web logic's host page under the share package's name: the same contract as common.web's. */
public interface ShareListener extends com.zaltatro.common.webbridge.ShareListener {
}
