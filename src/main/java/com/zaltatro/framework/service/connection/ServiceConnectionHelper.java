package com.zaltatro.framework.service.connection;

/** The web logic's link to the background services (a field it keeps; the services are reached through their utils). */
public class ServiceConnectionHelper {
}
