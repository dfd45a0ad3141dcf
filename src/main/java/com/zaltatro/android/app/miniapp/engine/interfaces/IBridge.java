package com.zaltatro.android.app.miniapp.engine.interfaces;

import java.util.Map;

/**
 * What a mini-app page's script reaches through JSInterface: events it publishes to other pages,
 * API calls it invokes, and callbacks handed back to the page.
 */
public interface IBridge {

    void publish(String event, String data, String subscriberIDs);

    void invoke(String event, String data, Map<String, String> ext);

    void callback(String event, String data);
}
