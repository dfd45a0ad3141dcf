package com.zaltatro.common.webbridge;

/** A web page's logic under this name: the same contract as common.web.IWebLogic. */
public interface WebInteractionListener extends com.zaltatro.common.web.IWebLogic {
}
