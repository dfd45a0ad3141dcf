package com.zaltatro.common.network.host;

/** A server host's own network settings (none is given unless a module's settings return one). */
public class HostConfig {
}
