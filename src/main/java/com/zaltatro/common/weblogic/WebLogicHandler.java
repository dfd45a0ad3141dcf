package com.zaltatro.common.weblogic;

/** A web page's logic under this name: the same contract as common.web.IWebLogic. */
public interface WebLogicHandler extends com.zaltatro.common.web.IWebLogic {
}
