package com.zaltatro.common.web;

/** What a web logic tells about its page's state (held by the web logic; nothing is asked of it yet). */
public interface WebPageListener {
}
