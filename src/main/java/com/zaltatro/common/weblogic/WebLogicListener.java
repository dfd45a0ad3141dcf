package com.zaltatro.common.weblogic;

/** The web logic's listener under this package's name: the same contract as common.web's. */
public interface WebLogicListener extends com.zaltatro.common.webbridge.WebLogicListener {
}
